package unnamed;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands publish requests queued before the feed started to the manager's callback, so their
 * cards are drawn at once instead of on their next phase change.
 */
public class PublishSubscriber implements Observer<List<PublishItem>> {
    private final PublishManager manager;

    public PublishSubscriber(PublishManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<PublishItem> requests) {
        PublishManager.Callback callback = manager.callbackRef == null ? null : manager.callbackRef.get();
        if (callback != null && requests != null && !requests.isEmpty()) {
            callback.onPublishChanged(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        CrashReporter.report(e);
    }

    @Override
    public void onComplete() {
    }
}
