package unnamed;

public final class RunnableCompletable
extends Completable {

    public final Runnable runnable;

    public RunnableCompletable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The runnable runs on the subscribing thread. If it throws after disposal, the error goes to
     * RxErrors instead of downstream, and onComplete is skipped once disposed.
     */
    @Override
    public void subscribeActual(CompletableObserver actual) {
        Disposable d = Disposables.empty();
        actual.onSubscribe(d);
        try {
            runnable.run();
        } catch (Throwable e) {
            ErrorHandler.throwIfFatal(e);
            if (!d.isDisposed()) {
                actual.onError(e);
            } else {
                RxErrors.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            actual.onComplete();
        }
    }
}
