// Stand-in for Fresco animated-base / animated-webp 2.6.0 (WebPFrame), which no registry here serves. Written from this
// app's callers (live/gift/webp/WebpFrameDecoder, unnamed/WebPFrameHolder). Without the native WebP decoder the image
// pipeline hands out no animated images, so callers take their "not an animated WebP" path.
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;

/** One WebP frame held as a bitmap at its offset in the image. */
public class WebPFrame implements AnimatedImageFrame {
    private Bitmap frame;
    private final int xOffset;
    private final int yOffset;

    public WebPFrame(Bitmap frame, int xOffset, int yOffset) {
        this.frame = frame;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /** Draws the frame scaled to width x height into the top left of bitmap. */
    @Override
    public void renderFrame(int width, int height, Bitmap bitmap) {
        if (frame == null) {
            return;
        }
        new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, width, height), null);
    }

    @Override
    public int getWidth() {
        return frame == null ? 0 : frame.getWidth();
    }

    @Override
    public int getHeight() {
        return frame == null ? 0 : frame.getHeight();
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public void dispose() {
        frame = null;
    }
}
