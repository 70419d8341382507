/*
 * Collects analytics entries into named queues, persists them to a local key-value cache and posts
 * them to their servers on a dedicated handler thread. Callers register a LogQueue under a key,
 * then log to that key; each log either triggers a report right away or only once the queue passes
 * its threshold. A report first moves any cached entries back into the queues, then posts a
 * ReportMsgRunnable to the handler. startSession sends pending logs and registers the alarm that
 * repeats reporting, while endSession saves the queues to the cache and unregisters that alarm.
 */
package com.quaronia.common.analytics.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.AlarmScheduler;
import unnamed.ByteArrayPool;
import unnamed.LogConverter;
import unnamed.Logger;
import unnamed.WorkerPool;

import com.quaronia.common.analytics.DeviceInfoProvider;
import com.quaronia.common.analytics.utils.LogAgentUtils;

public class GenericLogAgent {

    /**
     * Built eagerly at class load, which starts the handler thread and builds the cache with
     * whatever context DeviceInfoProvider holds at that moment.
     */
    public static final GenericLogAgent instance = new GenericLogAgent();
    private static final String TAG = "GenericLogAgent";
    public final Handler handler;
    /**
     * Static and shared by every instance; it is the map handed to reports, so the queues posted
     * are the live ones.
     */
    public static Map<String, LogQueue<?>> queueMap = new ConcurrentHashMap<>();
    public LogCache cache = new LogCache(DeviceInfoProvider.getInstance().getContext(),
            "com_quaronia_generic_log");

