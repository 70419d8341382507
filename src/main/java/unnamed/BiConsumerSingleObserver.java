package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Single-shot observer: the callback receives either (value, null) or (null, error). The object
 * itself holds the upstream disposable.
 */
public final class BiConsumerSingleObserver<T> extends AtomicReference<DisposableResource> implements SingleResultObserver<T>, DisposableResource {
    private static final long serialVersionUID = 4943102778943297569L;
    public final ResultConsumer<? super T, ? super Throwable> callback;

    public BiConsumerSingleObserver(ResultConsumer<? super T, ? super Throwable> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable th) {
        try {
            // Marked disposed before the callback runs, so isDisposed() is already true inside it.
            lazySet(DisposableReferences.DISPOSED);
            this.callback.accept(null, th);
        } catch (Throwable th2) {
            ErrorHandler.throwIfFatal(th2);
            // A throwing callback's error is reported together with the original error, so neither
            // is lost.
            RxErrors.onError(new CompositeException(th, th2));
        }
    }

    @Override
    public void onSubscribe(DisposableResource disposable) {
        // Accepts only one disposable; setOnce handles any later one.
        DisposableReferences.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(T t) {
        try {
            lazySet(DisposableReferences.DISPOSED);
            this.callback.accept(t, null);
        } catch (Throwable e) {
            ErrorHandler.throwIfFatal(e);
            RxErrors.onError(e);
        }
    }

    @Override
    public void dispose() {
        DisposableReferences.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableReferences.DISPOSED;
    }
}
