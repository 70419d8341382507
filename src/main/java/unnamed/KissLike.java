package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.quaronia.live.live.view.like.ILike;

import java.util.ArrayList;
import java.util.List;

/**
 * A kiss like: its frames play once, one every FRAME_MS, centred on the canvas and moved by the
 * offset given with the frames. It ends after the last frame.
 */
public class KissLike implements ILike {
    public static final long FRAME_MS = 80L;

    public final List<Bitmap> frames = new ArrayList<>();
    public int offsetX;
    public int offsetY;
    public long startTime = -1L;
    public boolean ended;

    /** A null list gives a like that ends at once. */
    public void setFrames(List<Bitmap> frames, int offsetX, int offsetY) {
        this.frames.clear();
        if (frames != null) {
            this.frames.addAll(frames);
        }
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.startTime = -1L;
        this.ended = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (ended) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        int index = (int) ((now - startTime) / FRAME_MS);
        if (index >= frames.size()) {
            ended = true;
            return;
        }
        Bitmap frame = frames.get(index);
        if (frame == null || frame.isRecycled()) {
            return;
        }
        float left = (canvas.getWidth() - frame.getWidth()) / 2f + offsetX;
        float top = (canvas.getHeight() - frame.getHeight()) / 2f + offsetY;
        canvas.drawBitmap(frame, left, top, null);
    }

    /** The bitmaps belong to the factory's cache, so they are only let go here. */
    @Override
    public void recycle() {
        frames.clear();
        startTime = -1L;
        ended = false;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isActive() {
        return !ended;
    }
}
