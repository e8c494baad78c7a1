/*
 * Holds the client's configuration as one static table of option rows and serves typed reads and
 * writes of those options by tag, plus string-parsing and display helpers. reset() builds the
 * tag-to-row map and the expanded-value cache, and it must run before most lookups, directly or
 * through getCurrentGlobals or setIniFile, since they dereference that map. Setters write a row's
 * value column, clear that row's cache slot and set its force-save flag. Getters fall back to the
 * default column and convert between String, Integer, Float and Boolean by the row's declared
 * type. String reads expand $(tag) tokens through expandAppxString, which itself reads other
 * options, so path options resolve in chains; setIniFile loads every row from a per-profile INI
 * section and save writes force-saved rows back through the same INIFile handle.
 */
package doc;

import debug.AppxDebug;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import view.CharView;

/**
 * Instances carry only the INI handle, its path, a loaded flag and server constants; everything
 * else is static, so the option table is shared by every instance and outlives reset.
 */
@SuppressWarnings({"serial","unchecked"})
public class Globals {

	// Values for the connectMode option, whose default is CONNECT_MODE_BOTH.
	public static final String	 CONNECT_MODE_BOTH		 = "both";
	public static final String	 CONNECT_MODE_LOCAL		  = "local";
	public static final String	 CONNECT_MODE_REMOTE	  = "remote";
	
	// Pattern used by now() and the $(now) token: year through seconds, then "SS" for
	// milliseconds.
	public static final String	 DATE_FORMAT_APPX_RAW	 = "yyyyMMddHHmmssSS";
	
	// Values for the scalingQuality option, whose default is SCALING_QUALITY_HIGH.
	public static final String	 SCALING_QUALITY_LOW	 = "low";
	public static final String	 SCALING_QUALITY_HIGH    = "high";
	
	// One Insets object with all four sides 0, handed to every caller that reads it.
	public static final Insets zeroInsets    = new Insets(0,0,0,0);

	// Instance returned by getCurrentGlobals; reset replaces it, and setCurrentGlobals can swap it
	// without rebuilding the tag map or cache.
	private static Globals currentGlobals;

	// File name joined to getClientUserHome() by getIniFileDefault when no INI path has been set.
	private static final String DEFAULT_INI_FILENAME = "preferences.ini";

	// Column indices into each row of options; the accessors cast by column, so columns 2 to 7
	// must hold Boolean, column 8 a Class and column 9 a String[] or null.
	private static final int	 OPTION_SECTION		 = 0;
	private static final int	 OPTION_TAG			 = 1;
	private static final int	 OPTION_HIDDEN		 = 2;
	private static final int	 OPTION_EDIT_AT_RUNTIME	   = 3;
	private static final int	 OPTION_AUTOSAVE	 = 4;
	private static final int	 OPTION_FORCESAVE	 = 5;
	private static final int	 OPTION_EXPANDSTRING	   = 6;
	private static final int	 OPTION_CREATEDIRS	   = 7;
	private static final int	 OPTION_DATATYPE	 = 8;
	private static final int	 OPTION_DATALIST	 = 9;
	private static final int	 OPTION_VALUE		 = 10;
	private static final int	 OPTION_DEFAULT		 = 11;
	private static final int	 OPTION_OLD_TAG		 = 12;
	private static final int	 OPTION_OLD_VAL		 = 13;
	private static final int	 OPTION_DESC		 = 14;



	// Choice lists for list-backed options. The options initializer below runs while these fields
	// are still null, so those rows start with a null DATALIST, and populateScanLists later
	// installs the built lists into the rows through setOptionList.
	private static String[] tileModeList  = null;
	private static String[] iconSizeList  = null;
	private static String[] iconStyleList = null;
	private static String[] fontList = null;
	private static String[] encodingList = null;
	private static String[] displayList = null;
	private static String[] SSLModeList = null;
	// Screen devices captured by populateScanLists; there only its length is used, to size and
	// number displayList.
	private static GraphicsDevice[] gDevs = null;

