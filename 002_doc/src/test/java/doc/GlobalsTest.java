/*
 * Exercises the static option store Globals through its public calls only: loading and saving
 * profiles in an INI file, typed reads and conversions on set, $(...) expansion with its cache,
 * section mappings, editability while a session is open, and assorted helpers. Every test starts
 * from the same state, because the table and CharView.currentView are shared by all tests in the
 * run. Most checks trace one value in and read it back, so each expected number below follows from
 * the value set just before it.
 */
package doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import debug.AppxDebug;

import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import view.CharView;

public class GlobalsTest {

	/**
	 * Gives each test its own root for INI files and for userHome; JUnit deletes it afterward.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Root path of the temporary folder, which client paths are compared against.
	 */
	private String home;

	// The option table is static: every row goes back to its default, and userHome to a
	// temporary folder, so the local paths are made there.
	@Before
	public void clearOptions() {
		// reset keeps option values, as resetKeepsValuesAndDropsTheCache shows, so the loop below
		// is what removes rows left by an earlier test.
		Globals.reset();
		// getCompleteOptionCount also counts rows hidden unless showExperimental is set, so those
		// rows are cleared as well.
		for ( int idx=0; idx < Globals.getCompleteOptionCount(); idx++ )
			Globals.setOptionValue( Globals.getOptionTag(idx), (String)null );
		home = folder.getRoot().getPath();
		Globals.setOptionValue( "userHome", home );
		// An open view would make some rows read-only in later tests, as
		// onlyRuntimeRowsAreEditableWhileConnected shows.
		CharView.currentView = null;
	}

	/**
	 * Always creates prefs.ini in the root, and TemporaryFolder.newFile fails when the file
	 * exists, so a test can call this only once.
	 */
	private File writeIni( String text ) throws Exception {
		File file = folder.newFile( "prefs.ini" );
		Files.write( file.toPath(), text.getBytes( StandardCharsets.UTF_8 ) );
		return file;
	}

	/**
	 * Reads as UTF-8, the charset INIFile writes.
	 */
	private static String read( File file ) throws Exception {
		return new String( Files.readAllBytes( file.toPath() ), StandardCharsets.UTF_8 );
	}

	@Test
	public void loadChoosesTheProfileNamedInTheDefaultSection() throws Exception {
		// With no profile passed, the profileName in [Default:] picks Work, so remoteHost is srv
		// rather than other, and screenRows text 30 is read back as the integer 30.
		File ini = writeIni( "[Default:]\nprofileName=Work\n[Work:Startup]\nremoteHost=srv\nscreenRows=30\n"
				+ "[Default:Startup]\nremoteHost=other\nremoteUser=\n" );
		Globals.setIniFile( ini.getPath(), null );
		assertEquals( ini.getPath(), Globals.getIniFile() );
		assertNotNull( Globals.getCurrentGlobals() );
		assertEquals( "srv", Globals.getOptionValueString("remoteHost") );
		assertEquals( 30, Globals.getOptionValueInteger("screenRows") );

		// A profile passed in wins over the file's choice; an empty entry leaves the row unset.
		Globals.setOptionValue( "remoteUser", "kept" );
		// remoteUser was set to kept just before, so the null shows the empty entry resets an
		// existing value rather than skipping it.
		Globals.setIniFile( ini.getPath(), "Default" );
		assertEquals( "other", Globals.getOptionValueString("remoteHost") );
		assertNull( Globals.getOptionValue("remoteUser") );
	}

	@Test
	public void resetKeepsValuesAndDropsTheCache() {
		Globals.setOptionValue( "remoteHost", "srv" );
		// reset derives the INI path again from userHome, which clearOptions set, so the file lies
		// two folder levels below home.
		Globals.reset();
		assertEquals( "srv", Globals.getOptionValueString("remoteHost") );
		assertEquals( home, new File( Globals.getIniFile() ).getParentFile().getParent() );
	}

