/*
 * True only for an interactive console run, meaning console mode without unattended mode; evaluate
 * unpacks the arguments and boxes the boolean for a screen condition.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_8 extends Script {
    private boolean eval(InstallerContext __I4JCONTEXT, InstallerScreen installerScreen) throws Exception {
        return __I4JCONTEXT.isConsole() && !__I4JCONTEXT.isUnattended();
    }

    /**
     * Expects the context at index 0 and the screen at index 1, or a cast fails.
     */
    protected Object evaluate(Object[] __I4JPARAMS) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)__I4JPARAMS[0], (InstallerScreen)__I4JPARAMS[1]));
    }
}
