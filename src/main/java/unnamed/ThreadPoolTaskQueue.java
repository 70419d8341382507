/*
 * Work queue whose offer succeeds only while active threads plus queued tasks stay below the pool
 * size. Otherwise it returns false, and ThreadPoolExecutor then adds a thread up to its maximum or
 * rejects the task. setExecutor must be called before the first offer.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolTaskQueue extends LinkedBlockingQueue<Runnable> {
    public ThreadPoolExecutor executor;

    @Override
    public boolean offer(Runnable runnable) {
        return executor.getActiveCount() + super.size() < executor.getPoolSize() && super.offer(runnable);
    }

    public void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }
}
