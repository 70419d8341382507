// Stand-in for Fresco animated-base / animated-webp 2.6.0 (AnimatedImageFrame), which no registry here serves. Written from this
// app's callers (live/gift/webp/WebpFrameDecoder, unnamed/WebPFrameHolder). Without the native WebP decoder the image
// pipeline hands out no animated images, so callers take their "not an animated WebP" path.
package com.facebook.imagepipeline.animated.base;

import android.graphics.Bitmap;

/** One frame of an animated image. */
public interface AnimatedImageFrame {
    void renderFrame(int width, int height, Bitmap bitmap);

    int getWidth();

    int getHeight();

    int getXOffset();

    int getYOffset();

    void dispose();
}
