package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * Records, off the UI thread, that a show the user just published was put into the feed.
 */
public class FeedStatTask implements Runnable {
    private final FeedStatManager statManager;
    private final Show show;

    public FeedStatTask(FeedStatManager statManager, Show show) {
        this.statManager = statManager;
        this.show = show;
    }

    @Override
    public void run() {
        statManager.onShowInserted(show);
    }
}
