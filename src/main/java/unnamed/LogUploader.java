/*
 * Uploads cached log entries on a background thread, taking them from two blocking queues: one for
 * real-time entries and one for delayed entries. loadPending pulls entries from the LogCache into
 * those queues when the network is available, skipping any id already queued, and start must run
 * first to create the thread. The upload loop parses each entry's text as JSON and hands it to the
 * UploadCallback. It then tells the cache through flushListener which entry was sent. The cache is
 * shared between the loading methods and the upload thread.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LogUploader {
    public UploadCallback callback;
    public LogCache logCache = null;
    public boolean uploading = false;
    /**
     * Ids are stored as strings. start replaces the set with an empty one and nothing removes ids
     * from it, so an id is queued at most once per start.
     */
    public Set<String> uploadedIds = new LinkedHashSet();
    public LinkedBlockingQueue<LogEntry> realTimeQueue = new LinkedBlockingQueue<>();
    public LinkedBlockingQueue<LogEntry> delayedQueue = new LinkedBlockingQueue<>();
    public UploadTriggerListener flushListener = new UploadTriggerListener() {
        @Override
        public void onTrigger(long id, UploadMode mode) {
            // Without a cache there is nothing to flush, so the trigger is dropped.
            if (LogUploader.this.logCache == null) {
                return;
            }
            switch (mode) {
                case DELAYED:
                    LogUploader.this.logCache.flushDelayed(id);
                    return;
                case IMMEDIATELY:
                    LogUploader.this.logCache.flushImmediate(id);
                    return;
                default:
                    return;
            }
        }
    };
    public Thread uploadThread = null;
    public Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            int index = 0;
            // Alternates between the delayed and the real-time queue, starting with the delayed one
            while (LogUploader.this.uploading) {
                // For example, index 0 gives nextIndex 1, which is odd, so the delayed queue is
                // polled; the next pass gives 2 and polls the real-time queue. Each poll waits at
                // most 100 ms, so an empty queue does not hold up the other one for long.
                int nextIndex = index + 1;
                if (nextIndex % 2 == 0) {
                    try {
                        LogEntry entry = LogUploader.this.realTimeQueue.poll(100L, TimeUnit.MILLISECONDS);
                        if (entry == null) {
                            index = nextIndex;
                        } else {
                            LogUploader.this.callback.upload(new JSONObject(entry.getText()), false);
                            Logger.info("LogUploader", "[Immedia][upload log success] id = " + entry.getId() + ";\ttext = " + entry.getText());
                            LogUploader.this.flushListener.onTrigger(entry.getId(), UploadMode.IMMEDIATELY);
                            index = nextIndex;
                        }
                    } catch (Exception e) {
                        Logger.error(e.toString());
                        index = nextIndex;
                    }
                } else {
                    try {
                        LogEntry delayedEntry = LogUploader.this.delayedQueue.poll(100L, TimeUnit.MILLISECONDS);
                        if (delayedEntry != null) {
                            LogUploader.this.callback.upload(new JSONObject(delayedEntry.getText()), true);
                            Logger.info("LogUploader", "[Delayed] [upload log success] id = " + delayedEntry.getId() + ";\ttext = " + delayedEntry.getText());
                            LogUploader.this.flushListener.onTrigger(delayedEntry.getId(), UploadMode.DELAYED);
                        }
                        index = nextIndex;
                    } catch (Exception e) {
                        Logger.error(e.toString());
                        index = nextIndex;
                    }
                }
            }
        }
    };

    public interface UploadCallback {
        void upload(JSONObject logRecord, boolean isDelayed);
    }

    public LogUploader(LogCache logCache, UploadCallback callback) {
        this.logCache = logCache;
        this.callback = callback;
    }

    public void start() {
        if (this.logCache == null) {
            return;
        }
        this.uploadedIds = new LinkedHashSet();
        this.uploadThread = new Thread(null, this.uploadTask, "LogUploader-RealTime");
        // Runs at low priority, below the normal thread priority.
        this.uploadThread.setPriority(2);
        // uploading is set before the thread starts, so the loop condition holds on the thread's
        // first check.
        this.uploading = true;
        this.uploadThread.start();
    }

    public final void enqueueRealTime() {
        // Dereferences logCache directly; loadPending checks it for null before calling.
        List<LogEntry> entrys = this.logCache.getRealTimeEntries();
        if (entrys != null) {
            for (LogEntry entry : entrys) {
                try {
                    String id = String.valueOf(entry.getId());
                    // Both enqueue methods share uploadedIds, so an id already placed in either
                    // queue is skipped here.
                    if (!this.uploadedIds.contains(id)) {
                        this.uploadedIds.add(id);
                        this.realTimeQueue.put(entry);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final void enqueueDelayed() {
        List<LogEntry> entrys = this.logCache.getDelayedEntries();
        if (entrys != null) {
            for (LogEntry entry : entrys) {
                try {
                    String id = String.valueOf(entry.getId());
                    if (!this.uploadedIds.contains(id)) {
                        this.uploadedIds.add(id);
                        this.delayedQueue.put(entry);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void loadPending() {
        if (this.logCache == null) {
            return;
        }
        // When offline, nothing is queued. When online, real-time entries are queued before
        // delayed ones.
        if (NetworkUtils3.isNetworkAvailable()) {
            enqueueRealTime();
            enqueueDelayed();
        }
    }
}
