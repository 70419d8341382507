package unnamed;

import android.view.View;

import io.reactivex.Observable;

/**
 * Ties a request to the lifetime of the view that shows its result.
 */
public final class ViewLifecycleBinder {

    private ViewLifecycleBinder() {
    }

    /** The same stream, disposed when the view's lifecycle owner is destroyed. */
    public static <T> Observable<T> bind(Observable<T> observable, View view) {
        return observable.compose(RxTransformers.<T>bindToLifecycle(view));
    }
}
