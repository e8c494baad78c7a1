package debug;

/**
 * Debug settings shared by the client. The option table offers severityText as the choice list
 * of its debug levels, so the index of each name is its level.
 */
public class AppxDebug {

	public static final String[] severityText = { "Trace", "Debug", "Info", "Notice", "Warning", "Error", "Fatal" };

	// One bit per LogOptions flag, filled by Globals.updateDebugMask().
	public static int debugMask = 0;
}
