/*
 * Single that emits 0L once, after the given delay, on the given scheduler. Each subscription gets
 * a TimerObserver. The observer receives it first, and only then does it get the scheduled task's
 * disposable, so disposing it cancels the pending emission.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TimerObservable2 extends Single<Long> {
    public final Scheduler scheduler;
    public final TimeUnit unit;
    public final long delay;

    public TimerObservable2(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Long> observer) {
        TimerObserver timerObserver = new TimerObserver(observer);
        // onSubscribe runs before scheduling. If the observer disposes at this point,
        // DisposableHelper.set below disposes the scheduled task straight away.
        observer.onSubscribe(timerObserver);
        timerObserver.setDisposable(scheduler.scheduleDirect(timerObserver, delay, unit));
    }

    public static final class TimerObserver extends AtomicReference<Disposable> implements Disposable, Runnable {
        /**
         * Needed because AtomicReference is serializable; the reference holds the scheduler's
         * disposable.
         */
        private static final long serialVersionUID = 8465401857522493082L;
        public final SingleObserver<? super Long> observer;

        public TimerObserver(SingleObserver<? super Long> observer) {
            this.observer = observer;
        }

        public void setDisposable(Disposable d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread once the delay has elapsed.
            observer.onSuccess(0L);
        }
    }
}
