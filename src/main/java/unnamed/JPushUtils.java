/*
 * Push-notification helpers: parseExtras turns a JSON extras string into a JPushNotification, and
 * getChannelName maps a platform byte to a channel name string.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushUtils {

    public static JPushNotification parseExtras(String notifyParams) {
        // Returns null for null or empty input and, after printing the stack trace, for malformed
        // JSON; missing string keys become empty strings via optString, and a missing "act"
        // becomes 0.
        if (TextUtils.isEmpty(notifyParams)) return null;
        try {
            JSONObject notificationParams = new JSONObject(notifyParams);
            JPushNotification jPushNotification = new JPushNotification();
            jPushNotification.setUrl(notificationParams.optString("nurl"));
            jPushNotification.setAction(notificationParams.optInt("act", 0));
            jPushNotification.setNotificationId(notificationParams.optString("nid"));
            jPushNotification.setBackParams(notificationParams.optString("back_params"));
            return jPushNotification;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getChannelName(byte platform) {
        String channelName;
        // Codes 1 to 5 and 8 get their own names; 6, 7 and every other value, negatives included,
        // fall back to "jiguang".
        switch (platform) {
            case 1:
                channelName = "jpush_xiaomi";
                break;
            case 2:
                channelName = "jpush_huawei";
                break;
            case 3:
                channelName = "jpush_meizu";
                break;
            case 4:
                channelName = "jpush_oppo";
                break;
            case 5:
                channelName = "jpush_vivo";
                break;
            case 8:
                channelName = "jpush_fcm";
                break;
            default:
                channelName = "jiguang";
                break;
        }
        return channelName;
    }
}
