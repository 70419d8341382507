// Stand-in for Fresco animated-base / animated-webp 2.6.0 (WebPImage), which no registry here serves. Written from this
// app's callers (live/gift/webp/WebpFrameDecoder, unnamed/WebPFrameHolder). Without the native WebP decoder the image
// pipeline hands out no animated images, so callers take their "not an animated WebP" path.
package com.facebook.animated.webp;

import com.facebook.imagepipeline.animated.base.AnimatedImage;

import java.util.ArrayList;
import java.util.List;

/** An animated WebP as a list of frames of equal length. */
public class WebPImage implements AnimatedImage {
    private final int width;
    private final int height;
    private final int duration;
    private final List<WebPFrame> frames = new ArrayList<>();

    public WebPImage(int width, int height, int duration, List<WebPFrame> frames) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.frames.addAll(frames);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getFrameCount() {
        return frames.size();
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public WebPFrame getFrame(int frameNumber) {
        return frames.get(frameNumber);
    }

    @Override
    public void dispose() {
        for (WebPFrame frame : frames) {
            frame.dispose();
        }
        frames.clear();
    }
}
