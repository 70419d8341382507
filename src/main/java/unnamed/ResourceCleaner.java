package unnamed;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Frees what the feed leaves behind when it is destroyed: the decoded images held in the image
 * pipeline's memory caches (the disk cache is kept).
 */
public final class ResourceCleaner {

    private ResourceCleaner() {
    }

    public static void release() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
