/*
 * A single stateless subscription with no items. complete and error hand it to a subscriber
 * through onSubscribe before sending the terminal signal, because Reactive Streams requires
 * onSubscribe to come first.
 */
package unnamed;

import io.reactivex.annotations.Nullable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

public enum EmptySubscription implements QueueSubscription<Object> {

    INSTANCE;

    @Override
    public void request(long n) {
        // There is nothing to deliver, so a request only has its amount checked by
        // SubscriptionHelper.validate.
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean offer(Object t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Nullable
    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {

    }

    @Override
    public int requestFusion(int qs) {
        // Grants only the asynchronous fusion bit (2) when it is asked for, and returns 0
        // otherwise. poll then yields null and isEmpty true, so a fused consumer sees no items.
        return qs & 2;
    }

    public static void complete(Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    @Override
    public String toString() {
        return "EmptySubscription";
    }
}
