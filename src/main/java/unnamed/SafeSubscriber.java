/*
 * Subscriber wrapper that forwards signals to a downstream Subscriber. It holds the upstream
 * Subscription in its own atomic reference, which doubles as the disposed flag. onSubscribe
 * accepts only the first Subscription, runs onSubscribed, then passes that Subscription
 * downstream. While the reference holds CANCELLED, onNext and onComplete are dropped and onError
 * goes to RxErrors. If downstream throws from onSubscribe or onNext, the exception is checked for
 * fatality, upstream is cancelled and the error goes through onError. If downstream throws from a
 * terminal signal, the exception goes to RxErrors instead.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SafeSubscriber<T> extends AtomicSubscription<Subscription> implements Subscriber<T> {

    /**
     * The actual Subscriber.
     */
    public final Subscriber<? super T> downstream;

    /**
     * Wraps the given actual {@link Subscriber}.
     *
     * @param actual the actual Subscriber to wrap, not null (not verified)
     */
    public SafeSubscriber(Subscriber<? super T> actual, Disposer task) {
        super(task);
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(final Subscription s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribed();
                downstream.onSubscribe(s);
            } catch (Throwable e) {
                ErrorHandler.throwIfFatal(e);
                s.cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onNext(final T t) {
        if (isDisposed()) {
            return;
        }

        try {
            downstream.onNext(t);
        } catch (Throwable e) {
            ErrorHandler.throwIfFatal(e);
            get().cancel();
            onError(e);
        }
    }

    @Override
    public void onError(final Throwable t) {
        if (isDisposed()) {
            RxErrors.onError(t);
            return;
        }
        // Marked cancelled before calling downstream, so any reentrant signal raised from inside
        // downstream is dropped.
        lazySet(SubscriptionHelper.CANCELLED);

        try {
            clearTask();
            downstream.onError(t);
        } catch (Throwable e) {
            ErrorHandler.throwIfFatal(e);
            RxErrors.onError(new CompositeException(t, e));
        }
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        lazySet(SubscriptionHelper.CANCELLED);

        try {
            clearTask();
            downstream.onComplete();
        } catch (Throwable e) {
            ErrorHandler.throwIfFatal(e);
            RxErrors.onError(e);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }
    
}
