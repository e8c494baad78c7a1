package example;

import doc.Globals;

/**
 * The preference store's caller: loads an INI file and an optional profile, applies each further
 * tag=value argument with force, prints a few expanded values and opens the editor, whose OK writes
 * the INI file.
 */
public class PreferencesExample {

	public static void main( String[] args ) {
		if ( args.length < 1 ) {
			System.out.println("usage: PreferencesExample iniFile [profile] [tag=value ...]");
			return;
		}
		int next = 1;
		String profile = null;
		if ( (args.length > 1) && (args[1].indexOf('=') < 0) )
			profile = args[next++];

		Globals.setIniFile( args[0], profile );
		if ( profile != null )
			Globals.setOptionValue( "profileName", profile );
		for ( ; next < args.length; next++ ) {
			int eq = args[next].indexOf('=');
			Globals.setOptionValue( args[next].substring(0, eq), args[next].substring(eq + 1), true );
		}

		System.out.println("iniFile:     "+Globals.getIniFile());
		System.out.println("cachePath:   "+Globals.getOptionValueString("cachePath"));
		System.out.println("windowTitle: "+Globals.getOptionValueString("windowTitle"));
		Globals.launchEditor();
	}
}
