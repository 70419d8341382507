package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.push.PushClickReceiver;

import org.json.JSONObject;

/**
 * Reads a pass-through push payload: "aps" holds the alert text, badge and sound, "title" an
 * optional title, "nurl" the app link to open, "nid" the push id, "act" and "back_params" what
 * the click hands on to PushClickReceiver.
 */
public class PushHelper {

    /** What a local notification for a push shows and how it alerts. */
    public static class PushInfo {
        public String title;
        public String content;
        public Bitmap largeIcon;
        public int smallIcon;
        public boolean vibrate;
        public boolean sound;
        /** -1 when the push carries no badge. */
        public int badgeCount = -1;
    }

    /** A chat push is not shown while the chat screen is open: the screen reloads instead. */
    public static boolean shouldSkipNotification(JSONObject notification) {
        String url = notification.optString("nurl");
        return url.contains("chat")
                && KeyboardUtils.isActivityOnTop(NiceApplication.getApplication(), NiceChatActivity.class.getName());
    }

    /** The title falls back to the app name when the push has an alert but no title. */
    public static PushInfo parsePushInfo(Context context, JSONObject notification) {
        PushInfo info = new PushInfo();
        JSONObject aps = notification.optJSONObject("aps");
        String alert = aps == null ? "" : aps.optString("alert");
        info.content = alert;
        info.title = notification.optString("title");
        if (TextUtils.isEmpty(info.title) && !TextUtils.isEmpty(alert)) {
            info.title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        info.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        info.smallIcon = R.drawable.push_small;
        info.vibrate = notification.optInt("vibrate", 1) == 1;
        info.sound = aps != null && !TextUtils.isEmpty(aps.optString("sound"));
        if (aps != null) {
            info.badgeCount = aps.optInt("badge", -1);
        }
        return info;
    }

    /** Notifications show only while the user allows them for the app. */
    public static boolean isNotificationEnabled(JSONObject notification) {
        return NotificationManagerCompat.from(NiceApplication.getApplication()).areNotificationsEnabled();
    }

    /** The broadcast PushClickReceiver handles when the notification is tapped. */
    public static Intent buildClickIntent(Context context, JSONObject notification, String appId) {
        Intent intent = new Intent(context, PushClickReceiver.class);
        intent.putExtra("uri", notification.optString("nurl"));
        intent.putExtra("nid", notification.optString("nid"));
        intent.putExtra("act", notification.optInt("act", 0));
        intent.putExtra("back_params", notification.optString("back_params"));
        intent.putExtra("app_id", appId);
        return intent;
    }

    /** Pushes with the same id share one notification. */
    public static int getNotificationId(JSONObject notification) {
        return notification.optString("nid").hashCode();
    }
}
