package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives a load's lifecycle: started, ready with an R resource, failed, or cleared. The
 * drawables passed may be null.
 */
public interface ImageTarget<R> extends ResultData {
    void addCallback(@NonNull SizeReadyListener listener);

    void onResourceReady(@NonNull R r, @Nullable ResourceTransition<? super R> transition);

    void onLoadStarted(@Nullable Drawable drawable);

    @Nullable
    LoadRequest getRequest();

    void onLoadCleared(@Nullable Drawable drawable);

    void setRequest(@Nullable LoadRequest request);

    void removeCallback(@NonNull SizeReadyListener listener);

    void onLoadFailed(@Nullable Drawable drawable);
}
