package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id sent with requests once the privacy welcome is accepted: an MD5 of the system's
 * Android ID, or the app's own generated id where there is none.
 */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = null;
        if (context != null && PrivacyManager.isAndroidIdCollectAllowed()) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(androidId)) {
            return PrivacyManager.getDeviceId();
        }
        return HashUtils.md5(androidId);
    }
}
