/*
 * Checks the two condition scripts against the three run modes, using the proxy context and
 * null-answering bean from InstallerExample, and passing null as the argument array as
 * InstallerExample does.
 */
import static org.junit.Assert.assertEquals;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.screens.InstallerScreen;

import org.junit.Test;

public class ConditionScriptTest {

	@Test
	public void script7IsTrueOnlyForAnInteractiveGuiRun() throws Exception {
		InstallAction action = InstallerExample.bean( InstallAction.class );
		// context(false, false) is the GUI mode, (true, false) console and (false, true)
		// unattended, the same mapping InstallerExample.main builds from its argument, so each
		// script must be true in exactly one of the three.
		assertEquals( true,  new I4jScript_Internal_7().evaluate( InstallerExample.context(false, false), action, null ) );
		assertEquals( false, new I4jScript_Internal_7().evaluate( InstallerExample.context(true,  false), action, null ) );
		assertEquals( false, new I4jScript_Internal_7().evaluate( InstallerExample.context(false, true),  action, null ) );
	}

	@Test
	public void script8IsTrueOnlyForAnInteractiveConsoleRun() throws Exception {
		InstallerScreen screen = InstallerExample.bean( InstallerScreen.class );
		assertEquals( false, new I4jScript_Internal_8().evaluate( InstallerExample.context(false, false), screen, null ) );
		assertEquals( true,  new I4jScript_Internal_8().evaluate( InstallerExample.context(true,  false), screen, null ) );
		assertEquals( false, new I4jScript_Internal_8().evaluate( InstallerExample.context(false, true),  screen, null ) );
	}
}
