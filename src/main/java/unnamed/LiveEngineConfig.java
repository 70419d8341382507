package unnamed;

/**
 * Which streaming engine the anchor's camera page uses. The choice is read from the "live_engine"
 * preference when the instance is made: "3t" (the default, and the engine of the current
 * create-live screen) picks the 3T page, any other value the default engine's page.
 */
public final class LiveEngineConfig {
    private static LiveEngineConfig instance;

    private final boolean use3TEngine;

    private LiveEngineConfig() {
        use3TEngine = "3t".equalsIgnoreCase(PreferenceUtils.getString("live_engine", "3t"));
    }

    public static synchronized LiveEngineConfig getInstance() {
        if (instance == null) {
            instance = new LiveEngineConfig();
        }
        return instance;
    }

    public static boolean isUse3TEngine() {
        return getInstance().use3TEngine;
    }
}