    public GenericLogAgent() {
        HandlerThread thread = new HandlerThread("GenericLogAgent");
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    /**
     * Recovers cached entries into the queues on the calling thread, then runs the upload on the
     * handler thread.
     */
    public static void sendLogsToReport() {
        Map<String, LogQueue<?>> queues = getInstance()
                .getRecoveredQueues();
        getInstance().getHandler()
                .post(new ReportMsgRunnable(DeviceInfoProvider.getInstance().getContext(), queues));
    }

    public static void registerAlarmReceiver() {
        Logger.i(TAG, "startPostEventLog=======开始发送日志=====");
        try {
            AlarmScheduler.register(DeviceInfoProvider.getInstance().getContext());
        } catch (Exception e) {
            Logger.error(TAG, "register receiver error: ", e);
        }
    }

    public static void unregisterAlarmReceiver() {
        AlarmScheduler.unregister(DeviceInfoProvider.getInstance().getContext());
    }

    public static void sendPendingLogs(GenericLogAgent agent) {
        agent.flushLogs();
    }

    public static void startPostingLogs() {
        registerAlarmReceiver();
    }

    public static void saveQueuesOf(GenericLogAgent agent) {
        agent.saveQueuesToCache();
    }

    /**
     * Each queue is drained as it is serialized, so after a save its pending entries live only in
     * the cache; an exception stops the loop for the queues not yet reached.
     */
    public final synchronized void saveQueuesToCache() {
        try {
            for (Map.Entry<String, LogQueue<?>> entry : queueMap.entrySet()) {
                cache.saveEntry(entry.getKey(),
                        entry.getValue().serializeLoggingQueue());
            }
        } catch (Exception e) {
            Logger.error(TAG, "endSession is error", e);
        }
    }

    public static GenericLogAgent getInstance() {
        return instance;
    }

    /**
     * Throws for a key never passed to registerQueue; logInternal catches this and only logs it.
     */
    public final LogQueue getQueue(String key) throws NullPointerException {
        if (!queueMap.containsKey(key)) {
            throw new NullPointerException("No such queue for key: " + key);
        }

        return queueMap.get(key);
    }

    public synchronized Map<String, LogQueue<?>> getRecoveredQueues() {
        recoverFromCache();
        return queueMap;
    }


    public Handler getHandler() {
        return handler;
    }

    /**
     * With flush false, as from log, every entry is reported at once; with flush true, as from
     * logWithFlush, a report goes out only when the queue exceeds its threshold, e.g. on the 11th
     * pending entry with the threshold of 10.
     */
    public final synchronized void logInternal(String key, Object msg, boolean flush) {
        Logger.i(TAG, "logInternal " + key + " " + msg.toString());
        try {
            LogQueue queue = getQueue(key);
            queue.addLog(msg);

            if (!flush) {
                sendLogsToReport();
            } else {
                if (queue.isOverThreshold()) {
                    sendLogsToReport();
                }
            }
        } catch (
                Exception e
                ) {
            Logger.error(TAG, "JSONException", e);
        }
    }

    public void log(String key, Object msg) {
        logInternal(key, msg, false);
    }

    public void logWithFlush(String key, Object msg) {
        logInternal(key, msg, true);
    }

    /**
     * Serialization and cache writes happen on a WorkerPool thread, not on the caller's.
     */
    public synchronized void flushAllQueuesAsync() {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                saveQueuesOf(GenericLogAgent.this);
            }
        });
    }

    public final synchronized void flushLogs() {
        sendLogsToReport();
    }

    /**
     * For each registered key found in the cache, appends the cached entries to the queue and
     * overwrites the cache entry with an empty string; cached keys with no registered queue stay
     * untouched.
     */
    public final synchronized void recoverFromCache() {
        Map<String, String> map = LogCache.getEntriesOf(cache);
        for (Map.Entry<String, LogQueue<?>> entry : queueMap.entrySet()) {
            String key = entry.getKey();
            LogQueue<?> value = entry.getValue();

            if (map.containsKey(key)) {
                value.recoverFromLocalCache(map.get(key));
                cache.removeEntry(key);
            }
        }
    }

    /**
     * The first queue registered under a key wins; later ones for the same key are ignored.
     */
    public void registerQueue(String key, LogQueue<?> queue) {
        if (!queueMap.containsKey(key)) {
            queueMap.put(key, queue);
        }
    }

    public void endSession() {
        Logger.log(TAG, "sessionEnd is call");

        try {
            // Without a context nothing is saved and the alarm stays registered.
            if (DeviceInfoProvider.getInstance().getContext() == null) {
                Logger.i("MobileAgent", "unexpected null context");
                return;
            }

            flushAllQueuesAsync();
            unregisterAlarmReceiver();
        } catch (Exception e) {
            Logger.i("MobileAgent", "Exception occurred in Mobclick.onPause(). ");
        }
    }

    public void startSession() {
        Logger.i(TAG, "sessionStart==========开启===========");
        // Runs on the handler thread, so pending logs are reported before the alarm is registered.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sendPendingLogs(GenericLogAgent.this);
                    startPostingLogs();
                } catch (Exception e) {
                    Logger.error(TAG, "sessionStart error", e);
                }
            }
        });
    }

    /**
     * Two-stage queue: new entries wait in loggingQueue, a report moves them into sendingQueue,
     * and entries that fail to post move back to loggingQueue.
     */
    public static class LogQueue<T> {
        public Queue<T> loggingQueue = new ConcurrentLinkedQueue<>();
        public Queue<T> sendingQueue = new ConcurrentLinkedQueue<>();
        public LogConverter<T> serializer;

        public LogQueue(LogConverter<T> serializer) {
            this.serializer = serializer;
        }

        /**
         * Cached entries are appended after any already queued; a failure is printed and not
         * rethrown.
         */
        public void recoverFromLocalCache(final String localCache) {
            Logger.i(TAG, "recoverFromLocalCache start " + localCache.length());
            try {
                List<T> list = serializer.deserialize(localCache);
                for (T t : list) {
                    loggingQueue.offer(t);
                }
                Logger.i(TAG, String.format(
                        "recoverFromLocalCache result str:%s midResult:%s loggingQueue:%s",
                        localCache.length(),
                        list.size(),
                        loggingQueue.size()
                ));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onSendingFailed() {
            Logger.i(TAG, "sendingFailed");
            moveSendingToLogging();
        }

        /**
         * Polls every pending entry into one batch string for the cache, leaving loggingQueue
         * empty; returns an empty string if serialization throws.
         */
        public String serializeLoggingQueue() {
            Logger.i(TAG, "serializeForCache");
            String serialized;
            try {
                List<T> logs = new ArrayList<>();
                while (!loggingQueue.isEmpty()) {
                    logs.add(loggingQueue.poll());
                }
                serialized = serializer.serializeBatch(logs);
            } catch (Exception e) {
                e.printStackTrace();
                serialized = "";
            }

            return serialized;
        }

        /**
         * Reads sendingQueue without removing anything, so ReportMsgRunnable can poll each entry
         * only after it posts; returns an empty list if serialization throws.
         */
        public List<String> getSendingLogs() {
            List<String> result = new ArrayList<>();
            try {
                List<T> logs = new ArrayList<>();

                for (T t : sendingQueue) {
                    logs.add(t);
                }

                result = serializer.serializeEach(logs);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        public void moveLogsToSending() {
            try {
                while (!loggingQueue.isEmpty()) {
                    sendingQueue.offer(loggingQueue.poll());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void moveSendingToLogging() {
            Logger.i(TAG, "transferSendingQueueToLoggingQueue");
            try {
                while (!sendingQueue.isEmpty()) {
                    loggingQueue.offer(sendingQueue.poll());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clearSendingQueue() {
            sendingQueue.clear();
        }

        public Map<String, String> getExtraInfo() {
            return this.serializer.createBaseLog();
        }

        public LogConverter getSerializer() {
            return this.serializer;
        }

        /**
         * Strictly greater: 10 pending entries is not over, 11 is.
         */
        public boolean isOverThreshold() {
            return loggingQueue.size() > getFlushThreshold();
        }

        public void addLog(T log) {
            loggingQueue.offer(log);
        }

        public int getFlushThreshold() {
            return 10;
        }

    }

    /**
     * Key-value store of serialized queues, one entry per queue key; every write reloads the whole
     * map, changes one key and saves the full map back under cacheName.
     */
    public static class LogCache {
        public String cacheName = "";
        public Context context;
        /**
         * Handed to LogAgentUtils.readLogMap on every load.
         */
        public ByteArrayPool buffer = new ByteArrayPool(20480);

        public LogCache(Context context, String name) {
            this.context = context;
            this.cacheName = name;
        }

        public static Map getEntriesOf(LogCache cache) {
            return cache.loadEntries();
        }

        public void removeEntry(String key) {
            // Removal stores an empty string, so the key stays present in the loaded map.
            saveEntry(key, "");
        }

        public void saveEntry(String key, String value) {
            Map<String, String> map = loadEntries();
            map.put(key, value);
            LogAgentUtils.saveLogMap(context, map, cacheName);
        }

        public final Map<String, String> loadEntries() {
            return LogAgentUtils.readLogMap(context,
                    cacheName,
                    buffer);
        }

    }
}
