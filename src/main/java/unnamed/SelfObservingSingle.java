package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A Single that is also the observer of its own result: a request listener extends it, the
 * request calls {@link #onSuccess} or {@link #onError} once, and whoever subscribed (before or
 * after) receives that outcome. Only the first outcome counts; later ones are dropped, and a
 * second error goes to RxJavaPlugins.
 */
public abstract class SelfObservingSingle<R> extends Single<R> implements SingleObserver<R> {

    private final List<Subscription<R>> subscribers = new ArrayList<>();

    private boolean done;
    private R value;
    private Throwable error;

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        Subscription<R> subscription = new Subscription<>(observer, this);
        observer.onSubscribe(subscription);
        R result;
        Throwable failure;
        synchronized (this) {
            if (!done) {
                subscribers.add(subscription);
                return;
            }
            result = value;
            failure = error;
        }
        // The outcome is already known: a late subscriber gets it at once.
        subscription.deliver(result, failure);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The outcome is pushed by the request itself; there is nothing upstream to cancel.
        if (isDone()) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(R result) {
        finish(result, null);
    }

    @Override
    public void onError(Throwable throwable) {
        if (!finish(null, throwable)) {
            RxJavaPlugins.onError(throwable);
        }
    }

    /**
     * @return true once onSuccess or onError has been called
     */
    public synchronized boolean isDone() {
        return done;
    }

    private boolean finish(R result, Throwable failure) {
        List<Subscription<R>> targets;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            error = failure;
            targets = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Subscription<R> subscription : targets) {
            subscription.deliver(result, failure);
        }
        return true;
    }

    synchronized void remove(Subscription<R> subscription) {
        subscribers.remove(subscription);
    }

    static final class Subscription<R> implements Disposable {
        final SingleObserver<? super R> downstream;
        final SelfObservingSingle<R> parent;
        volatile boolean disposed;

        Subscription(SingleObserver<? super R> downstream, SelfObservingSingle<R> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        void deliver(R result, Throwable failure) {
            if (disposed) {
                return;
            }
            if (failure != null) {
                downstream.onError(failure);
            } else if (result == null) {
                // A Single may not emit null: the observer gets an error in its place.
                downstream.onError(new NullPointerException("The request produced a null result"));
            } else {
                downstream.onSuccess(result);
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
