package unnamed;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the local images the editor shows. An edited image is written again under the same
 * file name, so when a recorded file has changed since it was last recorded, its decoded copy is
 * dropped from the image caches and the next load reads the new content.
 */
public final class ImageUriManager {
    private static final ImageUriManager INSTANCE = new ImageUriManager();

    private final Map<Uri, Long> lastModified = new HashMap<>();

    private ImageUriManager() {
    }

    public static ImageUriManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return;
        }
        long modified = new File(uri.getPath()).lastModified();
        Long previous = lastModified.put(uri, modified);
        if (previous != null && previous != modified) {
            try {
                Fresco.getImagePipeline().evictFromCache(uri);
            } catch (Exception e) {
                // Fresco is not initialised (no image has been loaded through it yet).
                e.printStackTrace();
            }
        }
    }
}
