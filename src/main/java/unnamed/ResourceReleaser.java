package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Frees what the main process set up for its whole life and nothing else closes: the image
 * loader's threads and caches.
 */
public final class ResourceReleaser {

    private ResourceReleaser() {
    }

    public static void release() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
    }
}
