/*
 * Static hub for background and main-thread work: a configurable thread pool, a handler on the
 * main looper, and a separate single-thread queue. setPoolConfig must run before the first init.
 * While the config is null, init only logs an error, leaving the executor and handler null. Most
 * entry points call init first, so the pool is created on first use. shutdown clears the executor
 * so a later call can rebuild it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WorkerPool {
    public static ExecutorService executor;
    public static Handler mainHandler;
    public static int cpuCount = Runtime.getRuntime().availableProcessors();
    public static PoolConfig poolConfig;
    public static ExecutorService serialExecutor;

    /**
     * Supplies the core size, maximum size and keep-alive that init passes to WorkerExecutor.
     */
    public interface PoolConfig {

        int getMaximumPoolSize();

        long getKeepAlive();

        TimeUnit getTimeUnit();

        int getCorePoolSize();

    }

    /**
     * Synchronized so concurrent first callers build a single pool; once the executor exists it
     * returns at once.
     */
    public static synchronized void init(){
        if (executor == null){
            if (poolConfig == null){
                Logger.error("Worker", "Null Supplier");
            } else {

                executor = new WorkerExecutor(poolConfig.getCorePoolSize(),
                        poolConfig.getMaximumPoolSize(),
                        poolConfig.getKeepAlive(),
                        poolConfig.getTimeUnit(),
                        new NamedThreadFactory("nice-worker")
                );
                mainHandler = new Handler(Looper.getMainLooper());
                Logger.debug("Worker", "check init POOL_SIZE_CORE:"
                        + poolConfig.getCorePoolSize() + ", POOL_SIZE_MAX:" + poolConfig.getMaximumPoolSize());

            }
        }
    }

    public static void shutdown(){
        // Stops accepting tasks, waits up to one second for running ones, then interrupts whatever
        // remains.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
            // If the wait throws, shutdown is forced and the current thread's interrupt flag is
            // restored.
            executor.shutdownNow();
            Thread.currentThread()
                    .interrupt();
        } finally {
            // Clearing the field lets the next init create a fresh pool.
            executor = null;
        }
    }

    /**
     * Returns null while no PoolConfig has been set.
     */
    public static ExecutorService getExecutor(){
        init();
        return executor;
    }

    public static void post(Runnable runnable){
        init();
        // The runnable is dropped if init could not create the handler.
        if(mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Runs ahead of main-thread messages that are already queued.
     */
    public static void postAtFrontOfQueue(Runnable runnable) {
        init();
        if(mainHandler != null) {
            mainHandler.postAtFrontOfQueue(runnable);
        }
    }

    public static void execute(Runnable runnable){
        init();
        try {
            // Any exception from submitting, such as a rejection, is printed rather than thrown,
            // and the task does not run.
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postDelayed(Runnable runnable, int delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Initializes first and drops the runnable when no handler exists.
        init();
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    /** Hands the runnable to the pool once the delay has passed on the main thread. */
    public static void executeDelayed(final Runnable runnable, long delayMillis) {
        // The delay is timed on the main looper, so a busy main thread can postpone the hand-off
        // to the pool.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                execute(runnable);
            }
        }, delayMillis);
    }

    /** Runs tasks one at a time, in the order given, on one background thread. */
    public static synchronized void runInQueue(Runnable runnable) {
        // Created on first use; shutdown() stops only the main pool, not this queue.
        if (serialExecutor == null) {
            serialExecutor = Executors.newSingleThreadExecutor();
        }
        serialExecutor.execute(runnable);
    }

    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        // The thread is started before it is returned, so callers can build a Handler on its
        // looper.
        thread.start();
        return thread;
    }

    public static void quitHandlerThread(HandlerThread thread) {
        if (thread != null) {
            // quitSafely lets messages that are already due finish before the looper stops; a null
            // thread is ignored.
            thread.quitSafely();
        }
    }

    public static void setPoolConfig(PoolConfig config){
        // Affects only the next pool that init builds; an existing executor keeps its sizes.
        poolConfig = config;
    }

}
