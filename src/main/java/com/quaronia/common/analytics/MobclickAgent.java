package com.quaronia.common.analytics;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.utils.NiceLogWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.Logger;
import unnamed.WorkerPool;

/**
 * Keeps the action logs of the running session on the device. It owns the session id every log
 * carries; each log is written to the log and kept, and the kept logs are saved as JSON to
 * ACTION_LOG_FILE in the app's files directory: at once after an action event, after DELAY_BATCH
 * delayed events, and when an activity pauses or the session ends. Nothing is posted to a
 * server.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    public static final String ACTION_LOG_FILE = "nice_action_logs.json";
    public static final String TEST_LOG_FILE = "nice_test_logs.txt";

    /**
     * Delayed events gathered before they are saved.
     */
    private static final int DELAY_BATCH = 10;

    /**
     * Logs kept per session; the oldest is dropped beyond this.
     */
    private static final int MAX_LOGS = 500;

    private static final MobclickAgent instance = new MobclickAgent();

    private final List<NiceLogWriter.LogPojo> logs = new ArrayList<>();
    private volatile String sessionId = newSessionId();
    private volatile Context context;
    private int unsaved;

    public static MobclickAgent getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Keeps the application context the logs are saved with.
     */
    public void attach(Context context) {
        if (context != null && this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Saves what is kept and forgets it; used when the application goes away.
     */
    public void release() {
        save();
        synchronized (logs) {
            logs.clear();
            unsaved = 0;
        }
    }

    public static void onActionEvent(NiceLogWriter.LogPojo logPojo) {
        instance.add(logPojo);
        instance.save();
    }

    public static void onActionDelayEvent(NiceLogWriter.LogPojo logPojo) {
        boolean full;
        synchronized (instance.logs) {
            instance.add(logPojo);
            full = instance.unsaved >= DELAY_BATCH;
        }
        if (full) {
            instance.save();
        }
    }

    public static void onActivityPause() {
        instance.save();
    }

    /**
     * Starts a new session with a fresh id.
     */
    public static void startSession() {
        instance.sessionId = newSessionId();
        Logger.i(TAG, "session start " + instance.sessionId);
    }

    /**
     * Ends the session: the kept logs are saved and dropped.
     */
    public static void endSession(Context context) {
        instance.attach(context);
        Logger.i(TAG, "session end " + instance.sessionId);
        instance.release();
    }

    /**
     * Appends a diagnostic log text, with the time and session id, to TEST_LOG_FILE in the app's
     * files directory. Returns whether it was stored.
     */
    public static boolean uploadLog(Context context, String log) {
        if (context == null || log == null) {
            return false;
        }
        String entry = System.currentTimeMillis() + " " + instance.sessionId + "\n" + log + "\n";
        return write(new File(context.getFilesDir(), TEST_LOG_FILE), entry, true);
    }

    private void add(NiceLogWriter.LogPojo logPojo) {
        if (logPojo == null) {
            return;
        }
        Logger.d(TAG, "action " + logPojo.action + " " + logPojo.attributes);
        synchronized (logs) {
            if (logs.size() >= MAX_LOGS) {
                logs.remove(0);
            }
            logs.add(logPojo);
            unsaved++;
        }
    }

    /**
     * Writes the kept logs to ACTION_LOG_FILE on a worker thread; without a context they stay in
     * memory.
     */
    private void save() {
        final Context ctx = context;
        final List<NiceLogWriter.LogPojo> copy;
        synchronized (logs) {
            if (ctx == null || unsaved == 0) {
                return;
            }
            copy = new ArrayList<>(logs);
            unsaved = 0;
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = LoganSquare.serialize(copy, NiceLogWriter.LogPojo.class);
                    write(new File(ctx.getFilesDir(), ACTION_LOG_FILE), json, false);
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }
        });
    }

    private static boolean write(File file, String text, boolean append) {
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e);
            return false;
        }
    }

    private static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
