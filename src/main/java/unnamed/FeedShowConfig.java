package unnamed;

import com.quaronia.live.feed.tagviews.VideoTagView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Orders the play, pause, start and stop requests of a feed's video cards: each request is run on
 * the UI thread in the order sent, and one that was overtaken by a newer request for the same
 * view before it ran is dropped. The requests hold their view weakly, so a view gone by then is
 * skipped.
 */
public class FeedShowConfig {

    /**
     * A request for one video view.
     */
    public abstract static class VideoMessage {
        final WeakReference<VideoTagView> viewRef;
        long serial;

        protected VideoMessage(WeakReference<VideoTagView> viewRef) {
            this.viewRef = viewRef;
        }

        abstract void apply(VideoTagView view);
    }

    private final AtomicLong serials = new AtomicLong();
    private final java.util.Map<VideoTagView, Long> latest = new java.util.WeakHashMap<>();

    public void send(final VideoMessage message) {
        final VideoTagView target = message == null ? null : message.viewRef.get();
        if (target == null) {
            return;
        }
        message.serial = serials.incrementAndGet();
        synchronized (latest) {
            latest.put(target, message.serial);
        }
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoTagView view = message.viewRef.get();
                if (view == null) {
                    return;
                }
                synchronized (latest) {
                    Long newest = latest.get(view);
                    if (newest != null && newest != message.serial) {
                        return;
                    }
                }
                try {
                    message.apply(view);
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            }
        });
    }
}