	@Test
	public void saveWritesForcedRowsWithDefaultsEmpty() throws Exception {
		// The Other profile and its unknown key keep=me must survive the save, since INIFile
		// writes back every section it read.
		File ini = writeIni( "[Work:Startup]\nremoteUser=bob\n[Other:Startup]\nkeep=me\n" );
		Globals.setIniFile( ini.getPath(), "Work" );
		// remotePort and screenRows are forced; screenRows gets 21, its default, so it is written
		// empty. remoteHost is unforced and left out, while showGridlines, an autosave row, is
		// written although unforced.
		Globals.setOptionValue( "remotePort", 9000, true );
		Globals.setOptionValue( "screenRows", 21, true );
		Globals.setOptionValue( "remoteHost", "unforced" );
		Globals.setOptionValue( "showGridlines", true );
		// Saves into Work, whose remoteUser=bob line read from the file stays first in its
		// section.
		Globals.save( "Work", true );

		String text = read( ini );
		assertTrue( text.contains( "[Work:Startup]\nremoteUser=bob\n" ) );
		assertTrue( text.contains( "\nremotePort=9000\n" ) );
		assertTrue( text.contains( "\nscreenRows=\n" ) );
		assertTrue( text.contains( "\nshowGridlines=true\n" ) );
		assertTrue( text.contains( "[Other:Startup]\nkeep=me\n" ) );
		assertFalse( text.contains( "remoteHost" ) );
		// Heading rows, whose tags begin with "[", must not be written as keys.
		assertFalse( text.contains( "[Startup]=" ) );

		// Loading it again reads the forced value back and leaves the empty one at its default.
		Globals.setOptionValue( "remotePort", (String)null );
		// remotePort was cleared first, so 9000 can only come from the file.
		Globals.setIniFile( ini.getPath(), "Work" );
		assertEquals( 9000, Globals.getOptionValueInteger("remotePort") );
		assertNull( Globals.getOptionValue("screenRows") );
	}

	@Test
	public void firstSaveWritesEveryRowIntoANewFolder() throws Exception {
		// The folder new does not exist yet, so the save has to create it.
		File ini = new File( folder.getRoot(), "new"+File.separator+"prefs.ini" );
		Globals.setIniFile( ini.getPath(), null );
		Globals.setOptionValue( "remotePort", "9000", true );
		// With no profile loaded, save(null) writes Default sections, and rows at their default
		// come out as empty entries such as cacheHtmlImages=.
		Globals.save( null );

		String text = read( ini );
		assertTrue( text.contains( "[Default:Experimental]\ncacheHtmlImages=\n" ) );
		assertTrue( text.contains( "[Default:LastLogin]\nlastHost=\n" ) );
		assertTrue( text.contains( "remotePort=9000\n" ) );
	}

	@Test
	public void typedGettersFallBackToTheDefault() {
		assertEquals( 21, Globals.getOptionValueInteger("screenRows") );
		// screenAspect's default 2.625 gives 2 when read as an integer, and 2.625 as a float.
		assertEquals( 2, Globals.getOptionValueInteger("screenAspect") );
		assertEquals( 2.625f, Globals.getOptionValueFloat("screenAspect"), 0f );
		assertEquals( 1f, Globals.getOptionValueFloat("guiInterface"), 0f );
		// A nonzero number such as screenRows' 21 reads as true.
		assertTrue( Globals.getOptionValueBoolean("screenRows") );
		assertFalse( Globals.getOptionValueBoolean("remotePort") );
		assertEquals( "Medium", Globals.getOptionValueString("toolbarIconSize") );
		assertNull( Globals.getOptionValueString("remoteHost") );
		// With false, screenRows gives null even though its default is 21.
		assertNull( Globals.getOptionValueString("screenRows", false) );
		// The raw form returns windowTitle unexpanded, still ending in $(host):$(port), and it
		// equals the default text.
		assertTrue( Globals.getRawOptionValueString("windowTitle", true).endsWith( " - $(host):$(port)" ) );
		assertEquals( Globals.getRawOptionValueString("windowTitle", true), Globals.getOptionDefaultValueString("windowTitle") );
		// debugNotifyLevel's default is stored as the index 6, which the list form maps through
		// the choice list to Fatal, the seventh name in AppxDebug.severityText; debugLogLevel's
		// default index 0 gives Trace.
		assertEquals( "Fatal", Globals.getOptionValueListString("debugNotifyLevel", true, true) );
		assertEquals( "Trace", Globals.getRawOptionValueListString("debugLogLevel", true) );
		assertEquals( "Fatal", Globals.getOptionDefaultValueListString(indexOf("debugNotifyLevel")) );
		assertEquals( "6", Globals.getOptionDefaultValueString(indexOf("debugNotifyLevel")) );

		// Unknown tags give the empty answer of each type.
		assertFalse( Globals.getOptionValueBoolean("noSuchOption") );
		assertEquals( 0, Globals.getOptionValueInteger("noSuchOption") );
		assertNull( Globals.getOptionValueString("noSuchOption") );
	}

