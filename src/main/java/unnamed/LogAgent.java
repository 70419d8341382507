package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;

/**
 * Writes a typed performance record (such as an image CDN fetch) to the log as JSON.
 */
public final class LogAgent {

    private static final LogAgent instance = new LogAgent();

    public static LogAgent getInstance() {
        return instance;
    }

    /**
     * @param async true to serialize on a worker thread instead of the caller's
     */
    public void report(String type, Object record, boolean async) {
        Runnable task = () -> {
            try {
                Logger.info("LogAgent", type + " " + LoganSquare.serialize(record));
            } catch (Exception e) {
                Logger.error("LogAgent", "report " + type + " failed: " + e);
            }
        };
        if (async) {
            WorkerPool.execute(task);
        } else {
            task.run();
        }
    }
}
