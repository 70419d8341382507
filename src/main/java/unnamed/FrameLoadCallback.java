package unnamed;

import android.graphics.Bitmap;

/**
 * Hears the result of loading one video frame, on the main thread.
 */
public interface FrameLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onError(Throwable error);
}
