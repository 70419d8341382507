package unnamed;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * What happens to an image a drawee view loads: its progress, its failure, and its final image
 * with the size it came in. A listener overrides the steps it cares about.
 */
public interface OnImageChangeListener {

    /** Progress from 0 to 100; a load starts with 0. */
    default void onProgress(int progress) {
    }

    default void onFailure() {
    }

    default void onSuccess(ImageInfo imageInfo) {
    }
}
