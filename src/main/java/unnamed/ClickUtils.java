package unnamed;

import android.os.SystemClock;

/**
 * Guard against double taps: one click is let through per {@link #MIN_CLICK_INTERVAL_MS}, on
 * whatever view it lands.
 */
public class ClickUtils {

    public static final long MIN_CLICK_INTERVAL_MS = 500;

    private static long lastClickTime;

    /**
     * True when this click comes within the interval of the last one let through (so it is to be
     * ignored); false lets it through and starts a new interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
