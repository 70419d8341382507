package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class RunnableCompletable
extends Completable {

    public final Runnable runnable;

    public RunnableCompletable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The runnable runs on the subscribing thread. If it throws after disposal, the error goes to
     * RxJavaPlugins instead of downstream, and onComplete is skipped once disposed.
     */
    @Override
    public void subscribeActual(CompletableObserver actual) {
        Disposable d = Disposables.empty();
        actual.onSubscribe(d);
        try {
            runnable.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                actual.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            actual.onComplete();
        }
    }
}
