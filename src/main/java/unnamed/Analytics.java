package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event records of the live, share and chat flows. Diagnostic records (what happened, a detail,
 * the live or stream they belong to) are written to the log under TAG; records made with a
 * Context are user actions and also go to the action log of NiceLogAgent, which keeps them on
 * the device.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    /**
     * A step of a stream or live flow: the event, its detail and the stream or live it concerns.
     */
    public static void report(String event, Object detail, Object id) {
        Logger.i(TAG, event + " | " + detail + " | id=" + id);
    }

    /**
     * An event about a subject: a live (or its id), or a Context for a user action.
     */
    public static void logEvent(Object subject, Object event, Object detail) {
        if (subject instanceof Context) {
            action((Context) subject, String.valueOf(event), "detail", detail);
        } else {
            Logger.i(TAG, "live=" + subject + " | " + event + " | " + detail);
        }
    }

    /**
     * A user action with a value, e.g. the other user's uid, and an optional extra.
     */
    public static void logEvent(Context context, String event, Object value, Object extra) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("value", String.valueOf(value));
        if (extra != null) {
            attributes.put("extra", String.valueOf(extra));
        }
        Logger.i(TAG, event + " " + attributes);
        NiceLogAgent.onActionEvent(context, event, attributes);
    }

    /**
     * A tagged message; a Context in place of the tag makes it a user action.
     */
    public static void log(Object tag, Object message) {
        if (tag instanceof Context) {
            onEvent((Context) tag, String.valueOf(message));
        } else {
            Logger.i(TAG, tag + " | " + message);
        }
    }

    public static void onEvent(Context context, String event) {
        action(context, event, null, null);
    }

    public static void onCameraResume() {
        Logger.i(TAG, "camera_resume");
    }

    private static void action(Context context, String event, String key, Object value) {
        Map<String, String> attributes = new HashMap<>();
        if (key != null && value != null) {
            attributes.put(key, String.valueOf(value));
        }
        Logger.i(TAG, event + " " + attributes);
        NiceLogAgent.onActionEvent(context, event, attributes);
    }
}
