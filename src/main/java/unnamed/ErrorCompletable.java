/*
 * Provides a Completable that fails as soon as it is subscribed, without running any work.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Hands the same stored Throwable to every subscriber through EmptyDisposable.error.
 */
public final class ErrorCompletable extends Completable {

    public final Throwable error;

    public ErrorCompletable(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // EmptyDisposable.error calls onSubscribe with an empty disposable before onError, so each
        // observer sees a valid subscription first.
        EmptyDisposable.error(error, observer);
    }

}
