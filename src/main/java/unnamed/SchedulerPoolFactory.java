/*
 * Keeps a registry of scheduled thread pools and, when purging is enabled, runs one shared
 * executor that periodically calls purge on each registered pool to drop cancelled tasks. The
 * static initializer reads the rx2.purge-enabled and rx2.purge-period-seconds system properties
 * and then starts the purge executor, so both settings are fixed when the class loads. Pools made
 * by newScheduledExecutor are registered automatically, and shut-down pools leave the registry on
 * the next purge pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.RxThreadFactory;

public final class SchedulerPoolFactory {

    /**
     * Holds at most one purge executor. The compareAndSet in startPurgeThread ensures that.
     */
    public static final AtomicReference<ScheduledExecutorService> PURGE_EXECUTOR = new AtomicReference<ScheduledExecutorService>();

    /**
     * Used as a concurrent set. Each pool is stored as its own value, and only the keys are read.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> POOLS = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();

    public static final boolean PURGE_ENABLED;

    public static final int PURGE_PERIOD;

    static {
        SystemPropertyReader propertyReader = new SystemPropertyReader();
        PURGE_ENABLED = getBooleanProperty(true, "rx2.purge-enabled", true, true, propertyReader);
        // The period is read only when purging is enabled, and it falls back to 1 otherwise. For
        // example, a property value of 5 runs the first purge after 5 seconds and then one every 5
        // seconds.
        PURGE_PERIOD = getIntProperty(PURGE_ENABLED, "rx2.purge-period-seconds", 1, 1, propertyReader);
        start();
    }

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        registerExecutor(PURGE_ENABLED, exec);
        return exec;
    }

    public static boolean getBooleanProperty(boolean base, String key, boolean defaultValue,
                                      boolean valueWhenNoProperty, Function<String, String> propertyGetter) {
        if (base) {
            try {
                String value = propertyGetter.apply(key);
                if (value == null) {
                    return defaultValue;
                }
                // Only the exact string "true" enables purging, so "TRUE" or "yes" disables it. A
                // missing property or a failing getter gives the default, and when base is false
                // nothing is read.
                return "true".equals(value);
            } catch (Throwable ex) {
                return defaultValue;
            }
        }
        return valueWhenNoProperty;
    }

    public static int getIntProperty(boolean base, String key, int defaultValue,
                              int valueWhenNoProperty, Function<String, String> propertyGetter) {
        if (base) {
            try {
                String value = propertyGetter.apply(key);
                if (value == null) {
                    return defaultValue;
                }
                // An unparsable value falls into the catch and gives the default.
                return Integer.parseInt(value);
            } catch (Throwable ex) {
                return defaultValue;
            }
        }
        return valueWhenNoProperty;
    }

    public static void registerExecutor(boolean purgeEnabled, ScheduledExecutorService exec) {
        // Only a ScheduledThreadPoolExecutor offers purge, so other executors are not tracked.
        if (purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
            POOLS.put((ScheduledThreadPoolExecutor)exec, exec);
        }
    }

    public static void startPurgeThread(boolean purgeEnabled) {
        if (purgeEnabled) {
            for (;;) {
                ScheduledExecutorService curr = PURGE_EXECUTOR.get();
                // Returns once an executor exists, so a second call to start does nothing.
                if (curr != null) {
                    return;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                if (PURGE_EXECUTOR.compareAndSet(curr, next)) {
                    next.scheduleAtFixedRate(new PurgeTask(), PURGE_PERIOD, PURGE_PERIOD, TimeUnit.SECONDS);

                    return;
                } else {
                    // lost the race, shutdown the created executor
                    next.shutdownNow();
                }

            }
        }
    }

    /**
     * Start a purge task which will periodically remove cancelled tasks from the executor.
     */
    public static void start() {
        startPurgeThread(PURGE_ENABLED);
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Iterates over a copy of the keys, so a pool can be removed during the pass.
            for (ScheduledThreadPoolExecutor e : new ArrayList<ScheduledThreadPoolExecutor>(POOLS.keySet())) {
                if (e.isShutdown()) {
                    POOLS.remove(e);
                } else {
                    e.purge();
                }
            }
        }
    }

    public static final class SystemPropertyReader implements Function<String, String> {
        @Override
        public String apply(String property) throws Exception {
            return System.getProperty(property);
        }
    }
}
