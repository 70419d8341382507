package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Prefetches the images a screen is about to show. Each screen registers a QueueCursor under its
 * key; notifyReady drains that cursor on a WorkerPool thread, asking Fresco to fetch every URL to
 * the disk cache. A removed key or a null cursor stops it.
 */
public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    public final Map<String, QueueCursor> cursors = new ConcurrentHashMap<>();

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void setCursor(String key, QueueCursor cursor) {
        if (cursor == null) {
            cursors.remove(key);
        } else {
            cursors.put(key, cursor);
        }
    }

    public void remove(String key) {
        cursors.remove(key);
    }

    public void notifyReady(final String key) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                drain(key);
            }
        });
    }

    private void drain(String key) {
        QueueCursor cursor = cursors.get(key);
        while (cursor != null && cursor.isLoading() && cursor.hasNext()) {
            String url = cursor.next();
            if (!TextUtils.isEmpty(url)) {
                try {
                    Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor = cursors.get(key);
        }
    }

    /**
     * The URLs one screen has queued: next gives them in order and null once none is left.
     */
    public interface QueueCursor {
        boolean isLoading();

        boolean hasNext();

        String next();
    }
}
