/*
 * Frame requests run in order on a single worker thread, which alone opens, uses and releases the
 * retriever, so the retriever needs no locking. Each finished frame or error is handed to the
 * callback on the main thread. The cancelled flag is checked before a request is queued, when it
 * starts and before its result is delivered, so nothing reaches a callback after cancelLoading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the key frames of one video for the clip strip, one at a time on its own thread, each
 * scaled to itemWidth x itemHeight when those are set. Times are in microseconds; -1 asks for any
 * representative frame. cancelLoading drops the frames still asked for and lets the video go.
 */
public class KeyFrameConfig {
    public int itemWidth;
    public int itemHeight;

    private final Context context;
    private final Uri uri;
    private final long durationUs;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private MediaMetadataRetriever retriever;
    /**
     * Volatile because it is set on the caller's thread and read on the worker and main threads.
     */
    private volatile boolean cancelled;

    public KeyFrameConfig(Context context, Uri uri, long durationUs) {
        // The application context keeps this object from holding on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uri = uri;
        this.durationUs = durationUs;
    }

    public void getFrame(final long timeUs, final FrameLoadCallback callback) {
        if (cancelled) {
            return;
        }
        executor.execute(() -> {
            if (cancelled) {
                return;
            }
            try {
                // Opened on the first request and kept for the following ones.
                if (retriever == null) {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, uri);
                }
                // Clamps to the end of the video: with durationUs 5,000,000, a timeUs of 6,000,000
                // reads 5,000,000. The -1 request passes unchanged, and a durationUs of 0 or less
                // disables the clamp.
                long time = durationUs > 0 && timeUs > durationUs ? durationUs : timeUs;
                Bitmap frame = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    throw new IllegalStateException("no frame at " + time);
                }
                if (itemWidth > 0 && itemHeight > 0
                        && (frame.getWidth() != itemWidth || frame.getHeight() != itemHeight)) {
                    Bitmap scaled = Bitmap.createScaledBitmap(frame, itemWidth, itemHeight, true);
                    // createScaledBitmap can return its input, which must not be recycled.
                    if (scaled != frame) {
                        frame.recycle();
                    }
                    frame = scaled;
                }
                final Bitmap result = frame;
                WorkerPool.runOnUiThread(() -> {
                    if (!cancelled) {
                        callback.onSuccess(result);
                    }
                });
            } catch (final Exception e) {
                WorkerPool.runOnUiThread(() -> {
                    if (!cancelled) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    public void cancelLoading() {
        cancelled = true;
        // Queued behind any pending requests, which return at their cancelled check, so the
        // release never interrupts a frame being read.
        executor.execute(() -> {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                retriever = null;
            }
        });
        executor.shutdown();
    }
}
