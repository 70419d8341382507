package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs for every pass-through push, shown or not: reports its arrival and, for a chat push,
 * makes the screens reload the unread counts.
 */
public class PushHelperTask implements Runnable {
    private final JSONObject notification;
    private final Context context;

    public PushHelperTask(JSONObject notification, Context context) {
        this.notification = notification;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String pushId = notification.optString("nid");
            if (!TextUtils.isEmpty(pushId)) {
                Map<String, String> map = new HashMap<>(2);
                map.put("push_id", pushId);
                map.put("platform", "xiaomi");
                NiceLogAgent.onActionEvent(context, "push_arrived", map);
            }
            if (notification.has("push_cid")) {
                LiveSdk.refreshUnread(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
