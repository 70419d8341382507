package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.bean.YUVEntity;
import com.quaronia.live.videoeditor.views.CoverFrameView;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns decoded frames into cover bitmaps on its own thread, one at a time: the frame is turned
 * upright, cut to the crop rect and overlaid with the video's stickers (the bitmaps follow the
 * order of the recorder configuration's sticker textures). Thumbnails are scaled to
 * the cover strip's item size.
 */
public class CoverFrameLoader {

    public interface FrameCallback2 {
        void onFrameLoaded(int index, Bitmap bitmap);
    }

    public interface LoadCompleteCallback {
        void onLoadComplete();
    }

    public VideoOperationState videoState;
    /** Sticker bitmaps drawn over every frame, set by the preparing task. */
    public List<Bitmap> stickerBitmaps;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean released;

    public void enqueue(Runnable task) {
        if (!released) {
            executor.execute(task);
        }
    }

    /** index is handed back to the callback; thumbnail scales the result to the strip item size. */
    public void loadFrame(final int index, final YUVEntity entity, final boolean thumbnail, final FrameCallback2 callback) {
        enqueue(() -> {
            if (released) {
                return;
            }
            Bitmap bitmap = createFrameBitmap(videoState, entity, stickerBitmaps);
            if (bitmap != null && thumbnail) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, CoverFrameView.ITEM_WIDTH, CoverFrameView.ITEM_HEIGHT, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            if (bitmap != null && !released) {
                callback.onFrameLoaded(index, bitmap);
            }
        });
    }

    /**
     * The frame at the crop size with the stickers drawn over it, or null without frame data. The
     * frame data is RGBA at the source size, turned by state.rotation before the crop.
     */
    public static Bitmap createFrameBitmap(VideoOperationState state, YUVEntity entity, List<Bitmap> stickers) {
        if (state == null || entity == null || entity.data == null) {
            return null;
        }
        ImageProcessor processor = new ImageProcessor();
        try {
            processor.setRgbaData(entity.data, state.width, state.height);
            switch (state.rotation) {
                case 90:
                    processor.rotate90();
                    break;
                case 180:
                    processor.rotate180();
                    break;
                case 270:
                    processor.rotate270();
                    break;
                default:
                    break;
            }
            Rect crop = state.getCropRect();
            if (crop != null) {
                processor.crop(crop.left, crop.top, crop.right, crop.bottom);
            }
            Bitmap frame = processor.getBitmap();
            List<StickerFilterTexture> textures = state.recorderConfig == null || state.recorderConfig.getNiceVideoGPUStickerFilter() == null
                    ? null : state.recorderConfig.getNiceVideoGPUStickerFilter().getStickerFilterTextureList();
            if (frame != null && stickers != null && textures != null && !stickers.isEmpty()) {
                Bitmap mutable = frame.copy(Bitmap.Config.ARGB_8888, true);
                frame.recycle();
                frame = mutable;
                Canvas canvas = new Canvas(frame);
                // Sticker i is drawn where texture i puts it: its size scaled, turned about its
                // centre and moved to (translationX, translationY), in pixels of the cropped frame.
                for (int i = 0; i < stickers.size() && i < textures.size(); i++) {
                    Bitmap sticker = stickers.get(i);
                    StickerFilterTexture texture = textures.get(i);
                    if (sticker == null || sticker.isRecycled() || texture == null) {
                        continue;
                    }
                    float width = texture.getTextureWidth() * texture.getScale();
                    float height = texture.getTextureHeight() * texture.getScale();
                    Matrix matrix = new Matrix();
                    matrix.postScale(width / sticker.getWidth(), height / sticker.getHeight());
                    matrix.postRotate(texture.getRotation(), width / 2f, height / 2f);
                    matrix.postTranslate(texture.getTranslationX(), texture.getTranslationY());
                    canvas.drawBitmap(sticker, matrix, null);
                }
            }
            return frame;
        } finally {
            processor.release();
        }
    }

    public void release() {
        released = true;
        executor.shutdownNow();
    }
}
