/*
 * Sends analytics events through NiceLogAgent, each as a small string map of attributes under a
 * fixed event name. The tap loggers for live_feed_tapped and chat_share_tapped queue their events
 * with onActionDelayEventByWorker, while the language-switch, instruction-tip and bare events go
 * out with onActionEvent. Integer indexes are sent as decimal strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

public class LiveFeedLogger {
    /**
     * Sends a live_feed_tapped event with function_tapped set to live_activity, plus the activity
     * id and index.
     */
    public static void logLiveActivityTapped(Context context, String activityId, int activityIndex) {
        Map<String, String> hashMap = new HashMap<>(3);
        hashMap.put("function_tapped", "live_activity");
        hashMap.put("activity_id", activityId);
        hashMap.put("activity_index", String.valueOf(activityIndex));
        NiceLogAgent.onActionDelayEventByWorker(context, "live_feed_tapped", hashMap);
    }

    /**
     * functionTapped names the tapped function and pageType the page type.
     */
    public static void logLiveFeedTapped(Context context, String functionTapped, String pageType, int index) {
        Map<String, String> hashMap = new HashMap<>(3);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("page_type", pageType);
        hashMap.put("index", String.valueOf(index));
        NiceLogAgent.onActionDelayEventByWorker(context, "live_feed_tapped", hashMap);
    }

    /**
     * Sends a live_feed_tapped event with function_tapped set to often_watch and the index.
     */
    public static void logOftenWatchTapped(Context context, int index) {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("function_tapped", "often_watch");
        hashMap.put("index", String.valueOf(index));
        NiceLogAgent.onActionDelayEventByWorker(context, "live_feed_tapped", hashMap);
    }

    public static void logChatShareTapped(Activity activity, String shareFrom, String shareToUid) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("share_from", shareFrom);
            hashMap.put("share_to_uid", shareToUid);
            // With a null activity nothing is sent, and any exception while building or sending is
            // printed and swallowed.
            if (activity != null) {
                NiceLogAgent.onActionDelayEventByWorker(activity, "chat_share_tapped", hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * logQuickSwitch and logQuickSwitchFrom both log switch_app_language; the first marks
     * quick_switch as the tapped function, and the second marks it as the source of another tapped
     * function.
     */
    public static void logQuickSwitch(Context context) {
        Map<String, String> hashMap = new HashMap<>(1);
        hashMap.put("function_tapped", "quick_switch");
        NiceLogAgent.onActionEvent(context, "switch_app_language", hashMap);
    }

    public static void logQuickSwitchFrom(Context context, String functionTapped) {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("from", "quick_switch");
        NiceLogAgent.onActionEvent(context, "switch_app_language", hashMap);
    }

    /** Posts a bare event with no attributes. */
    public static void onEvent(Context context, String eventName) {
        NiceLogAgent.onActionEvent(context, eventName, new HashMap<>(0));
    }

    public static void logUserInstructionTips(Context context, String functionTapped) {
        Map<String, String> hashMap = new HashMap<>(3);
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionEvent(context, "user_instruction_tips", hashMap);
    }
}
