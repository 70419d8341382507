package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;

/**
 * Whether another app (a share or pay target) is on the device; when it is not, the user is told
 * with the given tip.
 */
public final class AppInstalledChecker {

    private AppInstalledChecker() {
    }

    private static boolean heifSupported;

    /**
     * Notes once per process whether the platform decodes HEIF images (Android 9 and later).
     */
    public static void init() {
        heifSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isHeifSupported() {
        return heifSupported;
    }

    /**
     * @param tip shown when the app is missing; null or empty shows nothing
     */
    public static boolean isInstalled(@Nullable Context context, String packageName, @Nullable String tip) {
        boolean installed = context != null && AppVersionUtils.isAppInstalled(context, packageName);
        if (!installed && !TextUtils.isEmpty(tip)) {
            Toaster.show(tip);
        }
        return installed;
    }
}
