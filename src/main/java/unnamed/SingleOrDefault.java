/*
 * Turns a Flowable into a Single that emits its only item, emits defaultValue when the source is
 * empty, and signals NoSuchElementException when it is empty and the default is null. A second
 * item cancels the source and signals IllegalArgumentException. subscribeActual wraps the observer
 * in SingleOrDefaultSubscriber, which stores the item until completion. fuseToFlowable returns the
 * equivalent Flowable operator with the same default.
 */
package unnamed;

import java.util.NoSuchElementException;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.operators.flowable.FlowableSingle;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

/**
 * Signals a default value or NoSuchElementException if the upstream is empty.
 *
 * @param <T> the value type
 */
public final class SingleOrDefault<T> extends Single<T>
implements FuseToFlowable<T> {

    public final Flowable<T> source;

    public final T defaultValue;

    public SingleOrDefault(Flowable<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public Flowable<T> fuseToFlowable() {
        return RxJavaPlugins.onAssembly(new FlowableSingle<T>(source, defaultValue, true));
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new SingleOrDefaultSubscriber<T>(observer, defaultValue));
    }

    public static final class SingleOrDefaultSubscriber<T> implements FlowableSubscriber<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final T defaultValue;

        public Subscription upstream;

        public T value;

        public boolean done;

        public SingleOrDefaultSubscriber(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Cancels the source and marks the subscriber with the CANCELLED sentinel that
            // isDisposed checks.
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a second Subscription, so a repeated onSubscribe is not passed
            // downstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Requests everything so that a second item can arrive and be detected.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // A stored item means this is the second one: for the source 1, 2 the error is raised
            // on 2, and done blocks all later signals.
            if (value != null) {
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            // The observer has already been terminated, so late errors go to the global RxJava
            // error handler.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            // Clears the field to drop its reference. An empty source with default 0 succeeds with
            // 0; with a null default it fails with NoSuchElementException.
            T v = value;
            value = null;
            if (v == null) {
                v = defaultValue;
            }
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }
    }
}
