/*
 * Static logging helpers, one per level; each appends the "[nice-camera] " prefix and the tag to a
 * new builder, and never reads the msg argument.
 */
package unnamed;

@SuppressWarnings("unused")
public class NiceLogger {
    private static final String PREFIX = "[nice-camera] ";

    // The message is built but not output anywhere.
    public static void logVerbose(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag).append(": ");
    }

    public static void logDebug(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag).append(": ");
    }

    public static void logInfo(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag).append(": ");
    }

    public static void logError(String tag, String msg) {
        new StringBuilder().append(PREFIX).append(tag).append(": ");
    }
}
