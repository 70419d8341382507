/*
 * Delays subscribing to a Single source until a trigger Observable signals. The first onNext or
 * onComplete from the trigger subscribes the source exactly once, and the source's result goes to
 * the downstream. An error from the trigger before that point fails the downstream instead.
 * ResubscribeObserver acts as the downstream's Disposable. It first holds the trigger's
 * subscription, and then the source's subscription, which the ResumeSingleObserver swaps in.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A single that subscribes to the source once the trigger emits an item or completes.
 *
 * @param <T> the value type of the source
 * @param <U> the trigger type
 */
public final class ResubscribingObservable<T, U> extends Single<T> {
    public final SingleSource<T> source;

    public final ObservableSource<U> trigger;

    public ResubscribingObservable(SingleSource<T> source, ObservableSource<U> trigger) {
        this.source = source;
        this.trigger = trigger;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // The downstream gets no Disposable until the trigger calls onSubscribe.
        ResubscribeObserver<T, U> parent = new ResubscribeObserver<T, U>(observer, source);
        trigger.subscribe(parent);
    }

    public static final class ResubscribeObserver<T, U> extends AtomicReference<Disposable>
            implements Observer<U>, Disposable {

        private static final long serialVersionUID = -8565274649390031272L;

        public final SingleObserver<? super T> downstream;

        public final SingleSource<T> upstream;

        /**
         * Set by the first terminal-like signal from the trigger. It keeps the source from being
         * subscribed twice and keeps the downstream from receiving a second terminal event.
         */
        public boolean done;

        public ResubscribeObserver(SingleObserver<? super T> downstream, SingleSource<T> upstream) {
            this.downstream = downstream;
            this.upstream = upstream;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // ResumeSingleObserver replaces this reference's disposable with the source's
            // subscription and relays success or error to the downstream. After that, disposing
            // this object cancels the source.
            upstream.subscribe(new ResumeSingleObserver<>(this, downstream));
        }

        @Override
        public void onError(Throwable throwable) {
            if (done) {
                // Once the switch to the source has happened, later trigger errors can't reach the
                // downstream, so they go to the global error handler.
                RxJavaPlugins.onError(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onNext(U item) {
            get().dispose();
            // The trigger subscription is disposed before switching, so one item is enough.
            // Further items or completion are then ignored through the done flag.
            onComplete();
        }

        @Override
        public void onSubscribe(Disposable s) {
            // setOnce keeps only the first upstream Disposable, so the downstream's onSubscribe is
            // called at most once.
            if (DisposableHelper.setOnce(this, s)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            // Disposes whichever subscription is currently held: the trigger's before the switch,
            // or the source's after it.
            DisposableHelper.dispose(this);
        }
    }

}
