import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

import java.lang.reflect.Proxy;

/**
 * Stands in for the installer that hosts the condition scripts: it builds a context for the mode
 * given on the command line and calls each script as the installer does, through the public
 * Script.evaluate(Context, Bean, Object[]).
 */
public class InstallerExample {

	// A context whose isConsole and isUnattended answer for the mode; other calls return null.
	public static InstallerContext context( boolean console, boolean unattended ) {
		return (InstallerContext)Proxy.newProxyInstance( InstallerContext.class.getClassLoader(),
				new Class[] { InstallerContext.class }, (proxy, method, args) -> {
					if ( method.getName().equals("isConsole") )
						return console;
					if ( method.getName().equals("isUnattended") )
						return unattended;
					return null;
				});
	}

	public static <T> T bean( Class<T> type ) {
		return type.cast( Proxy.newProxyInstance( type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> null ) );
	}

	public static void main( String[] args ) throws Exception {
		String mode = args.length > 0 ? args[0] : "";
		if ( !mode.equals("gui") && !mode.equals("console") && !mode.equals("unattended") ) {
			System.out.println("usage: InstallerExample gui|console|unattended");
			return;
		}
		InstallerContext context = context( mode.equals("console"), mode.equals("unattended") );

		Script script7 = new I4jScript_Internal_7();
		Script script8 = new I4jScript_Internal_8();
		System.out.println(script7.getClass().getName()+": "+script7.evaluate( context, bean(InstallAction.class), null ));
		System.out.println(script8.getClass().getName()+": "+script8.evaluate( context, bean(InstallerScreen.class), null ));
	}
}
