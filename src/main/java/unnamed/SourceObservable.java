/*
 * Presents any SingleSource as a Single by handing each subscriber directly to the source. It adds
 * no wrapping or extra behavior.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class SourceObservable<T> extends Single<T> {

    public final SingleSource<T> source;

    public SourceObservable(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // The observer is passed through unchanged, so the source's signals and Disposable reach
        // it directly.
        source.subscribe(observer);
    }
}
