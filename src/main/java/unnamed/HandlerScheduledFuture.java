/*
 * Wraps a FutureTask built either from a Callable or from a Runnable plus a fixed result, and
 * forwards run, cancel, get and the state queries to it, so one object serves as both
 * RunnableFuture and ScheduledFuture. The Handler is only stored; no method in this class posts to
 * it. The Delayed methods, delay and ordering, are not supported and throw.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

public class HandlerScheduledFuture<V> implements RunnableFuture<V>, ScheduledFuture<V> {
    public final FutureTask<V> futureTask;
    public final Handler handler;

    public HandlerScheduledFuture(Handler handler, Callable<V> callable) {
        this.handler = handler;
        this.futureTask = new FutureTask<>(callable);
    }

    @Override
    public int compareTo(Delayed o) {
        // Throws UnsupportedOperationException, so sorting these futures or placing them in a
        // delay-ordered queue fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.futureTask.cancel(mayInterruptIfRunning);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCancelled() {
        return this.futureTask.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.futureTask.isDone();
    }

    @Override
    public void run() {
        // FutureTask runs the wrapped work at most once; a later run after completion or cancel
        // does nothing.
        this.futureTask.run();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return this.futureTask.get();
    }

    public HandlerScheduledFuture(Handler handler, Runnable runnable, @Nullable V result) {
        this.handler = handler;
        // On success get returns this result, which may be null.
        this.futureTask = new FutureTask<>(runnable, result);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException when the task has not finished within the given time.
        return this.futureTask.get(timeout, unit);
    }
}
