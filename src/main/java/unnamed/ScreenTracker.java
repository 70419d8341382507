package unnamed;

import android.os.SystemClock;

import java.util.List;

/**
 * Measures one list screen: how long it stayed in front (summed over resume/pause) and how many
 * rows it was given. Each pause logs the running totals under the screen's name.
 */
public class ScreenTracker {

    private final String screenName;
    private long resumedAt = -1L;
    private long visibleMillis;
    private int itemCount;

    public ScreenTracker(String screenName) {
        this.screenName = screenName;
    }

    public void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause() {
        if (resumedAt >= 0) {
            visibleMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1L;
        }
        Logger.info("ScreenTracker", screenName + " visible " + visibleMillis + " ms, " + itemCount + " items");
    }

    public void addItems(List<?> items) {
        if (items != null) {
            itemCount += items.size();
        }
    }

    public void onDestroy() {
        resumedAt = -1L;
        visibleMillis = 0L;
        itemCount = 0;
    }
}
