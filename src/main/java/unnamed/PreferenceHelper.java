package unnamed;

/**
 * Asynchronous access to the common settings (PreferenceUtils): a value is read on a worker
 * thread and handed to the callback on the main thread, so a view can check a "shown once" flag
 * without reading storage on the main thread. Writes are applied in the background.
 */
public final class PreferenceHelper {
    private static final PreferenceHelper instance = new PreferenceHelper();

    public interface Callback {
        /**
         * The stored text, "" when the key is missing.
         */
        void onResult(String value);
    }

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    /**
     * Starts the worker threads the reads run on.
     */
    public static void init() {
        WorkerPool.init();
    }

    public static void get(final String key, final Callback callback) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                final String value = PreferenceUtils.getString(key, "");
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(value);
                    }
                });
            }
        });
    }

    public static void put(String key, String value) {
        PreferenceUtils.putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceUtils.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean(key, value);
    }
}
