package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Collects the likes tapped in a live room and reports them together: the first like after a
 * report schedules the next report 2 s later, and stop() reports what is still pending at once.
 */
public class LiveTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long liveId;
    private int pendingLikes;

    private final Runnable sendLikesRunnable = new Runnable() {
        @Override
        public void run() {
            final int count = pendingLikes;
            pendingLikes = 0;
            if (count > 0 && liveId != 0) {
                final long lid = liveId;
                WorkerPool.execute(() -> LiveApi2.like(lid, count));
            }
        }
    };

    /** The room the likes count for. Likes still pending for the previous room are reported first. */
    public void setLiveId(long liveId) {
        if (this.liveId != liveId) {
            handler.removeCallbacks(sendLikesRunnable);
            sendLikesRunnable.run();
        }
        this.liveId = liveId;
    }

    /** One tapped like. */
    public void onLike() {
        pendingLikes++;
        if (pendingLikes == 1) {
            handler.postDelayed(sendLikesRunnable, 2000);
        }
    }

    /** Cancels the scheduled report and reports the pending likes now. */
    public void stop() {
        handler.removeCallbacks(sendLikesRunnable);
        sendLikesRunnable.run();
    }
}
