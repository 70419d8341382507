/*
 * Defers choosing a Single until subscription: each subscriber triggers a fresh supplier call and
 * is subscribed directly to the source it returns.
 */
package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleDefer<T> extends Single<T> {
    public final Callable<? extends SingleSource<? extends T>> supplier;

    public SingleDefer(Callable<? extends SingleSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        SingleSource<? extends T> s;

        try {
            // A throwing supplier or a null result reaches the observer through
            // EmptyDisposable.error, which sends onSubscribe before onError. Fatal errors are
            // rethrown instead.
            s = ObjectHelper.requireNonNull(supplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        s.subscribe(observer);
    }
}
