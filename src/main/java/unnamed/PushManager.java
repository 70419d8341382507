package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * App side of push: remembers the app context, turns pushes on from settings, unbinds this device
 * from the account on logout and reports pushes that arrived or were opened.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String KEY_PUSH_ENABLED = "key_push_enabled";

    private Context appContext;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public boolean isPushEnabled() {
        return PreferenceUtils.getBoolean(KEY_PUSH_ENABLED, true);
    }

    /** Turns pushes on; with system notifications off, their settings page opens. */
    public void enablePush(Context context) {
        init(context);
        PreferenceUtils.putBoolean(KEY_PUSH_ENABLED, true);
        if (!NotificationUtils.isNotificationEnabled(context)) {
            NotificationUtils.openNotificationSettings(context);
        }
    }

    /** Unbinds this device from the account that signs out; the answer is not awaited. */
    public void onLogout() {
        JSONObject data = new JSONObject();
        try {
            data.put("android_push_platform", "jiguang");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UploadRepository.getInstance().unbindPush(data.toString())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    public void reportArrived(String pushId) {
        report("push_arrived", "jiguang", pushId);
    }

    public void reportOpened(String platform, String pushId) {
        report("push_opened", platform, pushId);
    }

    private void report(String event, String platform, String pushId) {
        Map<String, String> map = new HashMap<>(2);
        map.put("push_id", pushId);
        map.put("platform", platform);
        Context context = appContext != null ? appContext : NiceApplication.getApplication();
        NiceLogAgent.onActionEvent(context, event, map);
    }
}
