// Stand-in for Fresco animated-base / animated-webp 2.6.0 (CloseableAnimatedImage), which no registry here serves. Written from this
// app's callers (live/gift/webp/WebpFrameDecoder, unnamed/WebPFrameHolder). Without the native WebP decoder the image
// pipeline hands out no animated images, so callers take their "not an animated WebP" path.
package com.facebook.imagepipeline.image;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

/** A closeable image holding an animated image result; closing disposes the image. */
public class CloseableAnimatedImage extends CloseableImage {
    private AnimatedImageResult imageResult;

    public CloseableAnimatedImage(AnimatedImageResult imageResult) {
        this.imageResult = imageResult;
    }

    public synchronized AnimatedImageResult getImageResult() {
        return imageResult;
    }

    @Override
    public synchronized void close() {
        if (imageResult != null) {
            imageResult.getImage().dispose();
            imageResult = null;
        }
    }

    @Override
    public synchronized boolean isClosed() {
        return imageResult == null;
    }

    @Override
    public synchronized int getSizeInBytes() {
        return isClosed() ? 0 : getWidth() * getHeight() * 4;
    }

    @Override
    public synchronized int getWidth() {
        return isClosed() ? 0 : imageResult.getImage().getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return isClosed() ? 0 : imageResult.getImage().getHeight();
    }
}
