/*
 * Event-logging entry points whose bodies are empty, so nothing is recorded; getEventCode returns
 * -1 for every event name.
 */
package unnamed;

public final class LogUtils2 {
    public static void logEvent(String eventName) {
    }

    public static void logEventWithData(String eventName, Object key, Object value) {
    }

    public static void logEventWithCount(String eventName, int count) {
    }

    public static void logEventWithParams(String eventName, Object key, Object value1, Object value2) {
    }

    public static int getEventCode(String eventName) {
        return -1;
    }

    public static void flush() {
    }
}
