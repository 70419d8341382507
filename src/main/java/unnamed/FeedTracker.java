package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records which shows a feed page delivered while it was in front, and for how long, and reports
 * them as one "feed_show_display" event each time the page goes to the background. track is
 * called from the loader thread, the rest from the UI thread.
 */
public class FeedTracker {
    private final String page;
    private final Set<Long> showIds = new LinkedHashSet<>();
    private long resumedAt = -1;
    private boolean destroyed;

    public FeedTracker(String page) {
        this.page = page;
    }

    public synchronized void resume() {
        if (!destroyed) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void pause() {
        report();
        resumedAt = -1;
    }

    public synchronized void destroy() {
        report();
        resumedAt = -1;
        destroyed = true;
    }

    /**
     * Notes the shows among the rows of a loaded page.
     */
    public synchronized void track(List<ListItem> rows) {
        if (destroyed || rows == null) {
            return;
        }
        for (ListItem row : rows) {
            if (row instanceof ShowItem && row.data instanceof Show) {
                showIds.add(((Show) row.data).id);
            }
        }
    }

    private void report() {
        if (resumedAt < 0 || showIds.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("show_count", String.valueOf(showIds.size()));
        params.put("show_ids", TextUtils.join(",", new ArrayList<>(showIds)));
        params.put("duration", String.valueOf((SystemClock.elapsedRealtime() - resumedAt) / 1000));
        showIds.clear();
        try {
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "feed_show_display", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
