/*
 * Event-loop base whose subclass supplies the loop thread; wakeThread unparks that thread when it
 * is called from any other thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;

public abstract class ThreadEventLoop extends zx0 {
    public ThreadEventLoop() {
    }

    @NotNull
    public abstract Thread getThread();

    public final void wakeThread() {
        Thread thread = this.getThread();
        // Skipped on the loop's own thread, because that thread is running and so is not parked.
        if (Thread.currentThread() != thread) {
            b2.a();
            LockSupport.unpark(thread);
        }

    }

    public void dispatchDelayed(long delayTime, @NotNull ay0.b nodeQueue) {
        wf0.g.a0(delayTime, nodeQueue);
    }
}
