package unnamed;

import android.graphics.Bitmap;

import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.util.List;

/**
 * First task of a cover loader: hands it the video and the sticker bitmaps to draw, then reports
 * that the loader is ready for frames.
 */
public final class CoverFrameLoader$1 implements Runnable {
    final CoverFrameLoader loader;
    final VideoOperationState state;
    final List<Bitmap> bitmaps;
    final CoverFrameLoader.LoadCompleteCallback callback;

    public CoverFrameLoader$1(CoverFrameLoader loader, VideoOperationState state, List<Bitmap> bitmaps, CoverFrameLoader.LoadCompleteCallback callback) {
        this.loader = loader;
        this.state = state;
        this.bitmaps = bitmaps;
        this.callback = callback;
    }

    @Override
    public void run() {
        loader.videoState = state;
        loader.stickerBitmaps = bitmaps;
        if (callback != null) {
            callback.onLoadComplete();
        }
    }
}
