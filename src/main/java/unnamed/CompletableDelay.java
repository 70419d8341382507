/*
 * Delays the terminal signal of a Completable by delivering it later on a scheduler. The outer
 * class only carries the settings, and each subscription wraps the observer in a DelayObserver
 * that is subscribed to the source. That observer first holds the upstream Disposable. When a
 * signal arrives it swaps in the scheduled task, so disposing it cancels whichever one is current.
 * Completion is delayed by the given amount. An error waits that long only when delayError is set;
 * otherwise it is scheduled with zero delay but still arrives on the scheduler.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class CompletableDelay extends Completable {

    public final CompletableSource source;

    public final long delay;

    public final TimeUnit unit;

    public final Scheduler scheduler;

    public final boolean delayError;

    public CompletableDelay(CompletableSource source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DelayObserver(observer, delay, unit, scheduler, delayError));
    }

    public static final class DelayObserver extends AtomicReference<Disposable> implements CompletableObserver, Runnable, Disposable {

        private static final long serialVersionUID = 465972761105851022L;

        public final CompletableObserver downstream;

        public final long delay;

        public final TimeUnit unit;

        public final Scheduler scheduler;

        public final boolean delayError;

        /**
         * Holds the upstream error between onError and run; run reads it and clears it, and a null
         * value there means completion.
         */
        public Throwable error;

        public DelayObserver(CompletableObserver actual, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.scheduler = scheduler;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps only the first upstream Disposable. The downstream receives this
            // observer, so its dispose also cancels any pending scheduled delivery.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void run() {
            Throwable ex = error;
            error = null;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            // The error is stored before scheduling so run finds it. Example: with delay 2 s and
            // delayError false, the error is scheduled after 0 s while a completion would wait 2
            // s.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this, delayError ? delay : 0, unit));
        }

        @Override
        public void onComplete() {
            DisposableHelper.replace(this, scheduler.scheduleDirect(this, delay, unit));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

    }

}
