/*
 * Receiver side of an image load: it reports its size through registered SizeReadyCallbacks and
 * holds the Request that drives it. It gets the load-started, failed and cleared drawables and the
 * finished resource, and it follows host lifecycle events as a LifecycleListener.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends LifecycleListener {
    void addCallback(@NonNull SizeReadyCallback listener);

    void onResourceReady(@NonNull R r, @Nullable Transition<? super R> transition);

    void onLoadStarted(@Nullable Drawable drawable);

    @Nullable
    Request getRequest();

    void onLoadCleared(@Nullable Drawable drawable);

    void setRequest(@Nullable Request request);

    void removeCallback(@NonNull SizeReadyCallback listener);

    void onLoadFailed(@Nullable Drawable drawable);
}
