/*
 * Gathers every item of the source into one collection per subscription and hands that collection
 * to a SingleObserver when the source completes. subscribeActual asks the supplier for the
 * collection and subscribes a CollectSubscriber that holds it. An error goes straight downstream,
 * and the partial collection is dropped. fuseToObservable builds the Observable form of the same
 * operator from the same source and supplier.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Collects the values from the source into a single Collection created by
 * a supplier.
 *
 * @param <T> the source element type
 * @param <U> the collection container type
 */
public final class ToCollectionSingle<T, U extends Collection<? super T>> extends Observable2<U>
implements FuseToObservable<U> {

    public final Observable4<T> source;

    public final Callable<U> collectionSupplier;

    public ToCollectionSingle(Observable4<T> source, int defaultCapacityHint) {
        this.source = source;
        // The supplier is built once here and called again on every subscription.
        this.collectionSupplier = EmptyRunnable.createSupplier(defaultCapacityHint);
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> observer) {
        U collection;

        try {
            // A null collection or any thrown exception is first passed to
            // ErrorHandler.throwIfFatal, then reported to the observer through
            // EmptyDisposable.error, and the source is never subscribed.
            collection = Objects2.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable ex) {
            ErrorHandler.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        source.subscribe(new CollectSubscriber<T, U>(observer, collection));
    }

    /**
     * Returns the equivalent operator that emits the collected values as an observable.
     */
    @Override
    public Observable3<U> fuseToObservable() {
        return RxErrors.onAssembly(new ObservableToCollection<T, U>(source, collectionSupplier));
    }

    public static final class CollectSubscriber<T, U extends Collection<? super T>> implements DataObserver<T>, Disposable {

        public final SingleObserver<? super U> downstream;

        public U collection;

        public Disposable upstream;

        public CollectSubscriber(SingleObserver<? super U> downstream, U collection) {
            this.downstream = downstream;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // upstream is stored, and the downstream is given this object, only when
            // DisposableHelper.validate accepts d. dispose and isDisposed depend on upstream
            // having been set here.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // The collection is read into a local and cleared before onSuccess, so this subscriber
            // no longer holds the items.
            U c = collection;
            this.collection = null;
            downstream.onSuccess(c);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
