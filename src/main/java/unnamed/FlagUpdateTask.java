package unnamed;

/**
 * Clears a "new" flag in the preferences once the user has seen what it marks (run on WorkerPool,
 * off the main thread).
 */
public class FlagUpdateTask implements Runnable {

    private final String key;

    public FlagUpdateTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        PreferenceUtils.putBoolean(key, false);
    }
}
