package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * A tag search in flight. Cancelling it drops the subscription, so its result never reaches a
 * screen that has gone.
 */
public class SearchRequestTask {
    public final Disposable disposable;

    public SearchRequestTask(Disposable disposable) {
        this.disposable = disposable;
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
