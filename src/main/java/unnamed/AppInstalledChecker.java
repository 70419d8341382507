package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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

    /**
     * Whether the app runs as its mainland China edition: the device's region is CN.
     */
    public static boolean isChinaVersion() {
        return AppVersionUtils.isChinaLocale(com.quaronia.live.NiceApplication.getContext());
    }

    public static boolean isHeifSupported() {
        return heifSupported;
    }

    /**
     * Whether photos are taken with the app's own camera rather than the system one: the General
     * settings switch, stored under "custom_camer", which is on unless set to "no".
     */
    public static boolean isCustomCameraEnabled() {
        return "yes".equals(PreferenceUtils.getString("custom_camer", "yes"));
    }

    /**
     * Whether the live room plays its rich PK animations (entry, result Lottie, button pulse):
     * only while the system lets animators run, that is their duration scale is not off.
     */
    public static boolean isInstalled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || android.animation.ValueAnimator.areAnimatorsEnabled();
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

    /**
     * Whether the About screen hides its update button: an app installed from Google Play is
     * updated by the store, not by the app's own download.
     */
    public static boolean shouldHideUpdate() {
        android.content.Context app = com.blankj.utilcode.util.Utils.getApp();
        return "com.android.vending".equals(app.getPackageManager().getInstallerPackageName(app.getPackageName()));
    }

    /**
     * A fresh random salt for a request signature: 16 hex digits from a secure random source.
     */
    public static String generateSalt() {
        byte[] bytes = new byte[8];
        new java.security.SecureRandom().nextBytes(bytes);
        StringBuilder salt = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            salt.append(String.format("%02x", b & 0xff));
        }
        return salt.toString();
    }

    /**
     * Which share targets are on the device, for feedback reports: "wechat=yes, qq=no,
     * weibo=no" and so on.
     */
    public static String getAppInfo(@Nullable Context context) {
        return "wechat=" + (isInstalled(context, "com.tencent.mm", null) ? "yes" : "no")
                + ", qq=" + (isInstalled(context, "com.tencent.mobileqq", null) ? "yes" : "no")
                + ", weibo=" + (isInstalled(context, "com.sina.weibo", null) ? "yes" : "no");
    }

    /**
     * The distribution channel the manifest names in its UMENG_CHANNEL meta-data; "" when it names
     * none.
     */
    public static String getChannel(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The utm_source of shared links: the channel this build was distributed through.
     */
    public static String getUtmSource(@Nullable Context context) {
        return getChannel(context);
    }

    /**
     * Reads a list of numbers such as "[1,10,66]" or "1,10,66". A part that is not a number throws
     * NumberFormatException.
     */
    public static int[] parseIntArray(String list) {
        String body = list.trim();
        if (body.startsWith("[") && body.endsWith("]")) {
            body = body.substring(1, body.length() - 1).trim();
        }
        if (body.isEmpty()) {
            return new int[0];
        }
        String[] parts = body.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
