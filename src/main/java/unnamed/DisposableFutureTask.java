/*
 * Wraps a Runnable so it can be submitted to an executor and later disposed, keeping three atomic
 * slots: the parent container, the executor's Future and the thread currently running the task.
 * setFuture, dispose and run's completion race through compare-and-set on those slots, and the
 * static sentinel objects mark terminal states. Whichever of dispose or completion wins the parent
 * slot is the one that unregisters the task from its container. A dispose that arrives before the
 * Future is handed over is replayed by setFuture, which then cancels the Future.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.plugins.RxJavaPlugins;

// Slots: 0 = parent container, 1 = future, 2 = running thread
public final class DisposableFutureTask extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
    public static final Object CANCELLED;
    public static final Object FINISHED;
    public static final Object INTERRUPTED;
    public static final Object SUCCESS;
    private static final long serialVersionUID = -6120223772001106981L;
    public final Runnable task;

    static {
        // Plain Object instances, so states are compared by identity and can never clash with a
        // real parent or Future.
        SUCCESS = new Object();
        CANCELLED = new Object();
        INTERRUPTED = new Object();
        FINISHED = new Object();
    }

    public DisposableFutureTask(Runnable task, DisposableContainer parent) {
        super(3);
        this.task = task;
        lazySet(0, parent);
    }

    public void setFuture(Future<?> future) {
        Object o;
        do {
            // Loops because dispose or onFinish can change slot 1 between the read and the CAS. A
            // sentinel found here means the Future arrived late and is cancelled with the matching
            // interrupt flag.
            o = get(1);
            if (o == FINISHED) {
                return;
            }
            if (o == CANCELLED) {
                future.cancel(false);
                return;
            } else if (o == INTERRUPTED) {
                future.cancel(true);
                return;
            }
        } while (!compareAndSet(1, o, future));
    }

    @Override
    public boolean isDisposed() {
        Object status = get(0);
        return status == SUCCESS || status == FINISHED;
    }

    @Override
    public void dispose() {
        Object current;
        Object next;
        while (true) {
            current = get(1);
            if (current == FINISHED || current == CANCELLED || current == INTERRUPTED) {
                break;
            }
            // When dispose runs on the task's own thread, the Future is cancelled without
            // interrupting, so the thread does not interrupt itself; calls from any other thread
            // interrupt.
            boolean allowInterrupt = get(2) != Thread.currentThread();
            if (!allowInterrupt) {
                next = CANCELLED;
            } else {
                next = INTERRUPTED;
            }
            if (compareAndSet(1, current, next)) {
                if (current != null) {
                    ((Future<?>) current).cancel(allowInterrupt);
                }
                break;
            }
        }
        while (true) {
            Object parent = get(0);
            // Null means there is no container. FINISHED or SUCCESS means completion or an earlier
            // dispose already claimed the parent slot, so removal from the container happens at
            // most once.
            if (parent == FINISHED || parent == SUCCESS || parent == null) {
                return;
            }
            if (compareAndSet(0, parent, SUCCESS)) {
                ((DisposableContainer) parent).remove(this);
                return;
            }
        }
    }

    @Override
    public void run() {
        lazySet(2, Thread.currentThread());
        try {
            this.task.run();
        } catch (Throwable th) {
            try {
                RxJavaPlugins.onError(th);
            } catch (Throwable fatal) {
                onFinish();
                throw fatal;
            }
        }
        onFinish();
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    private void onFinish() {
        Object state;
        lazySet(2, null);
        Object parent = get(0);
        // Unregisters only if dispose has not already swapped in SUCCESS. It uses delete rather
        // than remove, so the container does not dispose the task again.
        if (parent != SUCCESS && compareAndSet(0, parent, FINISHED) && parent != null) {
            ((DisposableContainer) parent).delete(this);
        }
        do {
            state = get(1);
            // A cancel already recorded by dispose is kept rather than overwritten with FINISHED.
            if (state == CANCELLED || state == INTERRUPTED) {
                return;
            }
        } while (!compareAndSet(1, state, FINISHED));
    }
}
