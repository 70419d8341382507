/*
 * Turns a Single's outcome into one two-argument callback: success passes (value, null) and
 * failure passes (null, error). The object is also the Disposable given to callers, and it stores
 * the upstream Disposable in the AtomicReference it extends. onSubscribe comes first, then at most
 * one terminal call.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class BiConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    private static final long serialVersionUID = 4943102778943297569L;
    public final BiConsumer<? super T, ? super Throwable> callback;

    public BiConsumerSingleObserver(BiConsumer<? super T, ? super Throwable> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable th) {
        try {
            // Setting DISPOSED before the callback makes isDisposed true inside it and makes a
            // later dispose a no-op.
            lazySet(DisposableHelper.DISPOSED);
            this.callback.accept(null, th);
        } catch (Throwable callbackError) {
            Exceptions.throwIfFatal(callbackError);
            // A callback error can't go upstream, so it reaches the global handler bundled with
            // the original error.
            RxJavaPlugins.onError(new CompositeException(th, callbackError));
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // setOnce keeps only the first upstream Disposable; a later one is disposed instead of
        // stored.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(T t) {
        try {
            lazySet(DisposableHelper.DISPOSED);
            this.callback.accept(t, null);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
