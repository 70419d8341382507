package unnamed;

import android.content.Context;

import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;

/**
 * Counts the likes given from the feed during this run, per kind, and records each one with the
 * liked item and its position in the feed; also records each just-published show put into the feed.
 */
public final class FeedStatManager {
    private static final FeedStatManager instance = new FeedStatManager();

    private int showZans;
    private int replayZans;
    private int showInserts;
    /** The application context, handed in by the feed screen when it starts. */
    public Context application;

    private FeedStatManager() {
    }

    public static FeedStatManager getInstance() {
        return instance;
    }

    public synchronized void onZan(Show show, int position) {
        showZans++;
        Analytics.report("feed_show_zan", "position:" + position + " total:" + showZans,
                show == null ? null : show.id);
    }

    /** A show the user just published was put into the feed. */
    public synchronized void onShowInserted(Show show) {
        showInserts++;
        Analytics.report("feed_show_insert", "total:" + showInserts, show == null ? null : show.id);
    }

    public synchronized void onReplayZan(LiveReplay replay, int position) {
        replayZans++;
        Analytics.report("feed_replay_zan", "position:" + position + " total:" + replayZans,
                replay == null ? null : replay.lid);
    }
}
