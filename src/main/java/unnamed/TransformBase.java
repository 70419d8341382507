/*
 * RxJava Observable of U values that keeps an upstream source of T values for subclasses.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class TransformBase<T, U> extends Observable<U> {
    public final ObservableSource<T> upstream;

    public TransformBase(ObservableSource<T> source) {
        this.upstream = source;
    }
}
