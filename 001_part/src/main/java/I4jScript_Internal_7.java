/*
 * True only when the installer runs in neither console nor unattended mode; evaluate unpacks the
 * arguments and boxes the boolean result for an install action condition.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_7 extends Script {
    private boolean eval(InstallerContext __I4JCONTEXT, InstallAction I4JPARAM_ACTION) throws Exception {
        return !__I4JCONTEXT.isConsole() && !__I4JCONTEXT.isUnattended();
    }

    /**
     * Expects the context at index 0 and the action at index 1, or a cast fails.
     */
    protected Object evaluate(Object[] __I4JPARAMS) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)__I4JPARAMS[0], (InstallAction)__I4JPARAMS[1]));
    }
}
