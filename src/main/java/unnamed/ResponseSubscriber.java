package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives the one result of an API request stream. The result comes untyped: each screen casts
 * it to what the request it subscribed to yields (a JSONObject, a user list...). A screen overrides
 * the outcomes it handles; the others are only logged.
 */
public abstract class ResponseSubscriber implements SingleObserver<Object> {
    private static final String TAG = "ResponseSubscriber";

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.debug(TAG, "result " + result);
    }

    @Override
    public void onError(Throwable e) {
        Logger.warn(TAG, "failed: " + e);
    }

    /**
     * Stops delivery of a result that has not arrived yet.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
