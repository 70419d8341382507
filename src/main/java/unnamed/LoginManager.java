/*
 * Coordinates phone-number login: the one-click auth SDK flow, the fallback to the phone login
 * screen, routing after login, and logout. All state is static and shared: authHelper is set up
 * once by initAuthHelper, sdkAvailable records the environment check, oneKeyHelper holds the auth
 * page UI, and disposable collects request subscriptions. The usual path is startOneKeyLogin, then
 * initAuthHelper, then startAuthFlow. After that, TokenListener passes the token to
 * loginWithToken, and its LoginCallback calls handleRegisterRoute. Routing methods call
 * quitAuthPage first.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.data.enumerable.LoginData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.login.activities.LoginBindActivity;
import com.quaronia.live.login.activities.LoginPhoneActivity;
import com.quaronia.live.login.activities.RegisterSetInfoActivity;
import com.quaronia.live.login.data.LoginSuccessEvent;
import com.quaronia.live.login.data.ThirdLoginSuccessEvent;
import com.quaronia.live.register.activities.RecommendUserActivity_;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LoginManager {

    private static final String AUTH_KEY = "YOUR_AUTH_SDK_INFO";
    private static final String TAG = "LoginManager";

    /**
     * Created lazily by addDisposable and disposed by disposeAll. Once disposed it is replaced on
     * the next add, because a disposed CompositeDisposable would dispose anything added to it.
     */
    @Nullable
    public static CompositeDisposable disposable;

    /**
     * Rebuilt by every initLoginView call. handleUiEvent reads it to show the privacy dialog or
     * record acceptance, and quitAuthPage releases it.
     */
    @Nullable
    @SuppressLint("StaticFieldLeak")
    public static OneClickLoginHelper oneKeyHelper;
    /**
     * Null until initAuthHelper creates it. requestLoginToken and accelerateLoginPage use it
     * without a check, so initAuthHelper has to run first.
     */
    public static PhoneNumberAuthHelper authHelper;
    /**
     * Set by initAuthHelper after setup, so setup runs at most once, and quitAuthPage and
     * gotoPhoneLogin touch authHelper only once it exists.
     */
    public static boolean sdkInitialized = false;
    public static long lastClickTime = 0L;
    /**
     * Turned false when the SDK's environment check fails; startOneKeyLogin then uses the phone
     * login screen instead.
     */
    public static boolean sdkAvailable = true;

    @NotNull
    public static final LoginManager instance = new LoginManager();

    /**
     * Replaces a missing or disposed container before adding, so the new subscription is not
     * disposed as soon as it is added.
     */
    public final void addDisposable(Disposable child) {
        if (disposable == null || disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
        disposable.add(child);
    }

    public final void disposeAll() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final void initLoginView(@NonNull final Activity activity) {
        oneKeyHelper = OneClickLoginHelper.Factory.create(activity, authHelper);
        OneClickLoginHelper oneClickLoginHelper = oneKeyHelper;
        if (oneClickLoginHelper != null) {
            oneClickLoginHelper.configureAuthUi();
        }
    }

    /**
     * The click handler and a TokenListener tied to this activity are installed before
     * getLoginToken, so page clicks and this request's results reach them.
     */
    public final void requestLoginToken(@NonNull final Activity activity) {
        TokenListener tokenListener = new TokenListener(activity);
        authHelper.setUIClickListener((code, context, jsonObj) -> {
            handleUiEvent(code, context, jsonObj);
        });

        authHelper.setAuthListener(tokenListener);
        authHelper.getLoginToken(activity, 10000);
    }

    public final void startAuthFlow(final Activity activity) {
        initLoginView(activity);
        requestLoginToken(activity);
    }

    public final void prefetchData() {
        LiveRepository.getInstance().loadLiveResourceDelayed(3000L);
    }

    /**
     * When showRecommend is true, only the recommendation page starts.
     * ActivityUtils.finishAllActivities() and the main page run only on the other path.
     */
    public final void gotoAfterLogin(@NonNull Activity activity,
            boolean showRecommend) {
        if (showRecommend) {
            activity.startActivity(RecommendUserActivity_.intent(activity).get());
            return;
        }
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        gotoMainPage(activity);
    }

    public final void accelerateLoginPage() {
        authHelper.accelerateLoginPage(5000, new PreLoginListener());
    }

    /**
     * LoginCallback.onStart adds this request to the shared container, so quitAuthPage can cancel
     * it while it is in flight.
     */
    public final void loginWithToken(String token) {
        ApiClient.getInstance().loginByToken(token)
                .subscribe(new LoginCallback());
    }

    /**
     * Closes the auth page, then routes. registerSwitch opens profile setup with followSwitch
     * passed along. Otherwise followSwitch opens the recommendation page over the existing stack.
     * Only when both are false is the stack cleared and the main page opened; for example,
     * false/true starts RecommendUserActivity_ and keeps the stack.
     */
    public final void handleRegisterRoute(@NonNull Activity activity, @NonNull LoginData data) {
        quitAuthPage();
        if (data.registerSwitch) {
            RegisterSetInfoActivity.Companion.start(
                    activity, "mobile", data.followSwitch);
        } else {
            if (data.followSwitch) {
                activity.startActivity(RecommendUserActivity_.intent(activity).get());
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                gotoMainPage(activity);
            }
        }
    }

    /**
     * When needGotoBind is set, the login data is posted as a sticky event, so the binding screen
     * can still receive it even though it subscribes after the post.
     */
    public final void handleBindRoute(@NonNull Activity activity, @NonNull LoginData data) {
        quitAuthPage();
        if (data.needGotoBind) {
            LoginBindActivity.Companion.launchForResult(activity);
            EventBus.getDefault().postSticky(new ThirdLoginSuccessEvent(data));
        } else {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            gotoMainPage(activity);
        }
    }

    /**
     * Saves the user and token, then the preference flags, then young mode, which is either
     * switched on or switched off with its state cleared. After that it refreshes remote config,
     * posts onLoginReady to the worker pool, broadcasts LoginSuccessEvent and prefetches live
     * resources.
     */
    @JvmStatic
    @WorkerThread
    public static final void handleLoginData(@NonNull LoginData data) {
        UserManager.getInstance().saveUserInfo(User.valueOf(data.user), data.token);
        PreferenceUtils.put("need_bind_phone", data.needBindPhone);
        PreferenceUtils.put("key_app_token", data.token);
        PreferenceUtils.put("key_verify_login_msg", data.msg);
        AccountUtils.setYoungMode(data.user.youngSwitch);
        if (data.user.youngSwitch) {
            AccountUtils.getInstance().onYoungModeOn();
        } else {
            AccountUtils.getInstance().onYoungModeOff();
            AccountUtils.clearYoungModeState();
        }
        RemoteConfigManager.getInstance().refresh();
        WorkerPool.post(() -> onLoginReady());
        EventBus.getDefault().post(new LoginSuccessEvent());
        instance.prefetchData();
    }

    public static final void onLoginReady() {
        Context context = NiceApplication.getContext();
        FeatureFlags.init(context);
        UserManager.getInstance().fetchRelations();
    }

    /**
     * On "700002" it logs the tap, and if isChecked is false or missing it shows the privacy
     * dialog. On "700003" it passes isChecked (false if missing) to the helper. Other codes are
     * only logged, and malformed JSON is caught and printed.
     */
    public static final void handleUiEvent(String code, Context context, String jsonObj) {
        try {
            Logger.i(TAG, "code : " + code + ", jsonObj : " + jsonObj);
            if (Intrinsics.areEqual("700002", code)) {
                LoginTracker.logOneClickLoginClick();
                JSONObject json = new JSONObject(jsonObj);
                boolean isChecked = json.optBoolean("isChecked", false);
                if (!isChecked) {
                    OneClickLoginHelper helper = oneKeyHelper;
                    if (helper != null) {
                        helper.showPrivacyDialog();
                    }
                }
            } else if (Intrinsics.areEqual("700003", code)) {
                JSONObject json = new JSONObject(jsonObj);
                boolean isChecked2 = json.optBoolean("isChecked", false);
                OneClickLoginHelper helper = oneKeyHelper;
                if (helper != null) {
                    helper.setPrivacyAccepted(isChecked2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Taps within 1500 ms of the last accepted one are ignored; for example, a last tap at 10000
     * and a new one at 11000 gives 1000 < 1500, so it returns. The SDK path needs the
     * key_use_aliyun_auth_login preference, a shown welcome dialog and sdkAvailable still true.
     * Every other case opens phone login.
     */
    @JvmStatic
    public static final void startOneKeyLogin(final Activity activity) {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime != 0L) {
            long dur = currentTime - lastClickTime;
            if (dur < 1500L) {
                Logger.i(TAG, "return curTime");
                return;
            }
        }

        // Recorded before the path is chosen, so taps that lead to phone login also start the 1500
        // ms window.
        lastClickTime = currentTime;
        if (PreferenceUtils.getBoolean("key_use_aliyun_auth_login", false)
                && PrivacyManager.isWelcomeDialogShown()) {
            Context applicationContext = activity.getApplicationContext();
            initAuthHelper(applicationContext);
            if (sdkAvailable) {
                Logger.i(TAG, "sdkAvailable true");
                instance.startAuthFlow(activity);
            } else {
                Logger.i(TAG, "sdkAvailable false");
                gotoPhoneLogin(activity);
            }
        } else {
            Logger.i(TAG, "use false gotoPhoneLoginPage");
            gotoPhoneLogin(activity);
        }
    }

    @JvmStatic
    public static final void gotoMainPage(Context context) {
        Intent intent = MainActivity_.intent(context)
                .flags(335544320)
                .get();
        context.startActivity(intent);
    }

    /**
     * Removes the SDK's auth listener so TokenListener stops receiving results once the phone
     * screen takes over.
     */
    @JvmStatic
    public static final void gotoPhoneLogin(Context context) {
        if (sdkInitialized) {
            authHelper.setAuthListener(null);
        }
        LoginPhoneActivity.start(context);
    }

    /**
     * Runs setup only once, and only after the welcome dialog. The listener passed here receives
     * the environment check started by checkEnvAvailable: failure marks the SDK unavailable, and
     * code "600024" triggers accelerateLoginPage.
     */
    @JvmStatic
    public static final void initAuthHelper(@NonNull Context context) {
        if (!sdkInitialized && PrivacyManager.isWelcomeDialogShown()) {
            authHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {
                @Override
                public void onTokenFailed(@NotNull String result) {
                    sdkAvailable = false;
                    authHelper.setAuthListener(null);
                }

                @Override
                public void onTokenSuccess(@NotNull String result) {
                    try {
                        Logger.i(TAG, "checkEnvAvailable：" + result);
                        TokenRet t = TokenRet.fromJson(result);
                        if (Intrinsics.areEqual("600024", t.getCode())) {
                            instance.accelerateLoginPage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            authHelper.getReporter().setLoggerEnable(false);
            authHelper.setAuthSDKInfo(AUTH_KEY);
            authHelper.checkEnvAvailable(2);
            sdkInitialized = true;
        }
    }

    /**
     * The uid is read before UserManager.logout runs, and the server call is subscribed without
     * handlers. Local services are stopped next, then the activity stack is cleared and the splash
     * screen opens with reason "logout".
     */
    @JvmStatic
    public static final void logout(@NonNull final Activity activity) {
        WebViewUtils.clearWebViewCookies();
        String uid = String.valueOf(Me.getCurrentUser().uid);
        ApiClient.getInstance().logout(uid).subscribe();
        PushManager.getInstance().onLogout();
        NotificationUtils.clear();
        NiceLogAgent.setEnabled(false);
        SocketHelper.stopSocketService(activity);
        UserManager.getInstance().logout();
        if (AccountUtils.isYoungMode()) {
            AccountUtils.getInstance().onYoungModeOn();
        } else {
            AccountUtils.getInstance().onYoungModeOff();
            AccountUtils.clearYoungModeState();
        }
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        SplashActivity.Companion.launch(activity, "logout");
    }

    /**
     * Can run whether or not the SDK was set up. SDK teardown is guarded by sdkInitialized and
     * helper release by a null check, while pending requests are disposed in every case.
     */
    @JvmStatic
    public static final void quitAuthPage() {
        if (sdkInitialized) {
            authHelper.setUIClickListener(null);
            authHelper.setAuthListener(null);
            authHelper.removeAuthRegisterXmlConfig();
            authHelper.quitLoginPage();
        }

        if (oneKeyHelper != null) {
            oneKeyHelper.release();
        }

        instance.disposeAll();
    }

    @JvmStatic
    public static final void clearLoginCache() {
        PreferenceUtils.remove("weibo_token");
        PreferenceUtils.remove("weibo_id");
        PreferenceUtils.remove("need_bind_phone");
        PreferenceUtils.remove("key_general_privacy_switch_personalized_push");
        PreferenceUtils.remove("key_general_privacy_switch_data_statistics");
        PreferenceUtils.remove("key_general_privacy_switch_bug_statistics");
    }

    @JvmStatic
    public static final void saveLoginCounter(@NonNull String country, @NonNull String areaCode) {
        PreferenceUtils.put("key_login_user_counter", country);
        PreferenceUtils.put("key_login_user_counter_area_code", areaCode);
    }
}
