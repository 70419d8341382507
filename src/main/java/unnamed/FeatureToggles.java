package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feature switches for the running process, set from the remote config and the saved
 * preferences. A switch is on when its value is "yes" or "true" (any case) or a non-zero number;
 * an unset switch is off.
 */
public class FeatureToggles {
    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    /**
     * A null value clears the switch.
     */
    public static void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static boolean isEnabled(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null
                && ("yes".equalsIgnoreCase(value.toString()) || "true".equalsIgnoreCase(value.toString()));
    }
}
