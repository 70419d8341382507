/*
 * Sends tap analytics events through NiceLogAgent's worker-delayed call, each carrying a
 * function_tapped entry. Any exception from building or sending the event is printed and
 * swallowed.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

public class TapLogHelper {

    public static void logTapped(Context context, String event, String param) {
        // A null param logs an error and sends nothing, while an empty string is still sent.
        if (param == null) {
            Logger.d("MainActivityLogHelper", " tapped param ERROR !");
            return;
        }
        try {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("function_tapped", param);
            NiceLogAgent.onActionDelayEventByWorker(context, event, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a fixed "from" entry and does not check param for null.
     */
    public static void logFriendsRecTapped(Context context, String param) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("from", "feed_top");
            eventData.put("function_tapped", param);
            NiceLogAgent.onActionDelayEventByWorker(context, "friends_rec_tapped", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logVipButtonTapped(Context context, String buttonName) {
        // Same path as logTapped, under the vip_button_tapped event.
        logTapped(context, "vip_button_tapped", buttonName);
    }
}
