/*
 * Each subscription wraps the downstream observer in a DoOnLifecycleSubscriber that carries the
 * stored onSubscribe consumer and onDispose action, and subscribes that wrapper to the source
 * instead of the observer.
 */
package unnamed;

public final class DoOnLifecycleObservable<T> extends TransformBase<T, T> {

    public final Consumer2<? super Disposable> onSubscribe;

    public final Action onDispose;

    public DoOnLifecycleObservable(Observable3<T> source,
                                   Consumer2<? super Disposable> onSubscribe, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(DataObserver<? super T> observer) {
        source.subscribe(new DoOnLifecycleSubscriber<T>(observer, onSubscribe, onDispose));
    }
}
