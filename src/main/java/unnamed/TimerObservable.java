/*
 * A Completable that completes once after a delay on the given scheduler. TimerObserver is both
 * the Runnable the scheduler runs and the Disposable handed downstream. It keeps the scheduled
 * task's Disposable in its atomic reference, so disposing it cancels the pending task.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TimerObservable
extends Completable {

    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public TimerObservable(long delayTime, TimeUnit u, Scheduler scheduler) {
        this.delay = delayTime;
        this.unit = u;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        TimerObserver ds = new TimerObserver(observer);
        // onSubscribe comes before scheduling, so downstream holds the disposable before
        // onComplete can arrive, even with a zero delay.
        observer.onSubscribe(ds);
        // If downstream disposed inside onSubscribe, DisposableHelper.replace disposes the newly
        // scheduled task at once instead of storing it.
        ds.setResource(scheduler.scheduleDirect(ds, delay, unit));
    }

    public static final class TimerObserver
    extends AtomicReference<Disposable>
    implements Disposable, Runnable {

        private static final long serialVersionUID = 3167244060586201109L;

        public final CompletableObserver downstream;

        public TimerObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        public void setResource(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void run() {
            // Completion relies on the scheduled task having been cancelled when disposed, since
            // the runnable only runs if the scheduler still executes it.
            downstream.onComplete();
        }
    }
}
