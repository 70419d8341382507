package unnamed;

import android.graphics.drawable.Animatable;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe
public class ImageLoadTimer extends BaseImageListener {
    public long submitTime = -1L;
    public long finalImageTime = -1L;
    @Nullable
    public LoadTimeCallback callback;

    public ImageLoadTimer(@Nullable LoadTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        // Without a prior onSubmit, submitTime is still -1, so the reported value is about the
        // current epoch time in ms.
        long now = finalImageTime = System.currentTimeMillis();
        LoadTimeCallback callback = this.callback;
        if (callback != null) {
            callback.onLoadTime(now - submitTime);
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        submitTime = System.currentTimeMillis();
    }
}
