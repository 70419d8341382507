package unnamed;

import android.graphics.Bitmap;

import com.quaronia.live.videoeditor.bean.VideoOperationState;

/**
 * Base of the engines that compose an edited video or story: each takes the edit's state, makes
 * the output (process) and, where it can, the cover frame (createFirstFrame). Only one compose
 * runs at a time: available is false while one is running, and publishing is refused then.
 */
public abstract class FirstFrameProcessor {

    /**
     * False while a compose is running; set back when it finishes.
     */
    public static volatile boolean available = true;

    public interface FirstFrameCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    /**
     * Posted when a compose ends; error is set when it failed.
     */
    public static class FinishEvent {
        public Throwable error;

        public FinishEvent() {
        }

        public FinishEvent(Throwable error) {
            this.error = error;
        }
    }

    public abstract void setOperationState(VideoOperationState state) throws Exception;

    /**
     * Composes the output, with the watermark when needWatermark is set.
     */
    public abstract void process(boolean needWatermark);

    /**
     * Renders the cover frame from bitmap. An engine that makes no cover reports so through the
     * callback.
     */
    public void createFirstFrame(Bitmap bitmap, FirstFrameCallback callback) {
        callback.onFailure(new UnsupportedOperationException(getClass().getSimpleName() + " makes no first frame"));
    }
}
