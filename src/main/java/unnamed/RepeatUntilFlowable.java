/*
 * Flowable operator that resubscribes to its upstream each time it completes, until a stop
 * predicate returns true, and then completes downstream. A SubscriptionArbiter sits between the
 * successive upstream subscriptions and the downstream, carrying unmet requests and cancellation
 * across rounds. An upstream error ends the stream without a repeat.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class RepeatUntilFlowable<T> extends AbstractFlowableWithUpstream<T, T> {
    public final StopPredicate stopPredicate;

    public RepeatUntilFlowable(Flowable<T> source,
                               StopPredicate stopPredicate) {
        super(source);
        this.stopPredicate = stopPredicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // The arbiter reaches downstream before the first subscription, so requests and
        // cancellation made early apply to every round.
        SubscriptionArbiter sa = new SubscriptionArbiter(false);
        s.onSubscribe(sa);

        RepeatUntilSubscriber<T> rs = new RepeatUntilSubscriber<>(s, stopPredicate, sa, source);
        rs.subscribeNext();
    }

    public static final class RepeatUntilSubscriber<T> extends AtomicInteger
            implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        public final Subscriber<? super T> downstream;

        public final SubscriptionArbiter arbiter;

        public final Publisher<? extends T> source;

        public final StopPredicate stopPredicate;

        /**
         * Items delivered in the current round, deducted from the arbiter's outstanding request
         * before resubscribing; e.g. 5 requested and 3 delivered leaves 2 for the next round.
         */
        public long emittedCount;

        public RepeatUntilSubscriber(Subscriber<? super T> actual, StopPredicate stopPredicate, SubscriptionArbiter sa,
                                     Publisher<? extends T> source) {
            this.downstream = actual;
            this.arbiter = sa;
            this.source = source;
            this.stopPredicate = stopPredicate;
        }

        @Override
        public void onSubscribe(Subscription s) {
            arbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            emittedCount++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            boolean b;

            try {
                // Evaluated after each completion; an exception from the predicate goes to onError
                // unless it is fatal.
                b = stopPredicate.test();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            if (b) {
                downstream.onComplete();
            } else {
                subscribeNext();
            }
        }

        public void subscribeNext() {
            // The atomic counter lets only one caller run the loop; when the source completes
            // synchronously inside subscribe, the nested call only increments it and the loop
            // repeats instead of recursing.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {

                    if (arbiter.isCancelled()) {
                        return;
                    }

                    long c = emittedCount;
                    if (c != 0L) {
                        emittedCount = 0L;
                        arbiter.produced(c);
                    }

                    source.subscribe(this);

                    // Subtracting the handled count exits only when no further completion arrived
                    // during this round.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
