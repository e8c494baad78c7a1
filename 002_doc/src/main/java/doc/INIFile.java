package doc;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An INI file of [Profile:Section] headers, such as [Default:Startup], and key=value lines.
 * Sections and keys keep the order they were read or added in, and what was read and not set is
 * written back on save.
 */
public class INIFile {

	private final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	private String iniFileName;

	// Remembers the file and reads it; true only when it was read.
	public boolean setIniFileName( String name ) {
		iniFileName = name;
		sections.clear();
		try {
			Map<String, String> keys = null;
			for ( String line : Files.readAllLines( new File(name).toPath(), StandardCharsets.UTF_8 ) ) {
				line = line.trim();
				if ( line.startsWith("[") && line.endsWith("]") )
					keys = section( line.substring( 1, line.length() - 1 ) );
				else
				if ( (keys != null) && (line.indexOf('=') > 0) && !line.startsWith(";") )
					keys.put( line.substring( 0, line.indexOf('=') ).trim(), line.substring( line.indexOf('=') + 1 ).trim() );
			}
			return true;
		} catch ( IOException e ) {
			return false;
		}
	}

	// The key's text in that section, or the default when the section or the key is absent.
	public String getIniString( String section, String key, String defaultValue ) {
		Map<String, String> keys = sections.get( section );
		if ( (keys == null) || !keys.containsKey( key ) )
			return defaultValue;
		return keys.get( key );
	}

	// A null value is written as an empty entry, which reads back as "".
	public void setIniString( String section, String key, String value ) {
		section( section ).put( key, (value == null) ? "" : value );
	}

	// Writes the whole file, making its folder when missing.
	public void save() {
		File file = new File( iniFileName ).getAbsoluteFile();
		file.getParentFile().mkdirs();

		try ( PrintWriter out = new PrintWriter( file, StandardCharsets.UTF_8 ) ) {
			for ( Map.Entry<String, Map<String, String>> section : sections.entrySet() ) {
				out.println( "[" + section.getKey() + "]" );
				for ( Map.Entry<String, String> key : section.getValue().entrySet() )
					out.println( key.getKey() + "=" + key.getValue() );
				out.println();
			}
		} catch ( IOException e ) {
			System.err.println("INIFile.save() failed.  Exception="+e );
		}
	}

	private Map<String, String> section( String name ) {
		Map<String, String> keys = sections.get( name );
		if ( keys == null ) {
			keys = new LinkedHashMap<String, String>();
			sections.put( name, keys );
		}
		return keys;
	}
}