	@Test
	public void cachedReadsKeepTheirTextUntilTheRowIsSet() {
		Globals.setOptionValue( "remoteHost", "one" );
		assertEquals( "one", Globals.getOptionValueString("remoteHost") );
		// Expands cachePath while remoteHost is one, which fills the cache read below.
		Globals.getOptionValueString( "cachePath" );
		Globals.setOptionValue( "remoteHost", "two" );
		assertEquals( "two", Globals.getOptionValueString("remoteHost") );
		// cachePath was expanded with the old host and keeps it until it is set or reset.
		assertTrue( Globals.getOptionValueString("cachePath").contains( "one" ) );
		// This form gives the current host two while the plain getter still returns the cached
		// one.
		assertTrue( Globals.getOptionValueString("cachePath", true, false).contains( "two" ) );
		// Drops the cached expansions, so the next plain read expands again.
		Globals.resetExpandedCache();
		assertTrue( Globals.getOptionValueString("cachePath").contains( "two" ) );
	}

	@Test
	public void settersConvertByTypeAndTrackForceSave() {
		int port = indexOf( "remotePort" );
		// A forced set marks the row for saving, and the next unforced set clears the mark.
		Globals.setOptionValue( "remotePort", 9000, true );
		assertTrue( Globals.getOptionForceSave(port) );
		// remotePort is an integer row: 2.9f truncates to 2, unparsable text oops keeps 2, and
		// true is stored as 1.
		Globals.setOptionValue( "remotePort", 2.9f );
		assertEquals( 2, Globals.getOptionValue("remotePort") );
		assertFalse( Globals.getOptionForceSave(port) );
		Globals.setOptionValue( "remotePort", "oops" );
		assertEquals( 2, Globals.getOptionValue("remotePort") );
		Globals.setOptionValue( "remotePort", true );
		assertEquals( 1, Globals.getOptionValue("remotePort") );

		// Autosave rows stay flagged through an unforced set.
		Globals.setOptionValue( "showGridlines", "TRUE" );
		// Case is ignored, so TRUE gives Boolean.TRUE.
		assertEquals( Boolean.TRUE, Globals.getOptionValue("showGridlines") );
		assertTrue( Globals.getOptionForceSave(indexOf("showGridlines")) );
		// screenAspect is a float row, so 3 becomes 3f; remoteHost holds text, so false is stored
		// as "false", and empty text clears it to null.
		Globals.setOptionValue( "screenAspect", 3 );
		assertEquals( 3f, Globals.getOptionValue("screenAspect") );
		Globals.setOptionValue( "remoteHost", false, true );
		assertEquals( "false", Globals.getOptionValue("remoteHost") );
		Globals.setOptionValue( "remoteHost", "" );
		assertNull( Globals.getOptionValue("remoteHost") );

		// List rows of Integer type store the index of the text, and keep the old one for unknown text.
		Globals.setOptionListValue( "debugLogLevel", "Error", true );
		assertEquals( 5, Globals.getOptionValueInteger("debugLogLevel") );
		Globals.setOptionListValue( "debugLogLevel", "Nothing", true );
		assertEquals( 5, Globals.getOptionValueInteger("debugLogLevel") );
		// SSLMode's list value reads back as the same text rather than an index.
		Globals.setOptionListValue( "SSLMode", "disabled", false );
		assertEquals( "disabled", Globals.getOptionValueString("SSLMode") );

		// The old value column fills a row set with null; otherwise the text is converted.
		Globals.setOptionOldValue( "embedApplet", null );
		assertEquals( Boolean.TRUE, Globals.getOptionValue("embedApplet") );
		// screenRows is forced first, and setting its old value afterwards converts 30 to an
		// integer without clearing that force flag.
		Globals.setOptionValue( "screenRows", 1, true );
		Globals.setOptionOldValue( "screenRows", "30" );
		assertEquals( 30, Globals.getOptionValue("screenRows") );
		assertTrue( Globals.getOptionForceSave(indexOf("screenRows")) );
	}

