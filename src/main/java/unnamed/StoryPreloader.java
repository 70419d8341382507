package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.live.story.data.StoryCell;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Fetches the first story media ahead of viewing: preload puts a url into the image pipeline's
 * disk cache; preloadVideos requests the first bytes of each cell's video off the UI thread, so
 * playback can start from a warm connection.
 */
public class StoryPreloader {
    private static StoryPreloader instance;

    public final Context context;

    private StoryPreloader(Context context) {
        this.context = context;
    }

    public static synchronized StoryPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new StoryPreloader(context.getApplicationContext());
        }
        return instance;
    }

    public void preload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImagePrefetcher.prefetch(Collections.singletonList(url)).subscribe((any, error) -> {
            if (error != null) {
                Logger.error("StoryPreloader", "preload failed " + url);
            }
        });
    }

    /**
     * Requests at most maxBytes of the video of each cell, one after another on a worker thread.
     */
    public void preloadVideos(final long maxBytes, final List<StoryCell> cells) {
        if (cells == null || cells.isEmpty() || maxBytes <= 0) {
            return;
        }
        WorkerPool.execute(() -> {
            for (StoryCell cell : cells) {
                if (cell == null || cell.media == null || cell.media.video == null || TextUtils.isEmpty(cell.media.video.url)) {
                    continue;
                }
                readHead(cell.media.video.url, maxBytes);
            }
        });
    }

    private static void readHead(String url, long maxBytes) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Range", "bytes=0-" + (maxBytes - 1));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while (total < maxBytes && (read = in.read(buffer)) != -1) {
                total += read;
            }
            in.close();
        } catch (Exception e) {
            Logger.error("StoryPreloader", "video preload failed " + url);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
