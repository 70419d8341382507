/*
 * Draws frames on one single-thread executor. prepare queues a task that sets the state, stickers,
 * filter and surface, so draw tasks queued later see them. Each draw builds a frame bitmap,
 * stretches it over a black canvas and recycles it. release stops new tasks and drops the surface,
 * after which draw returns false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;

import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.bean.YUVEntity;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Draws frames of the video, with its stickers, onto a surface, one at a time on its own thread.
 */
public class StickerVideoRenderer {

    public interface FrameDrawnListener {
        /** The renderer can take frames. */
        void onReady();
    }

    public interface RenderCompleteListener {
        void onRenderComplete();
    }

    VideoOperationState videoState;
    List<Bitmap> stickerBitmaps;
    NiceVideoGPUStickerFilter stickerFilter;
    Surface surface;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean released;

    /**
     * The fields are set on the executor thread, in queue order with the frames enqueued after
     * this call.
     */
    public void prepare(VideoOperationState state, List<Bitmap> stickers, NiceVideoGPUStickerFilter filter, Surface surface, FrameDrawnListener listener) {
        enqueue(() -> {
            videoState = state;
            stickerBitmaps = stickers;
            stickerFilter = filter;
            this.surface = surface;
            if (listener != null) {
                listener.onReady();
            }
        });
    }

    public void enqueue(Runnable task) {
        // After release, tasks are dropped; an executor that has been shut down would otherwise
        // reject them with an exception.
        if (!released) {
            executor.execute(task);
        }
    }

    /** Draws one frame scaled to the whole surface; false when the surface could not be drawn. */
    boolean draw(YUVEntity entity) {
        if (released || surface == null || !surface.isValid()) {
            return false;
        }
        Bitmap frame = CoverFrameLoader.createFrameBitmap(videoState, entity, stickerBitmaps);
        if (frame == null) {
            return false;
        }
        try {
            Canvas canvas = surface.lockCanvas(null);
            // Unlocking in this inner finally releases the surface even when drawing throws.
            try {
                canvas.drawColor(Color.BLACK);
                // A null source rect takes the whole frame and stretches it to the canvas,
                // ignoring aspect ratio: a 720×1280 frame on a 1080×1080 surface is squeezed.
                canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The frame is recycled on every path once it exists, whether the draw succeeded or
            // failed.
            frame.recycle();
        }
    }

    public void release() {
        released = true;
        executor.shutdownNow();
        surface = null;
    }
}
