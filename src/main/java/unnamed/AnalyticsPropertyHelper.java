package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Properties of this device and user that accompany the analytics events, such as whether the
 * custom camera is supported. The last value set for a name wins.
 */
public final class AnalyticsPropertyHelper {

    private static final AnalyticsPropertyHelper instance = new AnalyticsPropertyHelper();

    private final Map<String, String> properties = new ConcurrentHashMap<>();

    public static AnalyticsPropertyHelper getInstance() {
        return instance;
    }

    public void setProperty(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        properties.put(name, value);
        Logger.debug("AnalyticsProperty", name + " = " + value);
    }
}
