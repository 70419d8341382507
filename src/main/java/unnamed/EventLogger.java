package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the app-update card events (display, click) to the action log with the offered version,
 * whether the update is forced ("yes"/"no") and where the check came from.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logEventWithParams(Context context, String event, String versionName,
                                          String force, String from) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("version", versionName);
        attributes.put("force", force);
        attributes.put("from", from);
        NiceLogAgent.onActionEvent(context, event, attributes);
    }
}
