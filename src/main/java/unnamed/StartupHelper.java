package unnamed;

import android.content.Context;

/**
 * Records when the main process finished its background start work, so the time it took from
 * process start can be logged.
 */
public final class StartupHelper {

    private static final StartupHelper instance = new StartupHelper();

    public Context context;
    public long initTime;

    public static StartupHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.initTime = System.currentTimeMillis();
        Logger.info("StartupHelper", "start work done after " + (android.os.SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime()) + " ms");
    }
}
