/*
 * Wraps Umeng analytics and crash SDK setup around the app's privacy consent and login state.
 * preInit registers the app key and channel, and initIfPrivacyAllowed checks the stored statistics
 * consent before running initUmeng on a worker thread. initUmeng initializes the SDK, registers a
 * crash callback that supplies uid and device id, syncs the user profile and enables analytics. If
 * the SDK is already initialized, initUmeng skips init and only refreshes the callback, the
 * profile and the enable flag. The static initialized flag, set after a successful full init,
 * makes initCrashReporting skip crash setup from then on.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class UMengUtils {
    /**
     * Set only at the end of initUmeng's full init path; once true, initCrashReporting does
     * nothing.
     */
    public static boolean initialized;
    
    @NotNull
    public static final UMengUtils instance = new UMengUtils();

    public static final String getCustomerInfoForCrash() {
        return instance.getCustomerInfo();
    }

    public static final String getCustomerInfoForCallback() {
        return instance.getCustomerInfo();
    }

    public final void initAsync(boolean isModeRelease, @NotNull Context context) {
        WorkerPool.execute(() -> initCrashReporting(isModeRelease, context));
    }

    public final void signInProfileAsync(String uid, String loginPlatform) {
        // signInProfile takes the provider first, so the arguments are reordered here.
        WorkerPool.execute(() -> signInProfile(loginPlatform, uid));
    }

    public final void preInit(@NotNull Application application) {
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", AppInstalledChecker.getChannel(application));
    }

    public static final void initCrashReporting(boolean isModeRelease, Context context) {
        if (!initialized) {
            // Crash reporting is set up only in release mode; in other modes this method does
            // nothing.
            if (isModeRelease) {
                UMCrash.init(context, "YOUR_UMENG_APP_KEY", AppInstalledChecker.getChannel(context));
            }
        }
    }

    public static final void initUmeng(Context context) {
        // With the SDK already initialized, init is not called again and initialized is left
        // unchanged.
        if (UMConfigure.isInit) {
            Logger.info("UMengUtils", "如果已经初始化，则返回");
            UMCrash.registerUMCrashCallback(() -> {
                return getCustomerInfoForCrash();
            });
            syncUserProfile();
            AnalyticsConfig.enable = true;
            return;
        }

        try {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppInstalledChecker.getChannel(context), 1, null);
            UMConfigure.setLogEnabled(false);
            UMCrash.registerUMCrashCallback(() -> {
                return getCustomerInfoForCallback();
            });
            syncUserProfile();
            instance.initPageCollection();
            AnalyticsConfig.enable = true;
            initialized = true;
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("UMengUtils", "init umeng error:" + exception);
        }

    }

    public final void setAnalyticsEnabled(boolean enable) {
        // Has no effect before the SDK is initialized, and a later initUmeng sets enable back to
        // true regardless of this call.
        if (UMConfigure.isInit) {
            AnalyticsConfig.enable = enable;
        }
    }

    @JvmStatic
    public static final void syncUserProfile() {
        // Profile sync needs the welcome privacy dialog to have been shown and the feature flag to
        // be enabled; otherwise the current profile is left untouched.
        if (!PrivacyManager.isWelcomeDialogShown()) {
            return;
        }

        if (!FeatureFlags.getEnabled()) {
            return;
        }

        try {
            // Always signs off first, so a logged-out user keeps no previous profile; a logged-in
            // user is then signed in again asynchronously with the uid and the stored login
            // platform.
            instance.signOffProfile();
            if (UserManager.isLoggedIn()) {
                long uid = UserManager.getInstance().getCurrentUser().uid;
                String loginPlatform = PreferenceUtils.getString("login_platform");
                instance.signInProfileAsync(String.valueOf(uid), loginPlatform);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public static final void signInProfile(String provider, String uid) {
        try {
            MobclickAgent.onProfileSignIn(provider, uid);
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("UMengUtils", "onProfileSignIn error:" + exception);
        }

    }

    public final void signOffProfile() {
        try {
            MobclickAgent.onProfileSignOff();
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("UMengUtils", "onProfileSignOff error:" + exception);
        }

    }

    /**
     * Builds the text attached to crash reports, e.g. "uid = 42" and "did = " plus the device id
     * on a second line; any exception yields a fixed fallback string instead.
     */
    public final String getCustomerInfo() {
        try {
            return "uid = " + UserManager.getInstance().getCurrentUser().uid + "\ndid = " + PrivacyManager.getDeviceId();
        } catch (Exception exception) {
            exception.printStackTrace();
            return "no customer info";
        }
    }

    public final void initIfPrivacyAllowed(@NotNull Context context) {
        // Consent defaults to false, so without a stored choice the SDK is not initialized.
        boolean isAllow = PreferenceUtils.getBoolean("key_general_privacy_switch_data_statistics", false);
        if (!isAllow) {
            Logger.info("UMengUtils", "通用设置中未同意 “数据统计与分析” ");
        } else {
            // The worker receives the application context rather than the caller's context.
            final Context application = context.getApplicationContext();
            WorkerPool.execute(() -> {
                initUmeng(application);
            });
        }
    }

    public final void initPageCollection() {
        try {
            // Automatic page collection is turned on only when the feature flag is enabled; errors
            // are logged rather than thrown.
            if (!FeatureFlags.getEnabled()) {
                return;
            }
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception exception) {
            exception.toString();
            Logger.error("UMengUtils", "initPageCollectionMode error:" + exception);
        }
    }

}
