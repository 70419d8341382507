package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * Gets a list screen's next pictures ready: the first picture of each show of a loaded page is
 * fetched to Fresco's disk cache, while the screen is resumed and not destroyed.
 */
public class PlayerController {
    private final String tag;
    private volatile boolean paused;
    private volatile boolean destroyed;

    public PlayerController(String tag) {
        this.tag = tag;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
    }

    /**
     * Runs on the calling thread; skipped while paused or after destroy.
     */
    public void prefetch(List<Show> shows) {
        if (shows == null || paused || destroyed) {
            return;
        }
        int count = 0;
        for (Show show : shows) {
            if (paused || destroyed) {
                break;
            }
            if (show == null || show.images == null || show.images.isEmpty()) {
                continue;
            }
            Image image = show.images.get(0);
            String url = image == null ? null : (TextUtils.isEmpty(image.pic320Url) ? image.picUrl : image.pic320Url);
            if (!TextUtils.isEmpty(url)) {
                Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
                count++;
            }
        }
        Logger.d(tag, "prefetched " + count + " pictures");
    }
}
