/*
 * Wraps a lock so that waiting for it can be abandoned: lock() retries tryLock with a 50 ms
 * timeout and runs the cancellation check after each failed attempt, so a check that throws ends
 * the wait. An interrupt during the wait goes to the supplied handler instead of propagating.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;

public final class CancellableLock extends LockWrapper {
    @NotNull
    public final Runnable checkCancelled;
    @NotNull
    public final qe1<InterruptedException, gt5> interruptedExceptionHandler;

    public CancellableLock(@NotNull Lock lock, @NotNull Runnable runnable, @NotNull qe1<? super InterruptedException, gt5> interruptedExceptionHandler) {
        super(lock);
        this.checkCancelled = runnable;
        // The unchecked cast narrows the wildcard type; the handler is only ever given an
        // InterruptedException here.
        this.interruptedExceptionHandler = (qe1<InterruptedException, gt5>) interruptedExceptionHandler;
    }

    public CancellableLock(@NotNull Runnable runnable, @NotNull qe1<? super InterruptedException, gt5> interruptedExceptionHandler) {
        this(new ReentrantLock(), runnable, interruptedExceptionHandler);
    }

    // Polls the lock so that cancellation is checked between attempts.
    @Override
    public void lock() {
        try {
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                this.checkCancelled.run();
            }
        } catch (InterruptedException e) {
            // If the handler returns normally, lock() returns without the lock being held.
            this.interruptedExceptionHandler.invoke(e);
        }
    }
}
