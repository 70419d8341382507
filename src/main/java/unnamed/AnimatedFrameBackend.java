/*
 * Renders animation frames into caller-supplied bitmaps by delegating to a FrameRenderer built
 * from the current frame data. A listener pulls cached frames from the bitmap cache by frame
 * number. Width and height are read from that same frame data. Changing the bounds swaps in new
 * frame data and a new renderer together, so the renderer always matches frameInfo.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe
public class AnimatedFrameBackend implements BitmapRenderBackend {
    public final BitmapCache source;

    public AnimatedFrameData frameInfo;
    public final boolean allowPrefetch;
    public FrameRenderer renderer;

    // Supplies cached frames from the source to the renderer
    public final FrameRenderer.Listener frameCallback;

    public static final Class<?> TAG = AnimatedFrameBackend.class;

    public AnimatedFrameBackend(
            BitmapCache source, AnimatedFrameData frameInfo, boolean allowPrefetch) {
        // The listener must exist before the renderer is built below. It reads from the
        // constructor parameter, and rendered frames are reported nowhere.
        frameCallback =
                new FrameRenderer.Listener() {
                    @Override
                    public void onFrameRendered(int frameNumber, Bitmap bitmap) {
                    }

                    @Nullable
                    @Override
                    public CloseableReference<Bitmap> getCachedFrame(int frameNmber) {
                        return source.get(frameNmber);
                    }
                };

        this.source = source;
        this.frameInfo = frameInfo;
        this.allowPrefetch = allowPrefetch;
        this.renderer = new FrameRenderer(frameInfo, allowPrefetch, frameCallback);
    }

    @Override
    public boolean renderFrame(int frameNumber, Bitmap bitmapToRenderTo) {
        // Only IllegalStateException is caught: it is logged with the frame number and reported as
        // false, while other exceptions propagate.
        try {
            renderer.renderFrame(frameNumber, bitmapToRenderTo);
            return true;
        } catch (IllegalStateException e) {
            ErrorLogger.logError(
                    TAG, e, "Rendering of frame unsuccessful. Frame number: %d", frameNumber);
            return false;
        }
    }

    @Override
    public void setBounds(@Nullable Rect bounds) {
        AnimatedFrameData newFrameData = frameInfo.forBounds(bounds);

        // This is an identity check: when forBounds hands back the same object, the existing
        // renderer is kept and nothing is rebuilt.
        if (newFrameData == frameInfo) {
            return;
        }

        this.frameInfo = newFrameData;
        this.renderer = new FrameRenderer(frameInfo, allowPrefetch, frameCallback);
    }

    /**
     * @return animation height
     */
    @Override
    public int getHeight() {
        return this.frameInfo.getHeight();
    }

    /**
     * @return animation width
     */
    @Override
    public int getWidth() {
        return this.frameInfo.getWidth();
    }
}
