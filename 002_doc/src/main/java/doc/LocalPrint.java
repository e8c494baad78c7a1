package doc;

/**
 * Local printing helpers. Globals reads the default input font while its option table
 * initialises, so nothing here may touch Globals.
 */
public class LocalPrint {

	// A logical font that every Java runtime provides, fixed width like the server's screens.
	public static final String getDefaultInputFontName() {
		return "Monospaced";
	}
}
