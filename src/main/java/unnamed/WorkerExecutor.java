package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The worker pool's executor: tasks wait in an unbounded queue for the core threads. A task that
 * throws is logged, and the thread goes on with the next one.
 */
public class WorkerExecutor extends ThreadPoolExecutor {

    public WorkerExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (throwable != null) {
            Logger.error("Worker", "task failed: " + throwable);
        }
    }
}
