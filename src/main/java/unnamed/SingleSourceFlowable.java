/*
 * Adapts an RxJava Observable into a Flowable. Each subscriber gets its own adapter that is both
 * the Observer of the source and the Subscription passed downstream. Items, errors and completion
 * pass straight through. Requested amounts are ignored, so the source emits at its own pace, and
 * cancelling disposes the upstream.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SingleSourceFlowable<T> extends Flowable<T> {
    public final Observable<T> source;

    public SingleSourceFlowable(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new SingleToFlowableSubscriber<>(subscriber));
    }

    public static final class SingleToFlowableSubscriber<T> implements Observer<T>, Subscription {
        public final Subscriber<? super T> downstream;
        public Disposable disposable;

        public SingleToFlowableSubscriber(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
            // The disposable is stored before the downstream sees the subscription, so a cancel
            // issued inside onSubscribe can dispose it.
            this.downstream.onSubscribe(this);
        }

        /**
         * Demand is not counted; every item is forwarded no matter how many were requested.
         */
        @Override
        public void request(long j) {
        }

        @Override
        public void cancel() {
            this.disposable.dispose();
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }
    }
}
