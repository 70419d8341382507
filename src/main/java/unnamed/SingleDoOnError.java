/*
 * Runs a callback on a Single's error before passing the error downstream, and leaves subscription
 * and success signals unchanged. If the callback itself throws a non-fatal exception, downstream
 * receives a CompositeException holding both the original error and the callback's exception.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class SingleDoOnError<T> extends Single<T>
{
    public final SingleSource<T> source;
    public final Consumer<? super Throwable> onErrorConsumer;
    
    public SingleDoOnError(final SingleSource<T> source, final Consumer<? super Throwable> onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }
    
    @Override
    public void subscribeActual(final SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new DoOnErrorObserver(singleObserver));
    }
    
    public final class DoOnErrorObserver implements SingleObserver<T>
    {
        public final SingleObserver<? super T> downstream;
        
        public DoOnErrorObserver(final SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }
        
        @Override
        public void onError(Throwable t) {
            try {
                // The callback runs first, so its side effects are done before downstream sees the
                // error.
                SingleDoOnError.this.onErrorConsumer.accept(t);
            }
            catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown instead of being combined.
                Exceptions.throwIfFatal(ex);
                t = new CompositeException(t, ex);
            }
            this.downstream.onError(t);
        }
        
        @Override
        public void onSubscribe(final Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }
        
        @Override
        public void onSuccess(final T t) {
            this.downstream.onSuccess(t);
        }
    }
}