	// Each row describes one option in 15 columns indexed by the OPTION_ constants; a row whose
	// tag starts with '[' opens a section and is never written by saveToIniFile. The default
	// column is evaluated once at class load, so userHome and clientHome hold the JVM's user.home
	// and user.dir, while path defaults keep $(tag) tokens that expandAppxString resolves when
	// read. presentationMode, presentationFg and presentationBg each appear in two rows, and
	// lookups by tag reach only the later one.
	private static final Object[][] options = {
            // 0 - Section              //
            // 1 - IniTag               //
            // 2 - HiddenOption         //
            // 3 - Editable             //
            // 4 - AutoSave             //
            // 5 - Forcesave            //
            // 6 - expandString         //
            // 7 - createDirs           //
            // 8 - DataType:            //
            // 9 - DataList             //
            //10 - CurrentValue         //
            //11 - DefaultValue         //
            //12 - OldTag               //
            //13 - OldValue             //
            //14 - Description          //
            { "Experimental", "[Experimental]",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "Experimental", "cacheHtmlImages",       Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Implement HTML image cache" },
            { "Experimental", "arrowScrollEditor",     Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "arrow keys will scroll ilf code if at top or bottom of region" },
            { "Experimental", "cacheImagesToMemory",   Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Cache resource images to memory?" },
            { "Experimental", "newTypeaheadCode",      Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Enable new typeahead test code" },
            { "Experimental", "forceAntiAliasing",     Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Force AntiAliasing" },
            { "Experimental", "forceWidgetMovable",    Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Force all widgets to be movable" },
            { "Experimental", "convertMultiLine",      Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "convert Multi-line labels to HTML?" },
            { "Experimental", "showTypeaheadLog",      Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log typeahead messages?" },
            { "Experimental", "showExperimental",      Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Show hidden experimental options?" },
            { "Experimental", "cacheImagesInMemory",   Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Cache all resource images in memory?" },
            { "Experimental", "mainWindowScrollPane",  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Use a scrollpane for the main display and stop auto-zooming" },
            { "Experimental", "resizeMainWindowPane",  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Dynamically resize the main display scrollpane?" },
            { "Experimental", "autoFillMainWindow",    Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "If using a scrollpane, fill extra space with main window BG color" },
            { "Experimental", "autoGuiWindowMargins",  Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "turn on auto-gui window margins" },

            { "Experimental", "hideMenuBorder",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "hide the border line between the menubar and the toolbar" },
            { "Experimental", "addToolbarBorder",      Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Add a border to the toolbar window" },
            { "Experimental", "toolbarBorderRaised",   Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "draw the toolbar border as a raised border" },
            { "Experimental", "useMainTitlebar",       Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Use the main window titlebar instead of a MDI type titlebar" },
            { "Experimental", "useScrollNavBar",       Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Use a NavBar for scrollers instead of a ScrollBar" },
            { "Experimental", "presentationMode",      Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Hide frame, stretch to fill screen, and center" },
            { "Experimental", "presentationFg",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#FFFFFF",     null, null, "Background color to fill around client window" },
            { "Experimental", "presentationBg",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#000000",     null, null, "Background color to fill around client window" },
            { "Experimental", "timeoutMultiplier",     Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,   null, null, new Float(1.0), null, null, "Timout multiplier applied to server timeout value" },
            { "Experimental", "clearCache",            Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "clear .appx cache directory" },

            { "Experimental", "newPulldownMenus",      Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "New pulldown menu code allows same name in more than one place." },
            { "Experimental", "loadHyperlinksInPlace", Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Launch hyperlinks into the html viewer widget." },
            { "Experimental", "newWidgetParser",       Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Activate new code for parsing widgets" },
            { "Experimental", "newScanButton",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Activate new code for smaller scan button" },
            { "Experimental", "autoGuiParser",         Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Activate client autoGui parser" },
            { "Experimental", "displayNumber",         Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, displayList, null, new Integer(0), null, null, "Which workstation display to use for a multi-head PC" },
            { "Experimental", "newImageEditorTools",   Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "New Image Editor Tools" },
            { "Options",      "[Options]",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "Options",      "guiInterface",          Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Turn the GUI Interface On or Off" },
            { "Options",      "showOptionNumbers",     Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Show numeric option numbers of buttons" },
            { "Options",      "autoTabOut",            Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Tab to next field after current field is filled" },
            { "Options",      "autoSelect",            Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Select text as a field gains focus" },
            { "Options",      "dockingScrollbar",      Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Hide scrollbar unless the mouse is near the scrollbar location" },
            { "Options",      "showGridlines",         Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Show gridlines in the Image Editor" },
            { "Options",      "toolbarIconSize",       Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  iconSizeList,  null, "Medium", null, null, "Toolbar Icon Size" },
            { "Options",      "toolbarStyle",          Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  iconStyleList, null, "Icons",  null, null, "Toolbar Button Style" },
            { "Options",      "editorForceSize",       Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Force design widgets to not truncate content" },
            { "Options",      "hideStaticClientMenus", Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Hide the client autoGui static pulldown menus" },
            { "Options",      "characterEncoding",     Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  encodingList, null, "windows-1252", null, null, "Character Set Encoding " },
            { "Options",      "showButtonFocus",       Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Show focus border when button has focus" },
            { "Options",      "textReverseEnterKey",   Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Pressing ENTER in a Text Field performs a Newline only, Ctrl-Enter triggers button" },
            { "SSL",          "[SSL]",                 Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "SSL",          "SSLMode",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  SSLModeList, null, "pre43", null, null, "Use SSL for connections?" },
            { "SSL",          "SSLAnonAllowed",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Allow SSL connections to a server that does not have an SSL certificate" },
            { "SSL",          "SSLMismatchAllowed",    Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Allow SSL Mismatched options with user acknowledgement" },
            { "SSL",          "SSLSelfSignedAllowed",  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Allow SSL certificates that are not signed by a trusted signing authority" },
            { "SSL",          "SSLHandshakeTimeout",   Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer( 3), null, null, "Login older server fallback timeout in seconds" },
            { "OutputEdit",   "[OutputEdit]",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "OutputEdit",   "printRowsPerInch",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,   null, null, new Float( 6.00), null, null, "printable rows per inch for PDf design" },
            { "OutputEdit",   "printColsPerInch",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,   null, null, new Float(10.00), null, null, "printable columns per inch for PDF design" },
            { "OutputEdit",   "editorCellGridColor",   Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#CCCCFF",     null, null, "Grid line color for the character cell grid" },
            { "OutputEdit",   "editorInchGridColor",   Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#FFCCCC",     null, null, "Grid line color for the form inches grid" },
            { "UIDefaults",   "[UIDefaults]",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "UIDefaults",   "allowXpTheme",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Allow XP theme to be used" },
            { "UIDefaults",   "editInsetTop",          Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer( 0), null, null, "Top insets for data entry widgets" },
            { "UIDefaults",   "editInsetLeft",         Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer( 1), null, null, "Left insets for data entry widgets" },
            { "UIDefaults",   "editInsetBottom",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer( 0), null, null, "Bottom insets for data entry widgets" },
            { "UIDefaults",   "editInsetRight",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer( 0), null, null, "Right insets for data entry widgets" },
            { "UIDefaults",   "caretColor",            Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#000000",     null, null, "Caret color for data entry widgets" },
            { "UIDefaults",   "showMessageDialogs",    Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Show MESSAGE text in a popup dialog" },
            { "UIDefaults",   "showWarningDialogs",    Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Show WARNING text in a popup dialog" },
            { "UIDefaults",   "showErrorDialogs",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Show ERROR text in a popup dialog" },
            { "UIDefaults",   "scanTooltip",           Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "Click to scan for a value from a lookup file", null, null, "Scan button tooltip" },
            { "Performance",  "[Performance]",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "Performance",  "repaintLevel",          Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(1), null, null, "Screen repaint optimization level" },
            { "Performance",  "scalingQuality",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, SCALING_QUALITY_HIGH, "scaling", null, "Determine how images are scaled" },
            { "Performance",  "tcpNoDelay",            Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "TCP_NODELAY setting" },
            { "Performance",  "busyRepaintTimer",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(600), null, null, "Milliseconds between repaints when waiting on server (600=1 Second)" },
            { "LocalPaths",   "[LocalPaths]",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "LocalPaths",   "userHome",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, getSysProp("user.home"), null, null, "Local user home directory" },
            { "LocalPaths",   "clientHome",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, getSysProp("user.dir"), null, null, "Appx Client home directory" },
            { "LocalPaths",   "userClientRoot",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(userHome)"+File.separatorChar+".appx", null, null, "Appx Client root directory for all local files or a user" },
            { "LocalPaths",   "cacheRoot",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(userClientRoot)"+File.separatorChar+"cache", null, null, "Cache path root directory for all client cache files" },
            { "LocalPaths",   "cachePath",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(cacheRoot)"+File.separatorChar+"$(host)"+File.separatorChar+"$(port)", null, null, "Cache path directory for the current session" },
            { "LocalPaths",   "tokenCachePath",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(cachePath)"+File.separatorChar+"Token", null, null, "Token cache path directory for the current session" },
            { "LocalPaths",   "resourceCachePath",     Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(cachePath)"+File.separatorChar+"Resource", null, null, "Resource cache path directory for the current session" },
            { "LocalPaths",   "printCachePath",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(cachePath)"+File.separatorChar+"Print", null, null, "Print cache path directory for the current session" },
            { "LocalPaths",   "dataCachePath",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.TRUE,  String.class,  null, null, "$(cachePath)"+File.separatorChar+"Data", null, null, "Data cache path directory for the current session" },
            { "LocalPaths",   "themeHome",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, "$(clientHome)"+File.separatorChar+"themes", null, null, "Root theme directory to use in locating all themes" },
            { "LocalPaths",   "themeDir",              Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, "$(clientHome)"+File.separatorChar+"themes"+File.separatorChar+"$(themeName)", null, null, "Theme directory currently in use" },
            { "Startup",      "[Startup]",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "Startup",      "loginPositionX",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(300), null, null, "Login Dialog screen position X" },
            { "Startup",      "loginPositionY",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(300), null, null, "Login Dialog screen position Y" },
            { "Startup",      "presentationMode",      Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Hide frame, stretch to fill screen, and center" },
            { "Startup",      "presentationFg",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#FFFFFF",     null, null, "Background color to fill around client window" },
            { "Startup",      "presentationBg",        Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "#000000",     null, null, "Background color to fill around client window" },
            { "Startup",      "netcardLockupFix",      Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Workaround for bad notebook netcard, limit constants exchanged" },
            { "Startup",      "autoFontScaling",       Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Can font size auto adjust as window resizes" },
            { "Startup",      "baseFontName",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  fontList, null, LocalPrint.getDefaultInputFontName(), "font", null, "Base font to use on screens" },
            { "Startup",      "initialFontSize",       Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(14), null, null, "Base font size to use on startup" },
            { "Startup",      "widgetFontAdjust",      Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer( 0), null, null, "Font scaling adjustment for widgets" },
            { "Startup",      "baseTilingMode",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  tileModeList, null, null, "bmode", null, "Base wallpaper tiling mode" },
            { "Startup",      "baseWallpaper1",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "tile1",    null, "Base wallpaper for level 1 windows" },
            { "Startup",      "baseWallpaper2",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "tile2",    null, "Base wallpaper for level 2 windows" },
            { "Startup",      "baseWallpaper3",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "tile3",    null, "Base wallpaper for level 3 windows" },
            { "Startup",      "baseWallpaper4",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "tile4",    null, "Base wallpaper for level 4 windows" },
            { "Startup",      "baseWallpaper5",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "tile5",    null, "Base wallpaper for level 5 windows" },
            { "Startup",      "colorAppletBg",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "appletBg", null, "Applet Background Color" },
            { "Startup",      "colorBoldFg",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "boldFg",   null, "Bold Foreground Color" },
            { "Startup",      "colorButtonBg",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "buttonBg", null, "Button Background Color" },
            { "Startup",      "colorButtonFg",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "buttonFg", null, "Button Foreground Color" },
            { "Startup",      "colorEditBg",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "editBg",   null, "Edit Background Color" },
            { "Startup",      "colorFrameBg",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "frameBg",  null, "Frame Background Color" },
            { "Startup",      "colorFrameFg",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "frameFg",  null, "Frame Foreground Color" },
            { "Startup",      "colorStdBg",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "bg",       null, "Standard Background Color" },
            { "Startup",      "colorStdFg",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "fg",       null, "Standard Foreground Color" },
            { "Startup",      "colorScrollSelectActive", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class, null, null, "#0000FF", null, null, "Color of scrolling selector border on active record" },
            { "Startup",      "colorScrollSelectOther",  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class, null, null, "#FF0000", null, null, "Color of scrolling selector border on other records" },
            { "Startup",      "colorWindowBg",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "windowBg", null, "Window Background Color" },
            { "Startup",      "guiLook",               Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "appx", "look",   null, "LookAndFeel Java theme to use" },
            { "Startup",      "showOptionsTab",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Show the Login Options tab?" },
            { "Startup",      "commandShell",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "shell",    null, "OS Command Shell for launching files" },
            { "Startup",      "connectMode",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, CONNECT_MODE_BOTH, "mode",   null, "Preset the connection type" },
            { "Startup",      "embedApplet",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, "embed", Boolean.TRUE, "Should the applet run embedded" },
            { "Startup",      "enginePath",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "pathname", null, "Engine pathname for Local execution" },
            { "Startup",      "mapOptionKey",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "optkey",   null, "Key to use for the Option key" },
            { "Startup",      "profileName",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, null,       null, "Name of profile to use from INI file" },
            { "Startup",      "remoteHost",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "host",     null, "Remote login hostname" },
            { "Startup",      "remotePassword",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "password", null, "Remote login password" },
            { "Startup",      "remotePort",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(0), "port", null, "Remote connection Appx server port" },
            { "Startup",      "remoteUser",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "user",     null, "Remote login user id" },
            { "Startup",      "runApplication",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "application", null, "Application to run on startup" },
            { "Startup",      "runDatabase",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "database", null, "Database to run on startup" },
            { "Startup",      "runProcess",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "process",  null, "Process to run on startup" },
            { "Startup",      "runProcessType",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "ptype",    null, "Process Type to run on startup" },
            { "Startup",      "screenRows",            Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(21), "rows", null, "Screen grid cell rows" },
            { "Startup",      "screenColumns",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(80), "cols", null, "Screen grid cell columns" },
            { "Startup",      "screenAspect",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Float.class,   null, null, new Float(2.625), null, null, "Screen cell width multiplier to get height" },
            { "Startup",      "showDateScans",         Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, "datescan", Boolean.TRUE, "Show scan buttons on date fields" },
            { "Startup",      "showMenubar",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Show Menubar on client window" },
            { "Startup",      "showToolbar",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Show Toolbar on client window" },
            { "Startup",      "showScanButtons",       Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Show Scan Buttons on client window" },
            { "Startup",      "startupWallMode",       Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null, "smode",    null, "Wallpaper tiling mode for startup wallpaper" },
            { "Startup",      "startupWallpaper",      Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null, "splash",   null, "Wallpaper to load into the window in start" },
            { "Startup",      "themeName",             Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, "default", "theme", null, "Name of theme directory to use" },
            { "Startup",      "windowTitle",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, "APPX - $(host):$(port)", "title", null, "Text to show in the window title" },
            { "Startup",      "mergeBoxes",            Boolean.TRUE,  Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Merge boxes that touch top and two sides of screen" },
            { "Debug",        "[Debug]",               Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "Debug",        "loggingEnabled",        Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Turn on debug logging" },
            { "Debug",        "debugNotifyLevel",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, AppxDebug.severityText, null, new Integer(6), null, null, "Set debug level for popup dialogs" },
            { "Debug",        "debugLogLevel",         Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, AppxDebug.severityText, null, new Integer(0), null, null, "Set debug level for logging to the logfile" },
            { "Debug",        "memoryCheckTimer",      Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(15), null, null, "Seconds between About Dialog memory checks" },
            { "LogOptions",   "[LogOptions]",          Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "LogOptions",   "logClassCreation",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log the creation of Java classes" },
            { "LogOptions",   "logServerRequests",     Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log server request messages" },
            { "LogOptions",   "logObjectEvents",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log object events" },
            { "LogOptions",   "logTokenScanList",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log Token Scanlist information" },
            { "LogOptions",   "logGetFileList",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log get file list information" },
            { "LogOptions",   "logGetFieldList",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log get field list information" },
            { "LogOptions",   "logBitsSent",           Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log bits sent" },
            { "LogOptions",   "logBitsRecv",           Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log bits received" },
            { "LogOptions",   "logKeyboardEvents",     Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log keyboard events" },
            { "LogOptions",   "logKeyboardEventStack", Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log keyboard event stack info" },
            { "LogOptions",   "logTopBoxTitle",        Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log topmost window titles" },
            { "LogOptions",   "logConsoleToFile",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.TRUE,  null, null, "Log console debug info to logfile" },
            { "LogOptions",   "logRawWidgetData",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log raw widget data" },
            { "LogOptions",   "logRawEventData",       Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log raw event data" },
            { "LogOptions",   "logFileTransfers",      Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.class, null, null, Boolean.FALSE, null, null, "Log file transfer statistics" },
            { "LastLogin",    "[LastLogin]",           Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "" },
            { "LastLogin",    "lastHost",              Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "Remote login hostname" },
            { "LastLogin",    "lastPort",              Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Integer.class, null, null, new Integer(8060), null, null, "Remote connection Appx server port" },
            { "LastLogin",    "lastUser",              Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "Remote login user id" },
            { "LastLogin",    "lastPath",              Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, String.class,  null, null, null,          null, null, "Engine pathname for Local execution" },
            { "LastLogin",    "lastTab",               Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "Engine pathname for Local execution" },
            { "LastLogin",    "lastIniFile",           Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "Last profile" },
            { "LastLogin",    "lastPid",               Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,  Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, String.class,  null, null, null,          null, null, "Last server side process id" },
	};

	// Maps each tag to its row index in options; null until reset runs, and every lookup except
	// getOptionValueInteger and getClientUserHome dereferences it without a check.
	private static Hashtable<Object, Integer>   optionPointers;

	// Set and read only through its accessor pair; reset creates a new instance, so a stored table
	// is not carried over.
	private Hashtable	 serverConstants;


	// Parallel to options by row index, holding each option's text after $(tag) expansion;
	// getOptionValueString and getOptionValueListString both read and fill it. A setter clears
	// only its own row's slot, so options that were expanded from a changed one keep their old
	// text until resetExpandedCache runs.
	private static String[] expandedCache;

	// Built lazily by getDefaultEditInsets and cleared by reset, so later changes to the editInset
	// options show only after a reset.
	private static Insets	defaultEditInsets;

	// Holds the boolean ini.setIniFileName returned in loadFromIniFile; when false, saveToIniFile
	// considers every non-header row instead of only the force-saved ones.
	private boolean  iniFileLoaded = false;

    // Shared generator behind rndByte and the $(rndByte) token.
    private static final Random     random    = new Random();

	// Created only by loadFromIniFile, so saveToIniFile needs setIniFile to have run on this same
	// instance first.
	private INIFile			 ini;
	// Path stored by setIniFile; while null, getIniFile uses preferences.ini under the client user
	// home.
	private String			 iniFile;

	// Builds the choice lists and installs each into its row's DATALIST column. setOptionList
	// looks rows up through optionPointers, so reset must have run before either editor launcher
	// calls this.
	private static final  void populateScanLists() {
		if ( tileModeList == null ) {
			String[] sizes   = { "Small", "Medium", "Large" };
			String[] styles  = { "Icons", "Text", "Both" };
			String[] sslModes= { "required", "optional", "disabled", "pre43" };
			iconSizeList  = sizes;
			iconStyleList = styles;
			SSLModeList   = sslModes;

			// Font family names and charset names come from the running JVM and platform, so these
			// lists differ between machines.
			fontList      = getSystemFontNames();
			encodingList  = getEncodingList();
			
            // One displayList entry per screen device as decimal text, so two monitors give
            // {"0","1"}; displayNumber stores an index into this list.
            GraphicsEnvironment   ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			gDevs = ge.getScreenDevices();
			displayList = new String[gDevs.length];
			for ( int i=0; i < gDevs.length; i++ )
				displayList[i] = i+"";

			setOptionList("baseTilingMode",  tileModeList);
			setOptionList("toolbarIconSize", iconSizeList);
			setOptionList("toolbarStyle",    iconStyleList);
			setOptionList("baseFontName",    fontList);
			setOptionList("characterEncoding",  encodingList);
			setOptionList("displayNumber",   displayList);
			setOptionList("SSLMode",         SSLModeList);
		}
	}

	// Copies the key set of Charset.availableCharsets(), a sorted map, into an array in that
	// order; the array is sized from map.size() up front so pos ends exactly at its length.
	private static final String[] getEncodingList() {
        Map   map    = Charset.availableCharsets();
        Iterator it  = map.keySet().iterator();
        String      result[] = new String[map.size()];
        int pos = 0;

        while (it.hasNext()) result[pos++] = (String)it.next();
		return result;
	}

	// Asks the local GraphicsEnvironment on every call with nothing cached; getFontList goes
	// through here too.
	private static final String[] getSystemFontNames() {
		GraphicsEnvironment   ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		return ge.getAvailableFontFamilyNames();
	}
	
	// Rebuilds AppxDebug.debugMask from 0, one bit per log option: logClassCreation is 1,
	// logServerRequests 2, doubling up to logFileTransfers at 16384. Bit values follow this code,
	// not table order: logKeyboardEventStack is 2048 though it sits above logTopBoxTitle (512) in
	// the table. With only the default logConsoleToFile on the mask is 1024; adding
	// logServerRequests gives 1026. Starting from 0 means a cleared option drops its bit on the
	// next call.
	public static final void updateDebugMask() {
		AppxDebug.debugMask = 0;
		if ( getOptionValueBoolean("logClassCreation") ) 
			AppxDebug.debugMask++;
		if ( getOptionValueBoolean("logServerRequests") ) 
			AppxDebug.debugMask+=2;
		if ( getOptionValueBoolean("logObjectEvents")   ) 
			AppxDebug.debugMask+=4;
		if ( getOptionValueBoolean("logTokenScanList")  ) 
			AppxDebug.debugMask+=8;
		if ( getOptionValueBoolean("logGetFileList")    ) 
			AppxDebug.debugMask+=16;
		if ( getOptionValueBoolean("logGetFieldList")   ) 
			AppxDebug.debugMask+=32;
		if ( getOptionValueBoolean("logBitsSent")       ) 
			AppxDebug.debugMask+=64;
		if ( getOptionValueBoolean("logBitsRecv")       ) 
			AppxDebug.debugMask+=128;
		if ( getOptionValueBoolean("logKeyboardEvents") ) 
			AppxDebug.debugMask+=256;
		if ( getOptionValueBoolean("logTopBoxTitle")    ) 
			AppxDebug.debugMask+=512;
		if ( getOptionValueBoolean("logConsoleToFile")  ) 
			AppxDebug.debugMask+=1024;
		if ( getOptionValueBoolean("logKeyboardEventStack"))
			AppxDebug.debugMask+=2048;
		if ( getOptionValueBoolean("logRawWidgetData")  ) 
			AppxDebug.debugMask+=4096;
		if ( getOptionValueBoolean("logRawEventData")   ) 
			AppxDebug.debugMask+=8192;
		if ( getOptionValueBoolean("logFileTransfers")  ) 
			AppxDebug.debugMask+=16384;
		
	}

	// Adds 16 to the icon height for any style other than "Icons", room for a text label: "Both"
	// with Large icons gives 32+16=48, and "Text" gives 0+16=16.
	public static final int getToolbarContentHeight() {
		 if ( ! getOptionValueString("toolbarStyle").equals("Icons") )
		   return getToolbarIconHeight()+16;
		 else
		   return getToolbarIconHeight();
	}

	// Text-only style has no icons, so height 0 takes priority over the size setting.
	public static final int getToolbarIconHeight() {
		if ( getOptionValueString("toolbarStyle").equals("Text") ) {
			return 0;
		}
		// Size names match ignoring case; a null setting or an unknown name falls through to 24,
		// the same as Medium.
		if ( getOptionValueString("toolbarIconSize") != null ) {
			String     iSize  = getOptionValueString("toolbarIconSize");
			if ( iSize.equalsIgnoreCase("Small") )
				return 16;
			if ( iSize.equalsIgnoreCase("Medium") )
				return 24;
			if ( iSize.equalsIgnoreCase("Large") )
				return 32;
		}
		return 24;
	}

	// Left-pads rndByte() with zeros to three digits, so 7 becomes "007" and 127 stays "127".
	public static final String rndByteString() {
		String         result;

		result = rndByte()+"";
		while ( result.length() < 3 )
			result = "0"+result;

		return result;
	}

	// nextInt(128) yields 0 through 127 inclusive.
	public static final int rndByte() {
		return random.nextInt( 128 );
	}

	// Replaces $(tag) tokens with current option values in a fixed order: aliases are renamed
	// first so the Local check and the table loop see them, then $(now) and $(rndByte), then one
	// pass over every row in table order. Values come from getOptionValueString, which expands its
	// own tokens, so chains resolve: with userHome "/home/u", cacheRoot reads as
	// "/home/u/.appx/cache". A tag whose value is null is removed, so "APPX - $(host):$(port)"
	// with no host set and port 0 becomes "APPX - :0".
	public static final String expandAppxString( String tokenizedString, boolean adjustSlashes ) {

		if ( tokenizedString == null )
			return null;

		// Strings without "$(" return at once, so adjustSlashes has no effect on them.
		if ( tokenizedString.indexOf("$(") < 0 )
			return tokenizedString;

		// Old tag names are mapped to their current names
		tokenizedString = replace(tokenizedString, "$(host)",     "$(remoteHost)");
		tokenizedString = replace(tokenizedString, "$(user)",     "$(remoteUser)");
		tokenizedString = replace(tokenizedString, "$(pathname)", "$(enginePath)");
		tokenizedString = replace(tokenizedString, "$(pid)",      "$(lastPid)");
		tokenizedString = replace(tokenizedString, "$(port)",     "$(remotePort)");
		// When lastTab is "Local" the host token becomes "localhost" here, before the table loop
		// would insert remoteHost's value; this includes a $(host) renamed just above.
		if ( (getOptionValueString("lastTab") != null) &&
				(getOptionValueString("lastTab").equals("Local")) )
			tokenizedString = replace(tokenizedString, "$(remoteHost)",    "localhost");

		// Each is computed only when its token is present; $(now) uses the 16-character raw format
		// and $(rndByte) a fresh three-digit number.
		if ( tokenizedString.indexOf("$(now)") >= 0 )
			tokenizedString = replace(tokenizedString, "$(now)", now(DATE_FORMAT_APPX_RAW) );
		if ( tokenizedString.indexOf("$(rndByte)") >= 0 )
			tokenizedString = replace(tokenizedString, "$(rndByte)", rndByteString());

		// replace matches ignoring case, so $(RemoteHost) is substituted as well; each row's tag
		// is looked up once per call, and reading it fills that row's cache slot.
		for ( Object[] option:options ) {

			if ( tokenizedString.indexOf("$("+option[OPTION_TAG]+")") >= 0 )
				tokenizedString = replace(tokenizedString, "$("+option[OPTION_TAG]+")", getOptionValueString((String)option[OPTION_TAG]));
		}

		// Slash adjustment runs after substitution, so separators inside inserted values are
		// converted too: on a '/' system "C:\x\$(themeName)" with themeName "default" ends as
		// "C:/x/default".
		if ( adjustSlashes ) {
			if ( File.separatorChar == '/' )
				tokenizedString = tokenizedString.replace( '\\', '/' );
			else
				tokenizedString = tokenizedString.replace( '/', '\\' );
		}

		return tokenizedString;
	}

	// Before reset has built optionPointers the JVM's user.home is used directly; afterwards the
	// userHome option, read through the expanding getter. Either way ".appx" is appended, e.g.
	// "/home/u/.appx".
	public static final String getClientUserHome() {
		if ( Globals.optionPointers == null )
			return getSysProp("user.home")+File.separatorChar+".appx";
		else
			return getOptionValueString("userHome")+File.separatorChar+".appx";
	}

	// Returns whatever setServerConstants stored on this instance, null until then.
	public Hashtable getServerConstants() {
		return serverConstants;
	}

	/**
	 * Returns the current globals.
	 * @return the current globals instance.
	 */
	public static Globals getCurrentGlobals() {
		// Lazy start: the first call runs reset, which also builds optionPointers and the cache;
		// the instance's INI fields stay unset until setIniFile.
		if (currentGlobals == null)
			reset();
		return currentGlobals;
	}

	// Falls back to getIniFileDefault while setIniFile has not stored a path; either call may run
	// reset if no instance exists yet.
	public static final String getIniFile() {
		return (getCurrentGlobals().iniFile == null) ? getIniFileDefault() : getCurrentGlobals().iniFile;
	}

	// With userHome "/home/u" this gives "/home/u/.appx/preferences.ini", joined with the platform
	// separator.
	private static final String getIniFileDefault() {
		return getClientUserHome()+File.separatorChar+Globals.DEFAULT_INI_FILENAME;
	}

	// idx is a row index into options, such as one from getOptionMapping, not a position among
	// visible rows.
	public static final boolean getOptionAutoSave( int idx ) {
		return ((Boolean)Globals.options[idx][OPTION_AUTOSAVE]).booleanValue();
	}

	/*
	 * Retrieve the Pointer table to map screen order to option table order
	 */
	public static final int[] getOptionMapping() {
		return getOptionMapping( null );
	}

	// Lists, in table order, the row indices that are visible in section, or in all sections when
	// section is null. A row is visible when its hidden flag is the Boolean.FALSE constant or
	// showExperimental is on. The array is sized by getOptionCount with the same test, so the two
	// filters must stay identical for the fill to match the size. For "SSL" it returns six
	// indices: the header row and five options.
	public static final int[] getOptionMapping(String section) {
		int      cnt   = getOptionCount(section);
		int[]    result = null;
		int		 idx  = 0;

		// No visible rows, such as the all-hidden Experimental section while showExperimental is
		// off, gives null rather than an empty array.
		if ( cnt <= 0 )
			return null;

		result = new int[cnt];
		for ( int i=0; i<Globals.options.length; i++ ) {
			// The hidden test compares by identity, so new rows must use Boolean.FALSE itself; a
			// separately constructed false Boolean would count as hidden.
			if ( ((section == null) || Globals.options[i][OPTION_SECTION].equals(section))
					&& ((Globals.options[i][OPTION_HIDDEN] == Boolean.FALSE) ||
							Globals.getOptionValueBoolean("showExperimental")) )
				result[idx++] = i;
		}

		return result;
	}

	// Counts every row, header rows and hidden ones included.
	public static final int getCompleteOptionCount() {
		return Globals.options.length;
	}

	public static final int getOptionCount() {
		return getOptionCount( null );
	}

	// Applies the same section and visibility test as getOptionMapping; header rows count like any
	// other row.
	public static final int getOptionCount(String section) {
		int cnt = 0;

		for( Object[] option:Globals.options)
			if ( (section == null) || option[OPTION_SECTION].equals(section) ) {
				if ( (option[OPTION_HIDDEN] == Boolean.FALSE) ||
						Globals.getOptionValueBoolean("showExperimental") ) {
					cnt++;
				}
			}

		return cnt;
	}

	public static final Object getOptionDataType( int idx ) {
		return Globals.options[idx][OPTION_DATATYPE];
	}

	// For list-backed rows this is null until populateScanLists installs the list, except the two
	// debug levels, which hold AppxDebug.severityText from class load.
	public static final Object getOptionDataList( int idx ) {
		return Globals.options[idx][OPTION_DATALIST];
	}

	// Unknown tags print the tag and a stack trace to stderr and yield null; known ones go to the
	// index form.
	public static final String getOptionDefaultValueString(String tag) {
		Integer ptr = optionPointers.get(tag);
		if ( ptr != null )
			return getOptionDefaultValueString( ptr.intValue() );
		else {
			System.err.println("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}

		return null;
	}

	public static final String getOptionDescription( int idx ) {
		return (String)Globals.options[idx][OPTION_DESC];
	}

	// While CharView.currentView is connected, only rows flagged editable at runtime may change;
	// with no connection every row, headers included, is editable.
	public static final boolean getOptionEditable( int idx ) {
		if ( (CharView.currentView != null) && CharView.currentView.isConnected() ) {
			if ( ((Boolean)Globals.options[idx][OPTION_EDIT_AT_RUNTIME]).booleanValue() == false )
				return false;
		}

		return true;
	}

	// An unknown tag is reported on stderr and answers false, so callers treat it as locked.
	public static final boolean getOptionEditable( String tag ) {
		Integer ptr = optionPointers.get(tag);
		if ( ptr != null )
			return getOptionEditable( ptr.intValue() );
		else {
			System.err.println("Globals.getOptionEditable() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}

		return false;
	}

	// Gives the default as display text: String rows return it as is, Integer rows use it as an
	// index into the row's list, so debugNotifyLevel's default 6 reads severityText[6]. Float and
	// Boolean rows yield null. A missing list or an index past its end is caught and printed, and
	// null is returned.
	public static final String getOptionDefaultValueListString( int idx ) {
		Object   obj = Globals.options[idx][OPTION_DEFAULT];
		String   result = null;

		if ( obj == null )
			return null;

		try {
			if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
				result = (String)obj;
			else
			if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class ) {
				String[] list = (String[])(Globals.options[idx][OPTION_DATALIST]);
				result = list[((Integer)obj).intValue()];
			}
		} catch ( Exception e ) {
			System.err.println("Globals.getOptionDefaultValueString() failed.  Exception="+e );
		}

		return result;
	}

	// Converts the default column to text by the row's data type with no $(tag) expansion, so
	// cacheRoot gives "$(userClientRoot)", a separator and "cache". saveToIniFile compares raw
	// values against this, keeping both sides unexpanded; a data type outside the four leaves
	// null.
	public static final String getOptionDefaultValueString( int idx ) {
		Object   obj = Globals.options[idx][OPTION_DEFAULT];
		String   result = null;

		if ( obj == null )
			return null;

		try {
			if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
				result = (String)obj;
			else
			if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
				result = ((Integer)obj).toString();
			else
			if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
				result = ((Float)obj).toString();
			else
			if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
				result = ((Boolean)obj).toString();
		} catch ( Exception e ) {
			System.err.println("Globals.getOptionDefaultValueString() failed.  Exception="+e );
		}

		return result;
	}

	// True for rows set with force, or set without force when the row's auto-save flag is true;
	// once an INI file has loaded, saveToIniFile writes only these rows.
	public static final boolean getOptionForceSave( int idx ) {
		return ((Boolean)Globals.options[idx][OPTION_FORCESAVE]).booleanValue();
	}

	// Returns column 12 as stored; most rows hold null there.
	public static final String getOptionOldTag( int idx ) {
		return (String)Globals.options[idx][OPTION_OLD_TAG];
	}

	public static final String getOptionSection( int idx ) {
		return (String)Globals.options[idx][OPTION_SECTION];
	}

	public static final String getOptionTag( int idx ) {
		return (String)Globals.options[idx][OPTION_TAG];
	}

	// Returns the stored value object with no default fallback, conversion or expansion, so an
	// unset option gives null here even when it has a default.
	public static final Object getOptionValue( String tag ) {
		Object   result = null;
		Integer      ptr = optionPointers.get(tag);

		if ( ptr != null ) {
			int idx = ptr.intValue();
			result = Globals.options[idx][OPTION_VALUE];
		} else {
			System.err.println("Globals.getOptionValue() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}
		return result;
	}

	// Converts by the row's type: a String row is true only for "true" in any case, an Integer row
	// for nonzero, a Float row when its whole part is nonzero, so 0.5 is false. Conversion errors
	// print and leave false; unknown tags print with a stack trace and also give false.
	public static final boolean getOptionValueBoolean( String tag ) {
		boolean  result = false;
		Integer      ptr = optionPointers.get(tag);
		          	 
		if ( ptr != null ) {
			int idx = ptr.intValue();
			Object obj = Globals.options[idx][OPTION_VALUE];
			// An unset value falls back to the default; a row with neither yields false.
			if ( obj == null )
			   obj = Globals.options[idx][OPTION_DEFAULT];

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					result = new Boolean((String)obj).booleanValue();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					result = ((Integer)obj).intValue() != 0;
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					result = ((Float)obj).intValue() != 0;
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					result = ((Boolean)obj).booleanValue();
			} catch ( Exception e ) {
				System.err.println("Globals.getOptionValueBoolean() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.getOptionValueBoolean() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}

		return result;
	}

	// Same lookup and fallback as the boolean getter: String rows are parsed, so "2.5" gives 2.5f,
	// and Boolean rows map to 1 or 0. Parse failures and unknown tags leave 0.
	public static final float getOptionValueFloat( String tag ) {
		float    result = 0f;
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();
			Object obj = Globals.options[idx][OPTION_VALUE];
			if ( obj == null )
			   obj = Globals.options[idx][OPTION_DEFAULT];

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					result = Float.parseFloat((String)obj);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					result = ((Integer)obj).intValue();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					result = ((Float)obj).floatValue();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					result = ((Boolean)obj).booleanValue() ? 1 : 0;
			} catch ( Exception e ) {
				System.err.println("Globals.getOptionValueFloat() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.getOptionValueFloat() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}

		return result;
	}

	// Float values are truncated by intValue, so screenAspect's default 2.625 reads as 2; String
	// rows go through Integer.parseInt, and non-numeric text leaves 0.
	public static final int getOptionValueInteger( String tag ) {
		int      result = 0;

		// The only getter that tolerates a missing tag map, returning 0 before reset has run.
		if ( optionPointers == null )
			return 0;
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();
			Object obj = Globals.options[idx][OPTION_VALUE];
			if ( obj == null )
			   obj = Globals.options[idx][OPTION_DEFAULT];

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					result = Integer.parseInt((String)obj);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					result = ((Integer)obj).intValue();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					result = ((Float)obj).intValue();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					result = ((Boolean)obj).booleanValue() ? 1 : 0;
			} catch ( Exception e ) {
				System.err.println("Globals.getOptionValueInteger() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.getOptionValueInteger() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}

		return result;
	}

	// Shorthand that falls back to the default and uses the expansion cache.
	public static final String getOptionValueString( String tag ) {
		return getOptionValueString( tag, true );
	}

	public static final String getOptionValueString( String tag, boolean useDefault ) {
		return getOptionValueString( tag, useDefault, true );
	}

	// Reads the stored value, or the default when useDefault is set, with no expansion or cache:
	// String rows return the text, Integer rows the list entry at that index, Float and Boolean
	// rows null.
	public static final String getRawOptionValueListString( String tag, boolean useDefault ) {
		Integer      ptr = optionPointers.get(tag);
		String       result = null;
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Object obj = Globals.options[idx][OPTION_VALUE];
			if ( (obj == null) && useDefault )
			   obj = Globals.options[idx][OPTION_DEFAULT];
			
			if ( obj == null )
				return null;
			
			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					result = (String)obj;
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class ) {
					String[] list = (String[])(Globals.options[idx][OPTION_DATALIST]);
					result = list[((Integer)obj).intValue()];
				}
			} catch ( Exception e ) {
				System.err.println("Globals.getRawOptionValueListString() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.getRawOptionValueListString() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}
		
		return result;
		
	}

	// List-aware twin of the three-argument getOptionValueString, sharing expandedCache with it by
	// row index. Integer rows translate their index through the DATALIST column, so a
	// displayNumber of 1 reads as displayList[1], which is "1".
	public static final String getOptionValueListString( String tag, boolean useDefault, boolean useExpandedCache ) {
		Integer      ptr = optionPointers.get(tag);
		String       result = null;
		if ( ptr != null ) {
			int idx = ptr.intValue();
			// Recomputes on a cache miss or when the caller bypasses the cache; a null result is
			// stored as null, so the next call recomputes again.
			if ( (Globals.expandedCache[idx] == null) || (!useExpandedCache) ) {
				Object obj = Globals.options[idx][OPTION_VALUE];
				if ( (obj == null) && useDefault )
				   obj = Globals.options[idx][OPTION_DEFAULT];

				if ( obj == null )
					return null;

				try {
					if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
						result = (String)obj;
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class ) {
						String[] list = (String[])(Globals.options[idx][OPTION_DATALIST]);
						result = list[((Integer)obj).intValue()];
					}
				} catch ( Exception e ) {
					System.err.println("Globals.getOptionValueListString() failed.  Exception="+e );
				}

				// With the cache, the text is expanded when the row's expand flag is the
				// Boolean.TRUE constant and passed to Secure.createDirs when its create flag is;
				// without the cache this method neither expands nor calls createDirs.
				if ( useExpandedCache ) {
					if ( Globals.options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE)
						Globals.expandedCache[idx] = expandAppxString( result, false );
					else
						Globals.expandedCache[idx] = result;

					if ( Globals.options[idx][OPTION_CREATEDIRS] == Boolean.TRUE )
						Secure.createDirs( Globals.expandedCache[idx] );
				}
			}

			// A cache hit returns the stored text directly, skipping the value column, the list
			// lookup and createDirs.
			if ( useExpandedCache )
				result = Globals.expandedCache[idx];
		} else {
			System.err.println("Globals.getOptionValueListString() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}
		return result;
	}

	// Text of the stored value, or of the default when useDefault is set, with tokens left
	// unexpanded; saveToIniFile writes this form so $(tag) references survive a round trip through
	// the INI file.
	public static final String getRawOptionValueString( String tag, boolean useDefault ) {
		Integer      ptr = optionPointers.get(tag);
		String       result = null;
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Object obj = Globals.options[idx][OPTION_VALUE];
			if ( (obj == null) && useDefault )
			   obj = Globals.options[idx][OPTION_DEFAULT];
			
			if ( obj == null )
				return null;
			
			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					result = (String)obj;
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					result = ((Integer)obj).toString();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					result = ((Float)obj).toString();
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					result = ((Boolean)obj).toString();
			} catch ( Exception e ) {
				System.err.println("Globals.getRawOptionValueString() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.getRawOptionValueString() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}
		
		return result;
	}
	
	// Main string getter: useDefault decides whether an unset value falls back to the default, and
	// useExpandedCache whether the expanded text is stored in and served from expandedCache. Both
	// paths expand $(tag) tokens when the row's expand flag is set and pass the result to
	// Secure.createDirs when its create flag is set, so reading a path option such as cachePath
	// reaches that call; the cached path does so once per fill of the slot.
	public static final String getOptionValueString( String tag, boolean useDefault, boolean useExpandedCache ) {
		Integer      ptr = optionPointers.get(tag);
		String       result = null;
		if ( ptr != null ) {
			int idx = ptr.intValue();
			// Any setter clears this slot, so the next cached read recomputes; options expanded
			// from the changed one keep their own slots.
			if ( (Globals.expandedCache[idx] == null) || (!useExpandedCache) ) {
				Object obj = Globals.options[idx][OPTION_VALUE];
				if ( (obj == null) && useDefault )
				   obj = Globals.options[idx][OPTION_DEFAULT];

				// An unset value with no usable default returns null before anything is cached.
				if ( obj == null )
					return null;

				try {
					if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
						result = (String)obj;
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
						result = ((Integer)obj).toString();
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
						result = ((Float)obj).toString();
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
						result = ((Boolean)obj).toString();
				} catch ( Exception e ) {
					System.err.println("Globals.getOptionValueString() failed.  Exception="+e );
				}

				if ( useExpandedCache ) {
					if ( Globals.options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE)
						Globals.expandedCache[idx] = expandAppxString( result, false );
					else
						Globals.expandedCache[idx] = result;

					if ( Globals.options[idx][OPTION_CREATEDIRS] == Boolean.TRUE )
						Secure.createDirs( Globals.expandedCache[idx] );
				} else {
					// not useExpandedCache
					if ( Globals.options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE)
						result = expandAppxString( result, false );

					if ( Globals.options[idx][OPTION_CREATEDIRS] == Boolean.TRUE )
						Secure.createDirs( result );

				}
			}

			// With the cache, the answer is always the slot just filled or found, never the local
			// result.
			if ( useExpandedCache )
				result = Globals.expandedCache[idx];
		} else {
			System.err.println("Globals.getOptionValueString() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}
		return result;
	}

	// Delegates to Secure.getSystemProperty; the options initializer calls it, so it runs during
	// class loading.
	private static final String getSysProp( String key ) {
		return Secure.getSystemProperty( key );
	}

	// Besides Java's ISO control characters, treats the range '!' through '(' as control, that is
	// ! " # $ % & ' and (; the space itself is not included.
	public static boolean isISOControl(char c) {
		if ( Character.isISOControl(c) )
			return true;
		if ( ( c > ' ' ) && ( c <= '(' ) )
			return true;
		return false;
	}

	// Matches "Windows" anywhere in os.name, case-sensitively, reading the property with
	// System.getProperty directly rather than through getSysProp.
	public static boolean isWindowsOS() {
		String  osName = System.getProperty("os.name");
		if ( osName.indexOf("Windows") != -1 )
			return true;
		else
			return false;
	}

	// Fills the choice lists first so list-backed rows have entries in the editor; passes true
	// where launchEditorNoSave passes false.
	public static final void launchEditor() {
		populateScanLists();
		new PropertySheet( true, null );
	}

	public static final void launchEditorNoSave() {
		launchEditorNoSave( null );
	}

	// section goes to PropertySheet as given; the no-argument form sends null.
	public static final void launchEditorNoSave( String section ) {
		populateScanLists();
		new PropertySheet( false, section );
	}

	// Formats the current time in the default time zone and keeps the first 16 characters. In the
	// raw format year through seconds take 14 characters and "SS" prints milliseconds with at
	// least two digits, so 5 ms gives "05" while 123 ms gives "123", cut to "12". A null format
	// uses the raw one; any other format must yield at least 16 characters or substring throws.
	public static final String now(String format) {
		SimpleDateFormat sdf;
		Calendar		 cal = Calendar.getInstance( TimeZone.getDefault() );

		if ( format == null )
			sdf    = new SimpleDateFormat( DATE_FORMAT_APPX_RAW );
		else
			sdf    = new SimpleDateFormat(format);

		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(cal.getTime()).substring(0,16);
	}

	// Replaces only the first match, compared ignoring case, so replace("a$(HOST)b$(host)",
	// "$(host)", "x") gives "axb$(host)". A null target or search string returns the target
	// unchanged, and a null newString deletes the match.
	public static final String replace( String searchTarget, String searchString, String newString ) {
		int		  index;
		String	  leftPart, rightPart;

		if ( (searchTarget == null) || (searchString == null) ) {
			return searchTarget;
		}

		index = searchTarget.toLowerCase().indexOf(searchString.toLowerCase());

		if ( index < 0 ) {
			return searchTarget;
		}

		if ( index > 0 ) {
			leftPart = searchTarget.substring( 0, index );
		} else
			leftPart = "";

		if ( newString != null ) {
			rightPart = newString;
		} else
			rightPart = "";

		// The tail is appended only when the match does not end the string.
		if ( index + searchString.length() < searchTarget.length() ) {
			rightPart += searchTarget.substring( index+searchString.length() );
		}

		return leftPart+rightPart;
	}

	// Drops every expanded value at once; needed after changing an option that others are expanded
	// from, since setters clear only their own slot.
	public static final void resetExpandedCache() {
		expandedCache = new String[options.length];
	}

	// Creates a fresh instance and rebuilds the tag map and cache, but leaves the static options
	// table as it is, so stored values, force-save flags and installed lists carry over. For a tag
	// in two rows the later put wins, so presentationMode maps to its Startup row.
	public static final void reset() {
		// Cleared so the next getDefaultEditInsets call reads the inset options again.
		defaultEditInsets = null;
		currentGlobals    = new Globals();
		optionPointers    = new Hashtable<Object, Integer>();

		for ( int i=0; i<Globals.options.length; i++ ) {
			optionPointers.put(Globals.options[i][OPTION_TAG], new Integer(i));
		}
		// The cache is rebuilt last, sized from options.length like the map.
		resetExpandedCache();
	}

	// Writes through the current instance's INIFile; a null profile saves under "Default:".
	public static final void save( String profileName ) {
		getCurrentGlobals().saveToIniFile( profileName, false );
	}

	public static final void save( String profileName, boolean forceUpdate ) {
		getCurrentGlobals().saveToIniFile( profileName, forceUpdate );
	}

	/**
	 * Sets the current globals.
	 * @param newGlobals the Globals instance that will be used as current.
	 */
	public static void setCurrentGlobals(Globals newGlobals) {
		// Does not rebuild optionPointers or the cache; passing null makes the next
		// getCurrentGlobals call run reset.
		currentGlobals = newGlobals;
	}

	// Order matters: reset discards the previous instance, and the path is stored on the new one
	// before loadFromIniFile reads it back through getIniFile. A null profileName lets the INI
	// file choose the profile.
	public static final void setIniFile( String iniFile, String profileName ) {
		reset();
		getCurrentGlobals();
		currentGlobals.iniFile = iniFile;
		currentGlobals.loadFromIniFile( profileName );
	}

	// A null value restores the row's OldValue column, which holds Boolean.TRUE for embedApplet
	// and showDateScans and null for every other row; other text is parsed by the row's type.
	// Unlike the other setters it leaves the force-save flag as it is, and an empty string is
	// parsed rather than clearing the value, so for an Integer row it fails, prints and keeps the
	// previous value.
	public static final void setOptionOldValue( String tag, String value ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.expandedCache[idx] = null;

			if ( value == null )
				Globals.options[idx][OPTION_VALUE] = Globals.options[idx][OPTION_OLD_VAL];
			else {
				try {
					if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
						Globals.options[idx][OPTION_VALUE]  = value;
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
						Globals.options[idx][OPTION_VALUE]  = new Integer(value);
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
						Globals.options[idx][OPTION_VALUE]  = new Float(value);
					else
					if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
						Globals.options[idx][OPTION_VALUE]  = new Boolean(value);
				} catch ( Exception e ) {
					System.err.println("Globals.setOptionOldValue() failed.  Exception="+e );
				}
			}
		} else {
			System.err.println("Globals.setOptionOldValue() failed.  Unknown Option Tag="+tag );
			Thread.dumpStack();
		}


	}

	// Stores a boolean in whatever type the row declares: "true" or "false" text, 1 or 0, 1.0 or
	// 0.0, or a Boolean.
	public static final void setOptionValue( String tag, boolean value ) {
		setOptionValue( tag, value, false );
	}

	public static final void setOptionValue( String tag, boolean value, boolean force ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.expandedCache[idx] = null;
			// force sets the flag to TRUE; without force the flag is reset to the row's auto-save
			// flag, so an earlier forced set stops counting once the option is set again without
			// force.
			if ( force )
				Globals.options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			else
				Globals.options[idx][OPTION_FORCESAVE] = Globals.options[idx][OPTION_AUTOSAVE];

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					Globals.options[idx][OPTION_VALUE] = value+"";
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					Globals.options[idx][OPTION_VALUE] = new Integer(value ? 1 : 0);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					Globals.options[idx][OPTION_VALUE] = new Float(value ? 1 : 0);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					Globals.options[idx][OPTION_VALUE] = new Boolean(value);
			} catch ( Exception e ) {
				System.err.println("Globals.setOptionValue() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="+tag );
		}
	}

	public static final void setOptionValue( String tag, float value ) {
		setOptionValue( tag, value, false );
	}

	// float values go into Integer rows truncated by the cast, so 2.9f stores 2; Boolean rows
	// store true for any nonzero value, including 0.1f; String rows store Java's float text, such
	// as "6.0".
	public static final void setOptionValue( String tag, float value, boolean force ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.expandedCache[idx] = null;
			if ( force )
				Globals.options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			else
				Globals.options[idx][OPTION_FORCESAVE] = Globals.options[idx][OPTION_AUTOSAVE];

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					Globals.options[idx][OPTION_VALUE] = value+"";
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					Globals.options[idx][OPTION_VALUE] = new Integer((int)value);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					Globals.options[idx][OPTION_VALUE] = new Float(value);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					Globals.options[idx][OPTION_VALUE] = new Boolean(value != 0 );
			} catch ( Exception e ) {
				System.err.println("Globals.setOptionValue() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="+tag );
		}

	}

	public static final void setOptionValue( String tag, int value ) {
		setOptionValue( tag, value, false );
	}

	// int values become text for String rows, so 8060 stores "8060", and true for any nonzero
	// value in Boolean rows. An unknown tag prints without a stack trace, unlike the getters.
	public static final void setOptionValue( String tag, int value, boolean force ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.expandedCache[idx] = null;
			if ( force )
				Globals.options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			else
				Globals.options[idx][OPTION_FORCESAVE] = Globals.options[idx][OPTION_AUTOSAVE];

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					Globals.options[idx][OPTION_VALUE] = value+"";
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					Globals.options[idx][OPTION_VALUE] = new Integer(value);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					Globals.options[idx][OPTION_VALUE] = new Float(value);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					Globals.options[idx][OPTION_VALUE] = new Boolean(value != 0);
			} catch ( Exception e ) {
				System.err.println("Globals.setOptionValue() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="+tag );
		}

	}

	public static final void setOptionValue( String tag, String value ) {
		setOptionValue( tag, value, false );
	}

	// Unknown tags are ignored without any message.
	private static final void setOptionList( String tag, String[] newList ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.options[idx][OPTION_DATALIST] = newList;
		}

	}

	// Stores a value chosen by its display text: String rows keep the text, and Integer rows store
	// the index of the first list entry equal to it, so "1" in displayList {"0","1"} stores 1.
	// Text matching no entry, a Float or Boolean row, or a missing list (caught and printed)
	// leaves the value unchanged, although the cache slot and force-save flag have already been
	// updated.
	public static final void setOptionListValue( String tag, String value, boolean force ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.expandedCache[idx] = null;
			if ( force )
				Globals.options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			else
				Globals.options[idx][OPTION_FORCESAVE] = Globals.options[idx][OPTION_AUTOSAVE];

			// Null or empty text clears the value so getters fall back to the default.
			if ( ( value == null ) || ( value.length() == 0 ) ) {
				Globals.options[idx][OPTION_VALUE] = null;
				return;
			}

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					Globals.options[idx][OPTION_VALUE] = value;
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class ) {
					String[] list = (String[])(Globals.options[idx][OPTION_DATALIST]);
					for ( int i=0; i < list.length; i++ )
						if ( list[i].equals(value) ) {
							Globals.options[idx][OPTION_VALUE] = new Integer(i);
							return;
						}
				}

			} catch ( Exception e ) {
				System.err.println("Globals.setOptionListValue() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.setOptionListValue() failed.  Unknown Option Tag="+tag );
		}

	}

	// Parses text by the row's type: Integer and Float rows use their String constructors, and
	// Boolean rows take true only for "true" in any case, so "yes" stores false. A parse failure
	// prints and keeps the previous value, while the cache slot and force-save flag are already
	// updated. loadFromIniFile feeds every INI entry through here.
	public static final void setOptionValue( String tag, String value, boolean force ) {
		Integer      ptr = optionPointers.get(tag);
		if ( ptr != null ) {
			int idx = ptr.intValue();

			Globals.expandedCache[idx] = null;
			if ( force )
				Globals.options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			else
				Globals.options[idx][OPTION_FORCESAVE] = Globals.options[idx][OPTION_AUTOSAVE];

			// Empty and null both mean unset, so no option holds an empty string and getters
			// return its default instead.
			if ( ( value == null ) || ( value.length() == 0 ) ) {
				Globals.options[idx][OPTION_VALUE] = null;
				return;
			}

			try {
				if ( Globals.options[idx][OPTION_DATATYPE] == String.class )
					Globals.options[idx][OPTION_VALUE] = value;
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Integer.class )
					Globals.options[idx][OPTION_VALUE] = new Integer(value);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Float.class )
					Globals.options[idx][OPTION_VALUE] = new Float(value);
				else
				if ( Globals.options[idx][OPTION_DATATYPE] == Boolean.class )
					Globals.options[idx][OPTION_VALUE] = new Boolean(value);
			} catch ( Exception e ) {
				System.err.println("Globals.setOptionValue() failed.  Exception="+e );
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag="+tag );
		}

	}

	public void setServerConstants(Hashtable serverConstants) {
		this.serverConstants = serverConstants;
	}

	/**
	 * This method parses a string for a list of delimited strings.
	 * It returns a String[] containing each string in the list.
	 * Quotes <', "> are handled under the assumption that the string
	 * doesn't match the parameter delimeter.
	*/
	public static final String[] parseQuotedStrings(String sourceString) {
		String   workToken;
		String   workString;
		String   tokens[];
		int      tokenCount;

		// count how many strings we have
		tokenCount  = countQuotedStrings( sourceString );

		// if none, we're done
		if (tokenCount == 0) return null;

		// countQuotedStrings trims and walks the tokens the same way, so the array is filled
		// exactly.
		workString = sourceString.trim();
		tokens = new String[tokenCount];

		// Re-walks the trimmed string from the start, so a 'b c' "d" yields the three tokens a, 'b
		// c' and "d", quotes kept.
		tokenCount = 0;
		// loop through doing and assigning strings to the tokens array
		while ((workToken = parseFirstQuotedString(workString)) != null) {
			tokens[tokenCount] = workToken;
			tokenCount++;
			// Dropping the token by its length and trimming leaves the next token at the front; a
			// token from a trimmed, non-empty string is at least one character, so the loop always
			// advances.
			workString = workString.substring( workToken.length() ).trim();
		}
		return tokens;
	}

	// Counts tokens with the same walk parseQuotedStrings uses; null or blank input gives 0.
	public static final int countQuotedStrings(String sourceString) {
		String   workToken;
		String   workString;
		int      tokenCount;

		if ( sourceString == null ) return 0;

		workString = sourceString.trim();

		if (workString.length() < 1) return 0;

		tokenCount = 0;
		// count how many strings we have
		while ((workToken = parseFirstQuotedString(workString)) != null) {
			tokenCount++;
			workString = workString.substring( workToken.length() ).trim();
		}

		return tokenCount;
	}

	// Returns the leading token of the trimmed string: characters up to the first whitespace
	// outside quotes, quotes kept. A quote of either kind opens a span that only the same kind
	// closes, so in 'say "hi" now' next the first token is 'say "hi" now'. An unclosed quote runs
	// to the end of the string.
	public static final String parseFirstQuotedString(String sourceString) {

		if (sourceString == null) return null;

		String workString = sourceString.trim();
		if (workString.length() < 1) return null;

		int length = workString.length();
		int idx    = 0;

		char quote = 0;

		// Continues on any non-whitespace character, or on any character at all while a quote is
		// open.
		while ( (idx < length) && (! ( Character.isWhitespace( workString.charAt(idx) )) || (quote != 0)) ) {
			char currChar = workString.charAt(idx);
			// A quote of the other kind inside an open span is ordinary text and does not close
			// it.
			if ( (currChar == '\'') || (currChar == '\"') ) {
				if ( quote == 0 ) {
					quote = currChar;
				} else {
					if ( currChar == quote )
						quote = 0;
				}
			}
			idx++;
		}

		return workString.substring( 0, idx );
	}

	// Removes one pair of outer quotes only when the string starts and ends with the same kind; a
	// lone quote mark is no pair and stays.
	public static final String stripQuotesFromString( String sourceString ) {
		if ( sourceString == null )
			return null;

		if ( ( sourceString.length() > 1 ) &&
			 ( ( sourceString.startsWith( "'" ) && sourceString.endsWith( "'" ) ) ||
			   ( sourceString.startsWith( "\"" ) && sourceString.endsWith( "\"" ) ) ) )
			return sourceString.substring( 1, sourceString.length() - 1 );
		else
			return sourceString;
	}

	// After removing one outer pair, deletes every remaining double quote and then every single
	// quote, so "it's" wrapped in double quotes becomes its.
	public static final String stripAllQuotesFromString( String sourceString ) {
		String resultString = stripQuotesFromString( sourceString);
		String part1, part2;
		int position;

		if ( resultString == null )
			return null;

		position = resultString.indexOf("\"");
		while ( position >= 0 ) {
			part1 = resultString.substring(0, position);
			part2 = resultString.substring(position+1);
			resultString = part1 + part2;

			position = resultString.indexOf("\"");
		}

		position = resultString.indexOf("'");
		while ( position >= 0 ) {
			part1 = resultString.substring(0, position);
			part2 = resultString.substring(position+1);
			resultString = part1 + part2;

			position = resultString.indexOf("'");
		}

		return resultString;
	}

	// Built once from the four editInset options, 0, 1, 0 and 0 by default, and returned as the
	// same Insets object until reset clears it.
	public static final Insets getDefaultEditInsets() {
		if ( defaultEditInsets == null ) {
			defaultEditInsets = new Insets( getOptionValueInteger("editInsetTop"), getOptionValueInteger("editInsetLeft"),
								getOptionValueInteger("editInsetBottom"), getOptionValueInteger("editInsetRight")
								);
		}
		return defaultEditInsets;
	}

	// Queries the platform each time rather than returning the fontList captured by
	// populateScanLists.
	public static String[] getFontList() {
		return getSystemFontNames();
	}

	// Resolves the screen chosen by displayNumber on first use and keeps its default
	// configuration; currentGC is never cleared, so later changes to displayNumber are not picked
	// up once it is set.
	public static GraphicsConfiguration getGraphicsConfiguration() {
		if ( currentGC == null ) {
            GraphicsEnvironment   ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[]      gDevs;
			gDevs = ge.getScreenDevices();
			currentDisplayNumber = getOptionValueInteger("displayNumber");

			// An index past the last screen, such as 2 on a one-screen system, falls back to
			// display 0 and stores 0 back into the option.
			if ( currentDisplayNumber >= gDevs.length ) {
				System.err.println("Display number "+currentDisplayNumber+" out of range, setting to display 0");
				currentDisplayNumber = 0;
				setOptionValue("displayNumber", 0);
			}

			currentGC = gDevs[currentDisplayNumber].getDefaultConfiguration();
		}

		return currentGC;
	}

	// Written only by getGraphicsConfiguration, alongside currentGC.
	private static int currentDisplayNumber = 0;
	// Cached result of getGraphicsConfiguration; null until its first call.
	private static GraphicsConfiguration currentGC;

	// END Static Methods
	/////////////////////////////////////////////////////////////////////////

   	private final void loadFromIniFile( String profileName ) {
       String section, keyword, datavalue, profile;
       int         idx, optionCount;

       // Creates the INIFile handle that saveToIniFile later writes through, and records the
       // boolean setIniFileName returns in iniFileLoaded.
       ini = new INIFile();
       iniFileLoaded = ini.setIniFileName( Globals.getIniFile() );

       // if a profileName was provided, don't override it with the INI profileName
		if ( profileName == null )
    	 profileName = ini.getIniString( "Default:", "profileName", "Default" );
	   // Section names are the profile, a colon and the row's section, so profile "Test" reads
	   // Options rows from "Test:Options", and a null profileName with no INI entry gives
	   // "Default:Options".
	   profile = profileName+":";

       optionCount = Globals.options.length;
       // Every row is read, header rows included, in table order; for a duplicated tag both rows
       // are read but each result lands in the later row.
       for ( idx=0; idx < optionCount; idx++ ) {
           section  = profile+getOptionSection(idx);
           keyword  = getOptionTag(idx);
           // The fallback is the option's current value without default, so a never-set option
           // gets null when its key is missing and stays unset; an option already set keeps its
           // value, in expanded form when its row expands, and that read can reach
           // Secure.createDirs.
           datavalue = ini.getIniString( section, keyword, getOptionValueString( keyword, false, false ) );
           // Goes through the String setter, so each row's force-save flag is reset to its
           // auto-save flag and empty INI text leaves the option unset.
           setOptionValue( keyword, datavalue );
       }
    }

   	// Writes to sections named as in loadFromIniFile, except that a null profileName here means
   	// "Default:" rather than the profile named in the INI file. Header rows are never written; any
   	// other row is written when force-saved, or every row when iniFileLoaded is false, in which
   	// case rows that are not force-saved get null. Ends with ini.save().
   	private final void saveToIniFile( String profileName, boolean forceUpdate ) {
   		String section, keyword, datavalue, profile;
   		int         idx, optionCount;
   		if ( profileName == null )
   			profile  = "Default:";
   		else
   			profile = profileName+":";

   		optionCount = Globals.options.length;
   		for ( idx=0; idx < optionCount; idx++ ) {
   			if ( ( getOptionForceSave(idx) || ( !iniFileLoaded ) ) &&
   					(!getOptionTag(idx).startsWith("[")) ) {
   				section   = profile+getOptionSection(idx);
   				keyword   = getOptionTag(idx);

   				datavalue = null;

   				// Only force-saved rows carry data: the raw value without default and without
   				// expansion, so a path keeps its $(tag) text.
   				if ( getOptionForceSave(idx) ) {
   					datavalue = getRawOptionValueString( keyword, false );

   					// A value equal to the default's text is written as null, e.g. autoTabOut
   					// forced to true matches its default "true"; an empty string is treated the
   					// same.
   					if ( (datavalue != null) && (datavalue.equals(getOptionDefaultValueString(keyword))) )
   						datavalue = null;

   					if ( (datavalue != null) && (datavalue.length() == 0) )
   						datavalue = null;
   				}

   				// Every row that passed the filter gets a setIniString call, with null when no
   				// value qualifies.
   				ini.setIniString( section, keyword, datavalue );
   			}
   		}
   	    ini.save();
   	}
}
