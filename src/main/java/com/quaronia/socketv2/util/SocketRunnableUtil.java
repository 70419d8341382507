/*
 * Runs socket work on a shared, lazily created cached thread pool whose threads NameThreadFactory
 * names socket_thread-N. Both entry points call ensureExecutor first, which builds a new pool when
 * none exists or the old one has fully terminated.
 */
package com.quaronia.socketv2.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SocketRunnableUtil {

    public static ExecutorService executor;

    public static void ensureExecutor() {
        if (executor == null || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool(new NameThreadFactory("socket_thread"));
        }
    }

    /**
     * post runnable to a background thread
     */
    public static void post(Runnable runnable) {
        ensureExecutor();
        try {
            // Errors from execute, such as rejection by a pool that is shut down but not yet
            // terminated, are only printed, so the runnable is dropped without notice.
            executor.execute(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static Future submit(Runnable runnable) {
        ensureExecutor();
        try {
            return executor.submit(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // null means the task was not accepted; callers must check for it before using the Future.
        return null;
    }
}
