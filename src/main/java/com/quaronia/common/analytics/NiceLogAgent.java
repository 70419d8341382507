package com.quaronia.common.analytics;

import android.content.Context;

import com.quaronia.common.analytics.utils.NiceLogWriter;

import java.util.HashMap;
import java.util.Map;

import unnamed.WorkerPool;

/**
 * The app's action log: an event name and its attributes become a LogPojo stamped with the
 * session id and the time and go to MobclickAgent, which keeps them on the device. Delayed events
 * are built on a worker thread. Nothing is logged while disabled.
 */
public class NiceLogAgent {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void onActionEvent(Context context, String action, Map<String, String> attributes) {
        if (!enabled) {
            return;
        }
        MobclickAgent.getInstance().attach(context);
        MobclickAgent.onActionEvent(build(action, attributes));
    }

    public static void onActionDelayEventByWorker(Context context, final String action, Map<String, String> attributes) {
        if (!enabled) {
            return;
        }
        MobclickAgent.getInstance().attach(context);
        // Copied now, so later changes by the caller do not reach the log.
        final Map<String, String> copy = attributes == null ? null : new HashMap<>(attributes);
        runAsync(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onActionDelayEvent(build(action, copy));
            }
        });
    }

    public static void runAsync(Runnable task) {
        WorkerPool.execute(task);
    }

    /**
     * Null values become "", so the attributes of a log never hold nulls.
     */
    private static NiceLogWriter.LogPojo build(String action, Map<String, String> attributes) {
        NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
        Map<String, String> attr = new HashMap<>();
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                attr.put(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
            }
        }
        logPojo.action = action;
        logPojo.sessionId = MobclickAgent.getInstance().getSessionId();
        logPojo.timestamp = System.currentTimeMillis();
        logPojo.attributes = attr;
        return logPojo;
    }
}
