/*
 * Callback contract for a stream in four steps: the subscription handle, each item, an error and
 * completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;

public interface DataObserver<T> {
    void onSubscribe(@NonNull Disposable d);

    void onNext(@NonNull T t);

    void onError(@NonNull Throwable e);

    void onComplete();
}
