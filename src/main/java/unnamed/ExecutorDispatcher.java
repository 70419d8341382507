/*
 * Task scheduler backed by an Executor: dequeue hands the runnable straight to the executor, while
 * enqueue ignores its argument.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExecutorDispatcher implements TaskScheduler {
    @NotNull
    public final Executor executor;

    public void enqueue(@NotNull Runnable runnable) {
        // Intentionally does nothing.
    }

    public void dequeue(@NotNull Runnable runnable) {
        this.executor.execute(runnable);
    }

    public ExecutorDispatcher(@Nullable Executor pool) {
        // Rejects a null pool at construction, so executor is non-null for every later dequeue.
        if (pool == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        this.executor = pool;
    }
}
