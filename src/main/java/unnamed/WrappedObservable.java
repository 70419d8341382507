/*
 * Adapts an Observable4 to Observable3 by passing each subscribing observer straight to the
 * wrapped source.
 */
package unnamed;

public final class WrappedObservable<T> extends Observable3<T> {
    public final Observable4<T> source;

    public WrappedObservable(Observable4<T> observable4) {
        this.source = observable4;
    }

    @Override
    public void subscribeActual(DataObserver<? super T> dataObserver) {
        this.source.subscribe(dataObserver);
    }
}
