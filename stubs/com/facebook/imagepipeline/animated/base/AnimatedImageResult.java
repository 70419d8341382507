// Stand-in for Fresco animated-base / animated-webp 2.6.0 (AnimatedImageResult), which no registry here serves. Written from this
// app's callers (live/gift/webp/WebpFrameDecoder, unnamed/WebPFrameHolder). Without the native WebP decoder the image
// pipeline hands out no animated images, so callers take their "not an animated WebP" path.
package com.facebook.imagepipeline.animated.base;

/** The result of decoding an animated image. */
public class AnimatedImageResult {
    private final AnimatedImage image;

    public AnimatedImageResult(AnimatedImage image) {
        this.image = image;
    }

    public AnimatedImage getImage() {
        return image;
    }
}
