package unnamed;

import android.view.View;

import io.reactivex.Observable;

/**
 * Ties a stream to a view: the returned stream completes, and its upstream is disposed, once the
 * view is detached from its window.
 */
public final class ViewAutoDispose {
    private ViewAutoDispose() {
    }

    public static <T> Observable<T> bind(Observable<T> source, View view) {
        return source.takeUntil(detaches(view));
    }

    private static Observable<View> detaches(final View view) {
        return Observable.create(emitter -> {
            final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Only the detach ends the stream.
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    emitter.onNext(v);
                }
            };
            view.addOnAttachStateChangeListener(listener);
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        });
    }
}
