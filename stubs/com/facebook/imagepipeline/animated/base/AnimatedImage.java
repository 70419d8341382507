// Stand-in for Fresco animated-base / animated-webp 2.6.0 (AnimatedImage), which no registry here serves. Written from this
// app's callers (live/gift/webp/WebpFrameDecoder, unnamed/WebPFrameHolder). Without the native WebP decoder the image
// pipeline hands out no animated images, so callers take their "not an animated WebP" path.
package com.facebook.imagepipeline.animated.base;

/** A decoded animated image: its size, frames and total length. */
public interface AnimatedImage {
    int getWidth();

    int getHeight();

    int getFrameCount();

    /** Total length of one loop in milliseconds. */
    int getDuration();

    AnimatedImageFrame getFrame(int frameNumber);

    void dispose();
}
