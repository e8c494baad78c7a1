package doc;

import java.io.File;

/**
 * Access to the local system that a security manager may refuse.
 */
public class Secure {

	// The property, or null where it can't be read.
	public static final String getSystemProperty( String key ) {
		try {
			return System.getProperty( key );
		} catch ( SecurityException e ) {
			return null;
		}
	}

	// Makes the folder and its parents when missing; a null path is ignored.
	public static final void createDirs( String path ) {
		if ( path != null )
			new File( path ).mkdirs();
	}
}
