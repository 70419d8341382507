/*
 * Controller listener that measures how long an image takes to load. onSubmit records the start
 * time, and onFinalImageSet records the finish time and reports the difference to the optional
 * callback.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.debug.listener.ImageLoadingTimeListener;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ImageLoadTimer extends BaseControllerListener {
    /**
     * Holds -1 until the first onSubmit call.
     */
    public long submitTime = -1L;
    public long finalImageTime = -1L;
    @Nullable
    public ImageLoadingTimeListener callback;

    public ImageLoadTimer(@Nullable ImageLoadingTimeListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        long now = finalImageTime = System.currentTimeMillis();
        // Read into a local once, so the null check and the call use the same reference.
        ImageLoadingTimeListener callback = this.callback;
        if (callback != null) {
            callback.onFinalImageSet(now - submitTime);
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        submitTime = System.currentTimeMillis();
    }
}