	@Test
	public void expansionFillsTheLocalPathsAndMakesTheirFolders() {
		// Trace: host srv and port 9000 make cachePath the client home, then cache, srv and 9000
		// joined by the platform separator, and reading it creates that folder, as reading
		// tokenCachePath does for its own.
		Globals.setOptionValue( "remoteHost", "srv" );
		Globals.setOptionValue( "remotePort", 9000 );
		String sep = File.separator;
		String cache = Globals.getClientUserHome()+sep+"cache"+sep+"srv"+sep+"9000";
		assertEquals( cache, Globals.getOptionValueString("cachePath") );
		assertTrue( new File( cache ).isDirectory() );
		assertTrue( new File( Globals.getOptionValueString("tokenCachePath") ).isDirectory() );
		assertTrue( Globals.getOptionValueString("windowTitle").endsWith( " - srv:9000" ) );
		// The client user home is a folder directly inside userHome.
		assertEquals( home, new File( Globals.getClientUserHome() ).getParent() );

		// With false, upper-case $(HOST) becomes srv, lower-case $(host) and the unknown
		// $(nothing) stay as written, and $(mapOptionKey) becomes empty, leaving x.
		assertEquals( "srv $(host) $(nothing) x", Globals.expandAppxString( "$(HOST) $(host) $(nothing) $(mapOptionKey)x", false ) );
		assertEquals( "plain", Globals.expandAppxString( "plain", true ) );
		assertNull( Globals.expandAppxString( null, true ) );
		// $(now) and $(rndByte) take the same shapes as now() and rndByteString() in
		// helpersTheClientCalls.
		assertTrue( Globals.expandAppxString( "$(now)", false ).matches( "\\d{16}" ) );
		assertTrue( Globals.expandAppxString( "$(rndByte)", false ).matches( "\\d{3}" ) );
		// With true, $(host) is replaced as well, and both kinds of slash become the platform
		// separator.
		assertEquals( "a"+sep+"b"+sep+"srv", Globals.expandAppxString( "a/b\\$(host)", true ) );

		Globals.setOptionValue( "lastTab", "Local" );
		// With lastTab Local, $(remoteHost) gives localhost instead of the stored srv.
		assertEquals( "localhost", Globals.expandAppxString( "$(remoteHost)", false ) );
	}

	@Test
	public void mappingShowsHiddenRowsOnlyWithShowExperimental() {
		// Experimental rows are hidden by default, so the mapping is null; Debug's mapping has one
		// entry per counted row and begins with its heading row.
		assertNull( Globals.getOptionMapping("Experimental") );
		int[] debug = Globals.getOptionMapping( "Debug" );
		assertEquals( Globals.getOptionCount("Debug"), debug.length );
		assertEquals( "[Debug]", Globals.getOptionTag(debug[0]) );
		int all = Globals.getOptionCount();

		// showExperimental reveals the hidden rows, so the visible count grows and the full
		// mapping covers every row.
		Globals.setOptionValue( "showExperimental", true );
		assertEquals( Globals.getOptionCount("Experimental"), Globals.getOptionMapping("Experimental").length );
		assertTrue( Globals.getOptionCount() > all );
		assertEquals( Globals.getCompleteOptionCount(), Globals.getOptionMapping().length );
	}

