package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A Completable that is also the observer of its own outcome: a request listener extends it, the
 * request calls {@link #onComplete()} or {@link #onError} once, and whoever subscribed (before or
 * after) receives that outcome. Only the first outcome counts; a second error goes to
 * RxJavaPlugins. The value-carrying form is {@link SelfObservingSingle}.
 */
public abstract class SelfObservingCompletable extends Completable implements CompletableObserver {

    private final List<Subscription> subscribers = new ArrayList<>();

    private boolean done;
    private Throwable error;

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Subscription subscription = new Subscription(observer, this);
        observer.onSubscribe(subscription);
        Throwable failure;
        synchronized (this) {
            if (!done) {
                subscribers.add(subscription);
                return;
            }
            failure = error;
        }
        // The outcome is already known: a late subscriber gets it at once.
        subscription.deliver(failure);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The outcome is pushed by the request itself; there is nothing upstream to cancel.
        if (isDone()) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        finish(null);
    }

    @Override
    public void onError(Throwable throwable) {
        if (!finish(throwable)) {
            RxJavaPlugins.onError(throwable);
        }
    }

    /**
     * @return true once onComplete or onError has been called
     */
    public synchronized boolean isDone() {
        return done;
    }

    private boolean finish(Throwable failure) {
        List<Subscription> targets;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            error = failure;
            targets = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Subscription subscription : targets) {
            subscription.deliver(failure);
        }
        return true;
    }

    synchronized void remove(Subscription subscription) {
        subscribers.remove(subscription);
    }

    static final class Subscription implements Disposable {
        final CompletableObserver downstream;
        final SelfObservingCompletable parent;
        volatile boolean disposed;

        Subscription(CompletableObserver downstream, SelfObservingCompletable parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        void deliver(Throwable failure) {
            if (disposed) {
                return;
            }
            if (failure != null) {
                downstream.onError(failure);
            } else {
                downstream.onComplete();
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
