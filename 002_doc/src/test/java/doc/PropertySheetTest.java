/*
 * Opens the editor through Globals.launchEditor and launchEditorNoSave, changes rows by the names
 * PropertySheet gives its editors, and checks what OK stores and saves and that Cancel stores
 * nothing. Each window is launched on a plain thread, found by polling, changed on the Swing event
 * thread and closed by a button press, which must also end the launching thread.
 */
package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import view.CharView;

// Drives the editor window as a user would: it opens modal, so it runs on its own thread while the
// test finds its editors, changes them and presses a button.
public class PropertySheetTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void closeWindows() throws Exception {
		// Disposes any sheet a failed test left open, on the event thread, so that a modal window
		// does not linger into later tests.
		SwingUtilities.invokeAndWait( () -> {
			for ( Window window : Window.getWindows() )
				if ( window instanceof PropertySheet )
					window.dispose();
		} );
	}

	/**
	 * The thread stays blocked in the modal constructor until the sheet closes; press joins it.
	 */
	private Thread open( Runnable launcher ) {
		Thread thread = new Thread( launcher );
		thread.start();
		return thread;
	}

	/**
	 * Polls every 50 ms for up to 200 tries, about ten seconds in all.
	 */
	private static PropertySheet showingSheet() throws Exception {
		for ( int tries=0; tries < 200; tries++ ) {
			for ( Window window : Window.getWindows() )
				if ( (window instanceof PropertySheet) && window.isShowing() )
					return (PropertySheet)window;
			Thread.sleep( 50 );
		}
		throw new AssertionError( "the editor did not open" );
	}

	private static Component find( Container parent, String name ) {
		for ( Component child : parent.getComponents() ) {
			// Matches a component's name, which PropertySheet sets to the option tag, or a
			// button's text such as OK or Cancel; the search is depth-first and returns the first
			// hit.
			if ( name.equals(child.getName()) || ((child instanceof AbstractButton) && name.equals(((AbstractButton)child).getText())) )
				return child;
			if ( child instanceof Container ) {
				Component found = find( (Container)child, name );
				if ( found != null )
					return found;
			}
		}
		return null;
	}

	private static void press( PropertySheet sheet, String button, Thread thread ) throws Exception {
		SwingUtilities.invokeAndWait( () -> ((AbstractButton)find(sheet, button)).doClick() );
		// The click must end the launching thread within ten seconds and dispose the window, so
		// the sheet is no longer displayable.
		thread.join( 10000 );
		assertFalse( thread.isAlive() );
		assertFalse( sheet.isDisplayable() );
	}

	@Test
	public void okStoresTheChangedRowsAndSavesTheIni() throws Exception {
		File ini = new File( folder.getRoot(), "prefs.ini" );
		Globals.setIniFile( ini.getPath(), null );
		Globals.setOptionValue( "userHome", folder.getRoot().getPath() );
		// profileName Work chooses the section that OK saves into.
		Globals.setOptionValue( "profileName", "Work" );
		Globals.setOptionValue( "remoteHost", "old" );
		Globals.setOptionValue( "remoteUser", "bob" );
		Globals.setOptionValue( "showGridlines", false );
		// Clearing debugLogLevel starts its list at Trace, so choosing Error counts as a change.
		Globals.setOptionValue( "debugLogLevel", (String)null );

		Thread thread = open( Globals::launchEditor );
		PropertySheet sheet = showingSheet();
		SwingUtilities.invokeAndWait( () -> {
			// The text field holds the unexpanded default title.
			assertEquals( Globals.getOptionDefaultValueString("windowTitle"), ((JTextField)find(sheet, "windowTitle")).getText() );
			((JTextField)find(sheet, "remoteHost")).setText( "srv" );
			((JTextField)find(sheet, "remoteUser")).setText( "" );
			((JCheckBox)find(sheet, "showGridlines")).setSelected( true );
			((JComboBox<?>)find(sheet, "debugLogLevel")).setSelectedItem( "Error" );
		} );
		press( sheet, "OK", thread );

		assertEquals( "srv", Globals.getOptionValueString("remoteHost") );
		// The emptied remoteUser is stored as null, and Error is stored as index 5 and written as
		// 5.
		assertNull( Globals.getOptionValue("remoteUser") );
		assertTrue( Globals.getOptionValueBoolean("showGridlines") );
		assertEquals( 5, Globals.getOptionValueInteger("debugLogLevel") );

		String text = new String( Files.readAllBytes( ini.toPath() ), StandardCharsets.UTF_8 );
		assertTrue( text.contains( "[Work:Startup]" ) );
		assertTrue( text.contains( "\nremoteHost=srv\n" ) );
		assertTrue( text.contains( "\ndebugLogLevel=5\n" ) );
	}

	@Test
	public void noSaveEditorShowsItsSectionAndCancelChangesNothing() throws Exception {
		// reset leaves values in place, so debugLogLevel is cleared here to start this editor at
		// Trace.
		Globals.reset();
		Globals.setOptionValue( "debugLogLevel", (String)null );
		try ( ServerSocket server = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() );
			  Socket socket = new Socket( InetAddress.getLoopbackAddress(), server.getLocalPort() ) ) {
			CharView.currentView = new CharView( socket );
			Thread thread = open( () -> Globals.launchEditorNoSave( "Debug" ) );
			PropertySheet sheet = showingSheet();
			SwingUtilities.invokeAndWait( () -> {
				// Only the Debug section is shown, so remoteHost has no editor. While connected,
				// loggingEnabled is disabled and debugLogLevel stays enabled.
				assertNull( find(sheet, "remoteHost") );
				assertFalse( find(sheet, "loggingEnabled").isEnabled() );
				assertTrue( find(sheet, "debugLogLevel").isEnabled() );
				((JComboBox<?>)find(sheet, "debugLogLevel")).setSelectedItem( "Error" );
			} );
			press( sheet, "Cancel", thread );
		} finally {
			// Clears the view even on failure, so later tests do not run as connected.
			CharView.currentView = null;
		}
		// Cancel stored nothing, so the row still reads index 0 despite choosing Error.
		assertEquals( 0, Globals.getOptionValueInteger("debugLogLevel") );
	}
}
