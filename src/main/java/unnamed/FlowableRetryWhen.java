/*
 * f0 hands a processor of Throwables to retryHandler and subscribes a receiver to the Publisher it
 * returns. The subscriber, the processor and that receiver are then joined in a RetrySubscriber,
 * which is what the subscriber is given.
 */
package unnamed;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableRetryWhen<T> extends a1<T, T> {

    public final tf1<? super ga1<Throwable>, ? extends Publisher<?>> retryHandler;

    public FlowableRetryWhen(ga1<T> source,
                             tf1<? super ga1<Throwable>, ? extends Publisher<?>> handler) {
        super(source);
        this.retryHandler = handler;
    }

    @Override
    public void f0(Subscriber<? super T> s) {
        xx4<T> serialized = new xx4<T>(s);

        ob1<Throwable> processor = ft5.<Throwable>o0(8).m0();

        Publisher<?> reTrigger;
        try {
            // If the handler throws, the error goes to hw0.c with the subscriber, and nothing is
            // subscribed.
            reTrigger = jl3.e(retryHandler.apply(processor), "handler returned a null Publisher");
        } catch (Throwable th) {
            iy0.b(th);
            hw0.c(th, s);
            return;
        }

        rb1.b<T, Throwable> receiver = new rb1.b<>(b);

        RetrySubscriber<T> retrySubscriber = new RetrySubscriber<T>(serialized, processor, receiver);

        // The back-reference is set before the trigger is subscribed, since the trigger may signal
        // the receiver at once.
        receiver.d = retrySubscriber;

        s.onSubscribe(retrySubscriber);

        reTrigger.subscribe(receiver);

        // The initial 0 is pushed only after onSubscribe and the trigger subscription, so both are
        // in place when it arrives.
        receiver.onNext(0);
    }

    public static final class RetrySubscriber<T> extends rb1.c<T, Throwable> {
        private static final long serialVersionUID = -2680129890138081029L;

        public RetrySubscriber(Subscriber<? super T> actual, ob1<Throwable> processor, Subscription receiver) {
            super(actual, processor, receiver);
        }

        @Override
        public void onError(Throwable t) {
            // Upstream errors go to h instead of straight to the subscriber.
            h(t);
        }

        @Override
        public void onComplete() {
            // Completion cancels k first, then completes i.
            k.cancel();
            i.onComplete();
        }

    }
}
