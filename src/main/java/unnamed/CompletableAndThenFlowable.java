/*
 * Subscribes the completable source first and, once it completes, subscribes the same
 * AndThenSubscriber to the follow-up publisher, whose items, error or completion then reach the
 * downstream subscriber. One AndThenSubscriber serves as completable observer, as flowable
 * subscriber, and as the Subscription handed downstream. Requests made before the publisher
 * subscribes are kept in an AtomicLong and forwarded by deferredSetOnce. Cancel disposes the
 * completable part and cancels the publisher part.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Runs the completable source first and, once it completes, relays the next publisher.
 *
 * @param <R> the output value type
 */
public final class CompletableAndThenFlowable<R> extends Flowable<R> {
    public final CompletableSource source;
    public final Publisher<? extends R> next;

    public CompletableAndThenFlowable(CompletableSource source, Publisher<? extends R> next) {
        this.source = source;
        this.next = next;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // Nothing subscribes to next here; the subscriber does that itself when the source
        // completes.
        source.subscribe(new AndThenSubscriber<R>(s, next));
    }

   public static final class AndThenSubscriber<R> extends AtomicReference<Subscription>
    implements FlowableSubscriber<R>, CompletableObserver, Subscription {

        private static final long serialVersionUID = -8948264376121066672L;

        public final Subscriber<? super R> downstream;

        /**
         * Cleared at the switch, so the second onComplete, which comes from the publisher, goes
         * downstream instead of resubscribing.
         */
        public Publisher<? extends R> next;

        public Disposable upstream;

        /**
         * Collects demand requested downstream before the publisher's Subscription exists;
         * deferredRequest adds to it and deferredSetOnce passes it on.
         */
        public final AtomicLong requested;

        public AndThenSubscriber(Subscriber<? super R> downstream, Publisher<? extends R> next) {
            this.downstream = downstream;
            this.next = next;
            this.requested = new AtomicLong();
        }

        @Override
        public void cancel() {
            // Disposes the completable side, then cancels whatever publisher Subscription this
            // AtomicReference holds.
            upstream.dispose();
            SubscriptionHelper.cancel(this);
        }

        @Override
        public void onComplete() {
            Publisher<? extends R> n = next;
            // The first onComplete comes from the source while next is still set, and it starts
            // the publisher. The second comes from the publisher after next was cleared, and it
            // completes downstream.
            if (n == null) {
                downstream.onComplete();
            } else {
                next = null;
                n.subscribe(this);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                // Downstream gets this object as its Subscription while only the completable is
                // running, so its early requests are buffered.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.deferredSetOnce(this, requested, s);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(R item) {
            downstream.onNext(item);
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(this, requested, n);
        }
    }
}
