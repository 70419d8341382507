package unnamed;

import android.app.Activity;
import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics helpers. Each builds a string map and posts it to NiceLogAgent under a fixed event
 * name.
 */
public class LiveFeedLogger {
    public static void logLiveActivityTapped(Context context, String str, int i) {
        Map<String, String> hashMap = new HashMap<>(3);
        hashMap.put("function_tapped", "live_activity");
        hashMap.put("activity_id", str);
        // The index is sent as decimal text, so 2 becomes "2".
        hashMap.put("activity_index", String.valueOf(i));
        // The tap events use the delayed worker call, while the language-switch events below use
        // onActionEvent.
        NiceLogAgent.onActionDelayEventByWorker(context, "live_feed_tapped", hashMap);
    }

    /**
     * str names the tapped function and str2 the page type.
     */
    public static void logLiveFeedTapped(Context context, String str, String str2, int i) {
        Map<String, String> hashMap = new HashMap<>(3);
        hashMap.put("function_tapped", str);
        hashMap.put("page_type", str2);
        hashMap.put("index", String.valueOf(i));
        NiceLogAgent.onActionDelayEventByWorker(context, "live_feed_tapped", hashMap);
    }

    public static void logOftenWatchTapped(Context context, int i) {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("function_tapped", "often_watch");
        hashMap.put("index", String.valueOf(i));
        NiceLogAgent.onActionDelayEventByWorker(context, "live_feed_tapped", hashMap);
    }

    /**
     * A null activity skips the event. Any failure is printed and swallowed, so callers are never
     * interrupted.
     */
    public static void logChatShareTapped(Activity activity, String str, String str2) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("share_from", str);
            hashMap.put("share_to_uid", str2);
            if (activity != null) {
                NiceLogAgent.onActionDelayEventByWorker(activity, "chat_share_tapped", hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both language-switch events share one event name. logQuickSwitchFrom also tags the chosen
     * function with from=quick_switch.
     */
    public static void logQuickSwitch(Context context) {
        Map<String, String> hashMap = new HashMap<>(1);
        hashMap.put("function_tapped", "quick_switch");
        NiceLogAgent.onActionEvent(context, "switch_app_language", hashMap);
    }

    public static void logQuickSwitchFrom(Context context, String str) {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("function_tapped", str);
        hashMap.put("from", "quick_switch");
        NiceLogAgent.onActionEvent(context, "switch_app_language", hashMap);
    }

    /** Posts a bare event with no attributes. */
    public static void onEvent(Context context, String str) {
        NiceLogAgent.onActionEvent(context, str, new HashMap<>(0));
    }

    public static void logUserInstructionTips(Context context, String str) {
        Map<String, String> hashMap = new HashMap<>(3);
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(context, "user_instruction_tips", hashMap);
    }
}
