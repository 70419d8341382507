/*
 * Runs a task again and again on an executor: each call() runs the task and then submits this same
 * object once more, so the loop goes on until dispose() or a throwable. The future from the first
 * submission is stored with setFirstFuture, and each later one with setSecondFuture. dispose()
 * puts the CANCELLED marker in both slots, and any future handed in after that is cancelled
 * instead of stored. runner holds the thread that is inside call(), so a cancel started from that
 * thread does not interrupt it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CancellableTask implements Callable<Void>, Disposable {
    /**
     * Shared marker placed in both slots by dispose() and recognised only by identity.
     */
    public static final FutureTask<Void> CANCELLED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> firstFuture;
    public final Runnable task;
    public final AtomicReference<Future<?>> secondFuture;
    public Thread runner;

    @Override
    public boolean isDisposed() {
        // Only the first slot is checked; dispose() marks it before the second, so true means
        // disposal has begun.
        return this.firstFuture.get() == CANCELLED;
    }

    public CancellableTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.firstFuture = new AtomicReference<>();
        this.secondFuture = new AtomicReference<>();
        this.executor = executor;
    }

    @Override
    public Void call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            // The next run is submitted only after this run ends, so runs never overlap; if the
            // task throws, this line is skipped and no further run is scheduled.
            setSecondFuture(this.executor.submit(this));
            this.runner = null;
            return null;
        } catch (Throwable ex) {
            this.runner = null;
            RxJavaPlugins.onError(ex);
            return null;
        }
    }

    public void setFirstFuture(Future<?> future) {
        while (true) {
            Future<?> underlying = this.firstFuture.get();
            if (underlying == CANCELLED) {
                // Disposal came first, so the new future is cancelled instead of stored;
                // mayInterruptIfRunning is false when this is called from inside call(), so the
                // running thread does not interrupt itself.
                future.cancel(this.runner != Thread.currentThread());
                return;
            } else if (this.firstFuture.compareAndSet(underlying, future)) {
                return;
            }
        }
    }

    public void setSecondFuture(Future<?> second) {
        while (true) {
            Future<?> first = this.secondFuture.get();
            if (first == CANCELLED) {
                second.cancel(this.runner != Thread.currentThread());
                return;
            } else if (this.secondFuture.compareAndSet(first, second)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        // getAndSet makes a second dispose() harmless: it reads CANCELLED back and cancels
        // nothing.
        Future<?> first = this.firstFuture.getAndSet(CANCELLED);
        if (!(first == null || first == CANCELLED)) {
            first.cancel(this.runner != Thread.currentThread());
        }
        Future<?> second = this.secondFuture.getAndSet(CANCELLED);
        if (!(second == null || second == CANCELLED)) {
            second.cancel(this.runner != Thread.currentThread());
        }
    }
}