	@Test
	public void onlyRuntimeRowsAreEditableWhileConnected() throws Exception {
		int title = indexOf( "windowTitle" ), gridlines = indexOf( "showGridlines" );
		// Port 0 lets the system pick a free port, and the loopback pair gives CharView a
		// connected socket without a real server.
		try ( ServerSocket server = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() );
			  Socket socket = new Socket( InetAddress.getLoopbackAddress(), server.getLocalPort() ) ) {
			CharView.currentView = new CharView( socket );
			// While connected, windowTitle is read-only and showGridlines stays editable; closing
			// the socket makes windowTitle editable again.
			assertFalse( Globals.getOptionEditable(title) );
			assertTrue( Globals.getOptionEditable(gridlines) );
			assertFalse( Globals.getOptionEditable("windowTitle") );
			socket.close();
			assertTrue( Globals.getOptionEditable(title) );
		}
		// An unknown tag is never editable.
		assertFalse( Globals.getOptionEditable("noSuchOption") );
	}

	@Test
	public void debugMaskHasOneBitPerLogFlag() {
		// The default mask holds one bit, 1024. After three flags are turned on and
		// logConsoleToFile off, the expected sum holds three other bits and lacks 1024.
		Globals.updateDebugMask();
		assertEquals( 1024, AppxDebug.debugMask );
		Globals.setOptionValue( "logServerRequests", true );
		Globals.setOptionValue( "logBitsSent", true );
		Globals.setOptionValue( "logConsoleToFile", false );
		Globals.setOptionValue( "logFileTransfers", true );
		Globals.updateDebugMask();
		assertEquals( 2 + 64 + 16384, AppxDebug.debugMask );
	}

	@Test
	public void toolbarHeightsFollowStyleAndSize() {
		// Defaults give 24 for icons and content alike. Both adds 16 of text, giving 40, or 48
		// with large icons. Lower-case small gives 16, the unknown Huge falls back to 24, and Text
		// drops icons to 0, leaving 16.
		assertEquals( 24, Globals.getToolbarIconHeight() );
		assertEquals( 24, Globals.getToolbarContentHeight() );
		Globals.setOptionValue( "toolbarStyle", "Both" );
		assertEquals( 40, Globals.getToolbarContentHeight() );
		Globals.setOptionValue( "toolbarIconSize", "large" );
		assertEquals( 48, Globals.getToolbarContentHeight() );
		Globals.setOptionValue( "toolbarIconSize", "small" );
		assertEquals( 16, Globals.getToolbarIconHeight() );
		Globals.setOptionValue( "toolbarIconSize", "Huge" );
		assertEquals( 24, Globals.getToolbarIconHeight() );
		Globals.setOptionValue( "toolbarStyle", "Text" );
		assertEquals( 0, Globals.getToolbarIconHeight() );
		assertEquals( 16, Globals.getToolbarContentHeight() );
	}

	@Test
	public void editInsetsAreBuiltOnceUntilReset() {
		// The insets are built on first use, so the editInsetTop change only shows after reset.
		assertEquals( new Insets(0, 1, 0, 0), Globals.getDefaultEditInsets() );
		Globals.setOptionValue( "editInsetTop", 3 );
		assertEquals( new Insets(0, 1, 0, 0), Globals.getDefaultEditInsets() );
		Globals.reset();
		assertEquals( new Insets(3, 1, 0, 0), Globals.getDefaultEditInsets() );
	}

	@Test
	public void outOfRangeDisplayFallsBackToTheFirstScreen() {
		// Display 99 does not exist, so the first screen is used and the row itself is set back to
		// 0.
		Globals.setOptionValue( "displayNumber", 99 );
		assertEquals( GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration(),
				Globals.getGraphicsConfiguration() );
		assertEquals( 0, Globals.getOptionValueInteger("displayNumber") );
	}

	@Test
	public void quotedStringsSplitOnWhitespaceOutsideQuotes() {
		// Splitting happens only at whitespace outside quotes. Quotes stay in the tokens, a single
		// quote does not end a double-quoted run, and a quote opened mid-token keeps its space.
		assertArrayEquals( new String[] { "a", "\"b c\"", "'d \"e'", "x\"y z\"" },
				Globals.parseQuotedStrings( "  a \"b c\"  'd \"e' x\"y z\" " ) );
		// An unclosed quote runs to the end of the text, so "two three" counts as one token.
		assertEquals( 2, Globals.countQuotedStrings( "one 'two three" ) );
		// Text holding only whitespace gives null rather than an empty array.
		assertNull( Globals.parseQuotedStrings( "   " ) );
		assertEquals( 0, Globals.countQuotedStrings( null ) );
		assertEquals( "'a b'", Globals.parseFirstQuotedString( " 'a b' c" ) );
		assertNull( Globals.parseFirstQuotedString( "" ) );
		// Quotes are stripped only when both ends carry the same kind, so a lone ' is left as it
		// is; stripAllQuotesFromString removes every quote of either kind.
		assertEquals( "a b", Globals.stripQuotesFromString( "\"a b\"" ) );
		assertEquals( "'a b\"", Globals.stripQuotesFromString( "'a b\"" ) );
		assertEquals( "'", Globals.stripQuotesFromString( Globals.parseQuotedStrings( "a '" )[1] ) );
		assertEquals( "its fine", Globals.stripAllQuotesFromString( "\"it's \"fine\"\"" ) );
		assertNull( Globals.stripAllQuotesFromString( null ) );
	}

	@Test
	public void helpersTheClientCalls() {
		// A null format gives the same 16-digit form as DATE_FORMAT_APPX_RAW.
		assertTrue( Globals.now( Globals.DATE_FORMAT_APPX_RAW ).matches( "\\d{16}" ) );
		assertTrue( Globals.now( null ).matches( "\\d{16}" ) );
		// Upper-case $(HOST) is replaced while the later $(host) is kept. A null replacement
		// removes the match, text with no match comes back unchanged, and a null source gives
		// null.
		assertEquals( "axb$(host)", Globals.replace( "a$(HOST)b$(host)", "$(host)", "x" ) );
		assertEquals( "ab", Globals.replace( "a$(host)b", "$(host)", null ) );
		assertEquals( "ab", Globals.replace( "ab", "$(host)", "x" ) );
		assertNull( Globals.replace( null, "a", "b" ) );
		// 500 draws must all fall in 0 to 127, and rndByteString always has three characters.
		for ( int i=0; i < 500; i++ ) {
			int value = Globals.rndByte();
			assertTrue( value >= 0 && value < 128 );
		}
		assertEquals( 3, Globals.rndByteString().length() );
		// The expected answers are true for newline and '(' but false for space and ')'.
		assertTrue( Globals.isISOControl( '\n' ) );
		assertTrue( Globals.isISOControl( '(' ) );
		assertFalse( Globals.isISOControl( ' ' ) );
		assertFalse( Globals.isISOControl( ')' ) );
		assertEquals( System.getProperty("os.name").contains("Windows"), Globals.isWindowsOS() );
		assertTrue( Globals.getFontList().length > 0 );

		Hashtable<String, String> constants = new Hashtable<String, String>();
		// Server constants are kept until reset clears them to null.
		Globals.getCurrentGlobals().setServerConstants( constants );
		assertEquals( constants, Globals.getCurrentGlobals().getServerConstants() );
		Globals.reset();
		assertNull( Globals.getCurrentGlobals().getServerConstants() );
	}

	/**
	 * Searches from the last row down, so a repeated tag gives its highest index; -1 when no row
	 * has the tag.
	 */
	static int indexOf( String tag ) {
		for ( int idx=Globals.getCompleteOptionCount()-1; idx >= 0; idx-- )
			if ( Globals.getOptionTag(idx).equals(tag) )
				return idx;
		return -1;
	}
}
