/*
 * Holds one animated WebP frame's placement and the bitmap it is drawn into. The pending frame is
 * set with setWebPFrame alongside the size and offset setters; render then draws it into the
 * bitmap at full canvas size and frees it, and isRendered and getScaledBounds let the caller place
 * the result. dispose frees a frame that was never rendered and clears the flag. One thread may
 * set and render the frame while another reads rendered, which is why those two fields are
 * volatile.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.facebook.animated.webp.WebPFrame;

public class WebPFrameHolder {
    /**
     * Reused by every getScaledBounds call, so callers must copy it before scaling again.
     */
    public Rect bounds = new Rect();
    // 多线程读写
    public volatile WebPFrame webPFrame;
    public int offsetX;
    public int offsetY;
    public int canvasHeight;
    public int canvasWidth;
    public int frameWidth;
    public int frameHeight;

    public Bitmap bitmap;

    // 多线程读写
    public volatile boolean rendered = false;

    public int frameIndex;

    public WebPFrameHolder() {
    }

    public WebPFrameHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the shared bounds Rect, which the next call overwrites. Offsets count from the
     * canvas's top left: offset (10, 5), frame 100x50 at scale 2 gives (20, 10, 220, 110).
     */
    public Rect getScaledBounds(float scaleW, float scaleH) {
        int x = (int) (offsetX * scaleW);
        int y = (int) (offsetY * scaleH);

        int dstWidth = (int) (frameWidth * scaleW);
        int dstHeight = (int) (frameHeight * scaleH);

        bounds.set(x, y, x + dstWidth, y + dstHeight);
        return bounds;
    }

    /**
     * Synchronized with dispose so the frame cannot be disposed mid-render. The bitmap is cleared
     * to transparent first so that earlier pixels are not kept, and the bitmap must already be
     * set. The frame is released afterwards, so a second call does nothing until a new frame is
     * set.
     */
    public synchronized void render() {
        if (webPFrame == null) {
            return;
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        webPFrame.renderFrame(
                canvasWidth,
                canvasHeight,
                bitmap
        );
        rendered = true;
        webPFrame.dispose();
        webPFrame = null;
    }

    public synchronized void dispose() {
        // Clearing rendered first makes isRendered false even though the bitmap still holds the
        // last frame.
        rendered = false;
        if (webPFrame != null) {
            webPFrame.dispose();
            webPFrame = null;
        }
    }

    public boolean isRendered() {
        // A recycled or missing bitmap counts as not rendered, whatever the flag says.
        return bitmap != null && !bitmap.isRecycled() && rendered;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setCanvasSize(int canvasWidth, int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public void setFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public void setWebPFrame(WebPFrame webPFrame) {
        this.webPFrame = webPFrame;
    }
}
