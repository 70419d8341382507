package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Locale;
import java.util.Random;

/**
 * Small checks about the app, the device and the platform: version names, the user's locale,
 * the running thread, the Android level a feature needs, and a few view helpers. Nothing here
 * keeps state except the random source.
 */
public class AppVersionUtils {
    private static final Random random = new Random();

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The installed version code, or -1 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The name of the process this code runs in, e.g. the package name for the main process.
     */
    public static String getProcessName(Context context) {
        return InterceptorFactory.getProcessName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * Appended to per-version keys, e.g. "_5.2.0".
     */
    public static String getVersionSuffix(Context context) {
        return "_" + getVersionName(context);
    }

    /**
     * The utm_medium of shared links: the platform and its API level, e.g. "android_29".
     */
    public static String getUtmMedium(Context context) {
        return "android_" + Build.VERSION.SDK_INT;
    }

    /**
     * Maker and model, e.g. "Meizu MX4".
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static Locale getLocale(Context context) {
        Locale locale = null;
        if (context != null) {
            locale = LocaleHelper.getContextLocale(context);
        }
        return locale != null ? locale : Locale.getDefault();
    }

    public static boolean isChinese(Context context) {
        return "zh".equalsIgnoreCase(getLocale(context).getLanguage());
    }

    public static boolean isChineseVersion(Context context) {
        return isChinese(context);
    }

    public static boolean isChineseLocale(Context context) {
        return isChinese(context);
    }

    public static boolean isChinaLocale(Context context) {
        return "CN".equalsIgnoreCase(getLocale(context).getCountry());
    }

    public static boolean isEnglishLocale(Context context) {
        return "en".equalsIgnoreCase(getLocale(context).getLanguage());
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnMainThread() {
        return isMainThread();
    }

    /**
     * Loads are moved off the main thread; on a worker they run inline.
     */
    public static boolean shouldLoadAsync() {
        return isMainThread();
    }

    public static boolean supportsJobScheduler() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 8 and later, where background work is limited.
     */
    public static boolean isRecentVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * MediaCodec callbacks exist from Android 5.
     */
    public static boolean isAsyncEncoderEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Camera focus and metering areas and the recording hint exist from Android 4.0.
     */
    public static boolean isApiSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean supportsDocumentsContract() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAndroid7Plus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Per-app notification settings exist from Android 8.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * At least four cores and a 256 MB heap.
     */
    public static boolean isHighEndDevice() {
        return Runtime.getRuntime().availableProcessors() >= 4
                && Runtime.getRuntime().maxMemory() >= 256L * 1024 * 1024;
    }

    /**
     * A status bar taller than the classic 24dp means a cut-out at the top.
     */
    public static boolean hasNotch() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        return height > 24 * res.getDisplayMetrics().density + 0.5f;
    }

    /**
     * A large or extra-large screen, as tablets have.
     */
    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Made by Huawei (Honor included). */
    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "MEIZU".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsung() {
        return "SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * A tall screen, 18:9 or longer.
     */
    public static boolean isFullScreenStyle() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        return (float) longSide / shortSide >= 1.86f;
    }

    /**
     * Whether the system shows a navigation bar.
     */
    public static boolean isNavBarVisible() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The network status row is shown while the device has no connection.
     */
    public static boolean shouldShowNetworkStatus(Context context) {
        return !isNetworkAvailable(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A number from 0 up to, not including, bound.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static boolean hasText(EditText editText) {
        return editText != null && editText.getText() != null
                && !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static boolean isKeyboardShown(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager != null && manager.isActive(view);
    }

    public static void copyLink(Context context, String url) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("link", url));
        }
    }

    /**
     * Pads the view's top by the status bar height, so content drawn behind a translucent
     * status bar starts below it.
     */
    public static void fitStatusBar(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
    /** Whether some installed activity can handle the intent. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Whether an installed app opens links of this scheme, e.g. "alipays://". */
    public static boolean isSchemeAvailable(Context context, String scheme) {
        return isIntentAvailable(context, new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
    }

    /**
     * The SIM's own number as the carrier reports it; null when unknown or when the phone
     * permission is not granted.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Content is laid out under a translucent status bar from Android 4.4. */
    public static boolean shouldOffsetStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

}
