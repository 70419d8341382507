/*
 * Runs the login screens: it wires third-party platform buttons, drives the chosen platform's
 * authorization and profile fetch, and swaps the resulting identity for an app account through the
 * server. A button click hands its view tag to startLogin, which builds a ThirdPartyLogin,
 * attaches a LogReporter and calls authorize. The fetched profile goes to login(String,
 * JSONObject), which reduces it to an id/name/token object and passes it to the four-argument
 * login; that method sends the request and branches on the response code. Facebook results come
 * back through callbackManager in onActivityResult. A broadcast receiver registered in onCreate
 * handles worker-service update, login and register events. A login held up by anti-spam checks is
 * stored in preferences and replayed by reLogin when the matching EventBus notification arrives.
 */
package com.quaronia.live.login.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.register.activities.RegisterActivity_;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.live.views.FacebookLoginButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.UserManager;
import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DialogHelper;
import unnamed.FacebookLoginPlatform;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import unnamed.FollowActionHelper;
import unnamed.Logger;
import unnamed.PlatformHelper;
import unnamed.PreferenceUtils;
import unnamed.ResponseSubscriber;
import unnamed.LogReporter;
import unnamed.ThirdPartyLogin;
import unnamed.QqInfoProvider;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.UserInfoUploader;
import unnamed.VkLoginPlatform;
import unnamed.WechatLoginManager;
import unnamed.SinaLogin;
import unnamed.XiaomiLoginPlatform;

/**
 * setupPlatformViews reads isOverseas, isVkRegion and callbackManager, which are only set in
 * onCreate, and looks up view stubs by id, so it needs onCreate to have run and a layout holding
 * those stubs to be set.
 */
public class BaseLoginActivity extends TitledActivity {

    /**
     * Creating an AccessTokenTracker starts tracking in the Facebook SDK, so this handler is live
     * from onCreate until onDestroy calls stopTracking. On each token change it asks for at most
     * one missing publish permission, "publish_actions" first; "manage_pages" is requested only on
     * a later change whose token already holds "publish_actions".
     */
    final class AccessTokenChangeHandler extends AccessTokenTracker {
        @Override
        public final void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            // A null current token skips every permission request; only the log line further down
            // runs.
            boolean shouldRenew = currentAccessToken != null;
            if (shouldRenew) {
                if (!(currentAccessToken == null || currentAccessToken.isExpired())) {
                    // A grant produces a new token, which calls this handler again, so the two
                    // permissions are asked for in turn rather than together.
                    if (!currentAccessToken.getPermissions().contains("publish_actions")) {
                        LoginManager.getInstance().logInWithPublishPermissions(BaseLoginActivity.this, Collections.singletonList("publish_actions"));
                        Logger.info("BaseLoginActivity", "request permission >>> publish_actions");
                    } else if (!currentAccessToken.getPermissions().contains("manage_pages")) {
                        LoginManager.getInstance().logInWithPublishPermissions(BaseLoginActivity.this, Collections.singletonList("manage_pages"));
                        Logger.info("BaseLoginActivity", "request permission >>> manage_pages");
                    }
                }
            }
            // Writes "NULL" for a missing token, so logging a logout gives something like
            // "oldAccessToken=...;\tcurrentAccessToken=NULL".
            StringBuilder append = new StringBuilder("oldAccessToken=").append(
                    oldAccessToken == null ? "NULL" : oldAccessToken.toString()).append(";\tcurrentAccessToken=");
            String str;
            if (currentAccessToken == null) {
                str = "NULL";
            } else {
                str = currentAccessToken.toString();
            }
            Logger.info("BaseLoginActivity", append.append(str).toString());
        }
    }

    /**
     * Receives the outcome of login(JSONObject, String, LoginCallback, String), which maps each
     * server code to one method. Code 0 leads to onLoginSuccess after the account is saved. Code
     * 200100 leads to onTokenReceived, only if data holds a token, and then onCancel. Codes
     * 200119, 200121 and 200106 map to onAccountBlocked, onAccountSuspended and onAccountNotFound.
     * Other codes go to onLoginError with the response, and request errors go to onLoginError with
     * null. Code 100309 calls no method here.
     */
    public interface LoginCallback {
        void onAccountBlocked();

        void onAccountNotFound();

        void onAccountSuspended();

        void onCancel();

        void onLoginError(JSONObject obj);

        void onLoginSuccess();

        /**
         * Gets data.token for code 200100, and is always followed by onCancel in that branch.
         */
        void onTokenReceived(String str);
    }

    /**
     * Listens for the three actions added to receiverFilter in onCreate. It is unregistered in
     * onDestroy and in onBackPressed.
     */
    final class WorkerServiceReceiver extends BroadcastReceiver {
        private WorkerServiceReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.debug("BaseLoginActivity", "onReceive " + context.toString() + " " + intent.getAction());
            String action = intent.getAction();
            // The sticky broadcast is removed first, so it is not delivered again to later
            // receivers. The worker service then supplies the version name and info for the update
            // dialog, and any failure while showing it is only printed.
            if ("live_workerservice_update_available".equals(action)) {
                BaseLoginActivity.this.removeStickyBroadcast(intent);
                BaseLoginActivity.this.requireWorkerService(new BaseActivity.WorkerServiceListener() {
                    @Override
                    public final void onReady(final UserInfoUploader helper) {
                        try {
                            BaseLoginActivity.this.showUpdateVersionDialog(helper.getNewVersionName(), helper.getNewVersionInfo());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else if ("live_workerservice_login_success".equals(action)) {
                // MultiAccountVerifyLoginActivity ignores this broadcast, so a login success there
                // does not refresh the user or open the main screen.
                if (!(BaseLoginActivity.this instanceof MultiAccountVerifyLoginActivity)) {
                    BaseLoginActivity.this.loginSuc();
                }
            } else if ("live_workerservice_register".equals(action)) {
                // Refreshes user info, then closes this screen.
                BaseLoginActivity.this.registerSuc();
                BaseLoginActivity.this.finish();
            }
        }
    }

    /**
     * Set by startLogin for third-party tags and reset to null for "mobile" or unknown tags. The
     * LogReporter calls fetchUserInfo on it, and onActivityResult dispatches to it by its runtime
     * type.
     */
    private ThirdPartyLogin currentPlatform;
    /**
     * Both region flags are read in onCreate from NiceApplication and pick which button layout
     * setupPlatformViews inflates.
     */
    protected boolean isOverseas;
    protected boolean isVkRegion;
    /**
     * Created in onCreate, registered with the Facebook button in setupFacebookButton, and
     * consulted first in onActivityResult, so Facebook results never reach the other platform
     * branches.
     */
    private CallbackManager callbackManager;
    /**
     * On success, login continues through startLogin("facebook"), which builds a
     * FacebookLoginPlatform to authorize and fetch the profile. Cancel and error both run the same
     * DialogHelper setup and reset pair and show nothing to the user; errors are logged only in
     * debug mode.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public final void onSuccess(LoginResult result) {
            BaseLoginActivity.this.startLogin("facebook");
        }

        @Override
        public final void onCancel() {
            DialogHelper.Builder.setup();
            DialogHelper.reset();
            Logger.info("BaseLoginActivity", "facebookCallback oncancel");
        }

        @Override
        public final void onError(FacebookException error) {
            DialogHelper.Builder.setup();
            DialogHelper.reset();
            if (CrashReporter.isDebugMode()) {
                Log.v("BaseLoginActivity", "facebookCallback error ", error);
            }
        }
    };
    private IntentFilter receiverFilter;
    private int retryCount = 0;
    private AccessTokenChangeHandler accessTokenChangeHandler;

    private WorkerServiceReceiver workerReceiver;
    /**
     * Shared by every platform button. The view tag set in the setup methods is the platform key,
     * so a button tagged "sina" makes startLogin build a SinaLogin.
     */
    private View.OnClickListener platformClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            String platformName = (String) v.getTag();
            Logger.error("BaseLoginActivity", "onClick " + platformName);
            startLogin(platformName);
        }
    };

    /**
     * Clears the cached reload name and avatar and logs a Login_Tapped event, then maps the tag to
     * a login path. "mobile" opens the phone login screen and leaves currentPlatform null, so
     * there is no progress dialog and no authorize call. An unknown tag only logs the event and
     * clears the cache. "weixin" reuses the WechatLoginManager singleton; every other tag gets a
     * new instance on each call.
     */
    protected final void startLogin(String loginTag) {
        String loginPlatform = "";
        PreferenceUtils.putString("reload_user_name", "");
        PreferenceUtils.putString("reload_user_avatar", "");
        String functionTapped = PlatformHelper.getPlatformName(loginTag);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Function_Tapped", functionTapped);
        hashMap.put("Version", "V1");
        hashMap.put("From", "Exists_Account");
        NiceLogAgent.onActionEvent(this, "Login_Tapped", hashMap);
        // Cleared so an instance from an earlier attempt is not authorized again when the tag
        // needs no platform object.
        this.currentPlatform = null;
        switch (loginTag) {
            case "sina":
                this.currentPlatform = new SinaLogin();
                loginPlatform = "sina";
                break;
            case "tencent":
                this.currentPlatform = new QqInfoProvider();
                loginPlatform = "tencent";
                break;
            case "mobile":
                startActivity(LoginActivity_.intent(this.weakActivity.get()).get());
                // After the phone login screen is opened, any ReLoginActivity still held by its
                // weak reference is closed.
                if (!(ReLoginActivity.instance == null || ReLoginActivity.instance.get() == null)) {
                    ReLoginActivity.instance.get().finish();
                }
                loginPlatform = "mobile";
                break;
            case "weixin":
                this.currentPlatform = WechatLoginManager.getInstance();
                loginPlatform = "weixin";
                break;
            case "facebook":
                this.currentPlatform = new FacebookLoginPlatform();
                loginPlatform = "facebook";
                break;
            case "xiaomi":
                this.currentPlatform = new XiaomiLoginPlatform();
                loginPlatform = "xiaomi";
                break;
            case "vk":
                this.currentPlatform = new VkLoginPlatform();
                loginPlatform = "vk";
                break;
        }
        // Only third-party logins show the loading dialog and store "login_platform". The flow
        // then runs authorize, the authorization callback that calls fetchUserInfo, and the
        // profile callback that calls login.
        if (this.currentPlatform != null) {
            showProgressDialog(getString(R.string.login_loading));
            PreferenceUtils.putString("login_platform", loginPlatform);
            this.currentPlatform.setCallback(new LogReporter() {
                @Override
                public final void logWarnJson(String platform, JSONObject userInfoData) {
                    // Receives the fetched profile and sends it on to login(String, JSONObject)
                    // for reduction and the server request.
                    BaseLoginActivity.this.login(platform, userInfoData);
                }

                @Override
                public final void logWarn(String platform, Throwable throwable) {
                    // A profile-fetch failure hides the dialog and shows a long toast with the
                    // platform name put into the error string. It then reports the error and
                    // routes to the login feedback page.
                    BaseLoginActivity.this.hideProgressDialog();
                    ToastUtils2.makeText(BaseLoginActivity.this, String.format(BaseLoginActivity.this.getString(R.string.error_fetching_sns_info), new Object[]{platform}), Toast.LENGTH_LONG).show();
                    CrashReporter.log(6, "BaseLoginActivity", throwable.toString());
                    CrashReporter.report(new Exception("ERROR_FETCHING_" + platform.toUpperCase() + "_INFO msg=" + throwable.getMessage()));
                    Router.routeUri(Uri.parse("http://www.app.example/feedback_login"), new ContextCallback(BaseLoginActivity.this));
                }

                @Override
                public final void logVerboseJson(String platform, JSONObject userInfoData) {
                    // For "sina" the token and "wid" are stored, because login(String, JSONObject)
                    // later reads "weibo_token" back for that platform. If a key is missing the
                    // error is printed and fetchUserInfo still runs.
                    if (platform.equals("sina")) {
                        try {
                            PreferenceUtils.putString("weibo_token", userInfoData.getString("token"));
                            PreferenceUtils.putString("weibo_id", userInfoData.getString("wid"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BaseLoginActivity.this.currentPlatform.fetchUserInfo();
                }

                @Override
                public final void logError(String platform, Throwable throwable) {
                    // A generic failure hides the dialog and reports the throwable, with no toast
                    // or routing.
                    BaseLoginActivity.this.hideProgressDialog();
                    CrashReporter.report(throwable);
                }
            });
            this.currentPlatform.authorize(this);
        }
    }

    /**
     * Delivered on the main thread, and only while subscribed: from onResume to onPause, or longer
     * for LoginWithVisitorActivity. An anti-spam success replays the login stored in preferences
     * through reLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter nc) {
        try {
            switch (nc.getType()) {
                case "type_antispam_verify_ok":
                    reLogin();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates exactly one stub. Not overseas with the WeChat app installed gives the
     * qq/wechat/weibo/xiaomi stub, and without it the qq/weibo stub. Overseas in the VK region
     * gives the vk/fb/wx stub whatever is installed. Other overseas cases give the wx/weibo/fb
     * stub when the app is installed, otherwise the weibo/fb stub. Each button lookup comes after
     * its inflate, since the buttons are looked up by id.
     */
    protected final void setupPlatformViews() {
        findViewById(R.id.platform_container_qq_wechat_weibo);
        ViewStub qqWechatWeiboXiaomiContainer = (ViewStub) findViewById(R.id.platform_container_qq_wechat_weibo_xiaomi);
        ViewStub qqWeiboContainer = (ViewStub) findViewById(R.id.platform_container_qq_weibo);
        findViewById(R.id.platform_container_wx_fb);
        findViewById(R.id.platform_container_fb);
        ViewStub wxWeiboFbContainer = (ViewStub) findViewById(R.id.platform_container_wx_wb_fb);
        ViewStub weiboFbContainer = (ViewStub) findViewById(R.id.platform_container_weibo_fb);
        ViewStub vkContainer = (ViewStub) findViewById(R.id.platform_container_vk_fb_wx);
        boolean withoutTip = WXShareHelper.isWxAppInstalledNoToast();
        if (!this.isOverseas) {
            if (withoutTip) {
                qqWechatWeiboXiaomiContainer.inflate();
                setupTencentButton();
                setupWeixinButton();
                setupWeiboButton();
                // The xiaomi button exists only in this stub, so it is wired here rather than
                // through a shared setup method.
                RelativeLayout xiaomiRegisterBtn = (RelativeLayout) findViewById(R.id.btn_xiaomi_register);
                xiaomiRegisterBtn.setTag("xiaomi");
                xiaomiRegisterBtn.setOnClickListener(this.platformClickListener);
                return;
            }
            qqWeiboContainer.inflate();
            setupTencentButton();
            setupWeiboButton();
        } else if (this.isVkRegion) {
            vkContainer.inflate();
            setupWeixinButton();
            setupFacebookButton();
            RelativeLayout vkBtn = (RelativeLayout) findViewById(R.id.btn_vk_register);
            vkBtn.setTag("vk");
            vkBtn.setOnClickListener(this.platformClickListener);
        } else if (withoutTip) {
            wxWeiboFbContainer.inflate();
            setupWeixinButton();
            setupWeiboButton();
            setupFacebookButton();
        } else {
            weiboFbContainer.inflate();
            setupWeiboButton();
            setupFacebookButton();
        }
    }

    /**
     * The same pattern is used by the three methods below: the tag set here is the string
     * startLogin switches on.
     */
    private void setupTencentButton() {
        RelativeLayout qqButtonRl = (RelativeLayout) findViewById(R.id.tencent_login_button);
        qqButtonRl.setTag("tencent");
        qqButtonRl.setOnClickListener(this.platformClickListener);
    }

    private void setupWeiboButton() {
        RelativeLayout weiboRegisterBtn = (RelativeLayout) findViewById(R.id.btn_weibo_register);
        weiboRegisterBtn.setTag("sina");
        weiboRegisterBtn.setOnClickListener(this.platformClickListener);
    }

    private void setupWeixinButton() {
        RelativeLayout wechatRegisterBtn = (RelativeLayout) findViewById(R.id.btn_wx_register);
        wechatRegisterBtn.setTag("weixin");
        wechatRegisterBtn.setOnClickListener(this.platformClickListener);
    }

    /**
     * Read permissions are taken from DialogHelper after its setup call. Registering with
     * callbackManager lets onActivityResult route the Facebook result to facebookCallback.
     */
    private void setupFacebookButton() {
        RelativeLayout fbDummyButtonRl = (RelativeLayout) findViewById(R.id.btn_fb_dummy_register);
        final FacebookLoginButton fbRegisterBtn = (FacebookLoginButton) findViewById(R.id.btn_fb_register);
        DialogHelper.Builder.setup();
        fbRegisterBtn.setReadPermissions(DialogHelper.getReadPermissions());
        fbRegisterBtn.registerCallback(this.callbackManager, this.facebookCallback);
        // The visible button forwards clicks to the real Facebook login button
        fbDummyButtonRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                fbRegisterBtn.performClick();
            }
        });
    }

    /**
     * If tracker creation or receiver registration fails, the error is printed and setup
     * continues. accessTokenChangeHandler then stays null, which onDestroy checks, and the
     * receiver simply never fires.
     */
    public void onCreate(Bundle b) {
        super.onCreate(b);
        this.callbackManager = new CallbackManagerImpl();
        try {
            this.accessTokenChangeHandler = new AccessTokenChangeHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.receiverFilter = new IntentFilter();
        this.receiverFilter.addAction("live_workerservice_update_available");
        this.receiverFilter.addAction("live_workerservice_login_success");
        this.receiverFilter.addAction("live_workerservice_register");
        Logger.debug("BaseLoginActivity", "register receiver");
        this.workerReceiver = new WorkerServiceReceiver();
        this.isOverseas = NiceApplication.isOverseas();
        this.isVkRegion = NiceApplication.isVkRegion();
        try {
            registerReceiver(this.workerReceiver, this.receiverFilter);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns the same instance setupFacebookButton registers with, so results from any button
     * registered against it are matched in onActivityResult.
     */
    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    /**
     * Returns the shared callback, so any Facebook button registered with it continues into
     * startLogin("facebook") on success.
     */
    public FacebookCallback<LoginResult> getFacebookCallback() {
        return this.facebookCallback;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onResume() {
        Logger.debug("BaseLoginActivity", "===========onResume===========");
        super.onResume();
        try {
            // EventBus throws when an already-registered subscriber registers again, so the check
            // lets onResume run repeatedly, for example when LoginWithVisitorActivity never
            // unregistered in onPause.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setPageFromClassName();
    }

    public void onPause() {
        super.onPause();
        try {
            // LoginWithVisitorActivity keeps its subscription while paused, so onEvent can still
            // reach it while another activity, such as the anti-spam screen, is in front.
            if (!(this instanceof LoginWithVisitorActivity)) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the main screen right away, then after 1200 ms on WorkerPool finishes the login
     * activities and hides the progress dialog, so the dialog stays up until then.
     */
    public void startMainActivity() {
        Logger.error("BaseLoginActivity", "startMainActivity");
        Intent intent = getIntentForMainActivity(this);
        CrashReporter.leaveBreadcrumb("startMainActivityB");
        startActivity(intent);
        WorkerPool.postDelayed(new Runnable() {
            public final void run() {
                BaseLoginActivity.finishLoginActivities();
                BaseLoginActivity.this.hideProgressDialog();
            }
        }, 1200);
    }

    /**
     * Each of the three screens is reached through a static weak reference and finished only if
     * the reference and its target are both non-null. This activity closes here only when it is
     * one of those three.
     */
    private static void finishLoginActivities() {
        if (!(LoginWithVisitorActivity.instance == null || LoginWithVisitorActivity.instance.get() == null)) {
            LoginWithVisitorActivity.instance.get().finish();
        }
        if (!(ReLoginActivity.instance == null || ReLoginActivity.instance.get() == null)) {
            ReLoginActivity.instance.get().finish();
        }
        if (!(LoginActivity.instance == null || LoginActivity.instance.get() == null)) {
            LoginActivity.instance.get().finish();
        }
    }

    /**
     * Opens registration for the platform and closes all tracked login screens; callers in
     * handleLoginNotFound then finish this activity too.
     */
    private void openRegister(String platform, JSONObject userinfo) {
        startActivity(RegisterActivity_.intent(this).platform(platform).get());
        hideProgressDialog();
        finishLoginActivities();
    }

    /**
     * Passes "" as the source, so no APP_Home_Entered event is logged for this overload.
     */
    public void login(JSONObject platformAccessToken, String platform, LoginCallback loginCallback) {
        login(platformAccessToken, platform, loginCallback, "");
    }

    /**
     * Subscribes to the login request and then shows the progress dialog. For code 0 the steps run
     * in this order: save the account, wait for the worker service, save the login user, cache
     * name and avatar, and only then call onLoginSuccess. Every other branch hides the dialog;
     * code 0 leaves it open. An exception while parsing the response is only printed, and no
     * callback method runs.
     */
    public void login(final JSONObject platformUserInfo, final String platform, final LoginCallback callback, final String from) {
        FollowActionHelper.requestLogin(platformUserInfo, platform).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject data;
                JSONObject result = (JSONObject) obj;
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        if (result.has("data")) {
                            data = result.getJSONObject("data");
                        } else {
                            data = new JSONObject();
                        }
                        User data0 = User.valueOf(data.getJSONObject("user"));
                        final String token = data.getString("token");
                        // Stored as true only for "yes" in any case: "YES" gives true, while "no"
                        // or a missing key gives false.
                        PreferenceUtils.putBoolean("need_sync_nice", "yes".equalsIgnoreCase(data.optString("transfer_user")));
                        final User user = data0;
                        final JSONObject userData = data;
                        // The preference writes run on WorkerPool. getString throws when
                        // "is_rename" is absent, which skips the two writes after it; optString
                        // never throws.
                        WorkerPool.execute(new Runnable() {
                            public final void run() {
                                try {
                                    PreferenceUtils.putString("is_user_need_change_name_" + user.uid, userData.getString("is_rename"));
                                    PreferenceUtils.putString("need_bind_phone", userData.optString("need_bind_phone"));
                                    PreferenceUtils.putString("need_upload_contact", userData.optString("need_upload_contact"));
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        });
                        CrashReporter.log(3, "BaseLoginActivity", "onLoginSuccess");
                        // The home-entered event is logged only for a non-empty source, for
                        // example "Authorize" from login(String, JSONObject), with New_User fixed
                        // to "No".
                        if (!TextUtils.isEmpty(from)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Function_Tapped", PlatformHelper.getPlatformName(platform));
                            map.put("Version", "V1");
                            map.put("New_User", "No");
                            map.put("From", from);
                            NiceLogAgent.onActionEvent(BaseLoginActivity.this, "APP_Home_Entered", map);
                        }
                        final User user2 = data0;
                        final String str = token;
                        // onLoginSuccess runs only after saveAccount completes and the worker
                        // service is ready. Any exception in that chain is printed, and the
                        // callback is then not told of success.
                        AppConfig.Holder.getInstance().saveAccount(data0, token, new AppConfig.Callback() {
                            @Override
                            public final void onComplete() {
                                BaseLoginActivity.this.requireWorkerService(new BaseActivity.WorkerServiceListener() {
                                    @Override
                                    public final void onReady(UserInfoUploader helper) {
                                        try {
                                            helper.saveLoginUser(user2, str);
                                            PreferenceUtils.putString("reload_user_name", user2.name);
                                            PreferenceUtils.putString("reload_user_avatar", user2.avatar);
                                            callback.onLoginSuccess();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        return;
                    } else if (code == 200100) {
                        BaseLoginActivity.this.hideProgressDialog();
                        if (result.has("data")) {
                            data = result.getJSONObject("data");
                        } else {
                            data = new JSONObject();
                        }
                        if (data != null && data.has("token")) {
                            // The token goes to onTokenReceived before onCancel. The callback in
                            // login(String, JSONObject) then opens registration directly through
                            // handleLoginNotFound.
                            callback.onTokenReceived(data.getString("token"));
                        }
                        callback.onCancel();
                        return;
                    } else if (code == 100309) {
                        // Anti-spam verification is required; keep the login data to retry afterwards
                        BaseLoginActivity.this.hideProgressDialog();
                        // These two keys are exactly what reLogin reads back. The stored user info
                        // is the already reduced id/name/token object, so the replay skips the
                        // reduction step.
                        PreferenceUtils.putString("key_current_login_platform", platform);
                        PreferenceUtils.putString("key_current_login_userinfo", platformUserInfo.toString());
                        BaseLoginActivity.this.startActivity(RegisterLoginAntispamActivity_.intent(BaseLoginActivity.this).setIsRegister(false).get());
                        return;
                    } else if (code == 200119) {
                        BaseLoginActivity.this.hideProgressDialog();
                        callback.onAccountBlocked();
                        return;
                    } else if (code == 200121) {
                        BaseLoginActivity.this.hideProgressDialog();
                        callback.onAccountSuspended();
                        return;
                    } else if (code == 200106) {
                        BaseLoginActivity.this.hideProgressDialog();
                        callback.onAccountNotFound();
                        return;
                    } else {
                        try {
                            // Reporting failures are swallowed, so hideProgressDialog and
                            // onLoginError still run for every unknown code.
                            CrashReporter.logMessage(result.toString());
                            CrashReporter.report(new Exception("Unknown Login Error " + code));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        BaseLoginActivity.this.hideProgressDialog();
                        callback.onLoginError(result);
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable th) {
                BaseLoginActivity.this.hideProgressDialog();
                // Request errors pass null instead of a response, so every LoginCallback has to
                // handle a null argument; both callbacks in this class check for it.
                callback.onLoginError(null);
            }
        });
        showProgressDialog();
    }

    /**
     * Called from the worker-service login-success broadcast: refreshes the user and moves on to
     * the main screen.
     */
    public void loginSuc() {
        Logger.error("BaseLoginActivity", "loginSuc");
        UserManager.getInstance().refreshUserInfo();
        startMainActivity();
    }

    public void registerSuc() {
        UserManager.getInstance().refreshUserInfo();
        Logger.debug("BaseLoginActivity", "registerSuc suc");
    }

    /**
     * Results are checked in a fixed order. callbackManager claims Facebook results and ends here.
     * Request code 11101 goes only to a QqInfoProvider. Every other result goes to SinaLogin or
     * VkLoginPlatform by the current platform's type. currentPlatform is not kept in the saved
     * state, so if it is null here, startLogin("sina") first builds and authorizes a new
     * SinaLogin, which then receives the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("BaseLoginActivity", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (this.callbackManager != null) {
            if (this.callbackManager.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        // With request code 11101 and any other current platform, the result is dropped and never
        // reaches SinaLogin or VkLoginPlatform.
        if (requestCode == 11101) {
            if (this.currentPlatform != null && (this.currentPlatform instanceof QqInfoProvider)) {
                ((QqInfoProvider) this.currentPlatform).handleActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        try {
            if (this.currentPlatform == null) {
                startLogin("sina");
            }
            if (this.currentPlatform instanceof SinaLogin) {
                ((SinaLogin) this.currentPlatform).handleActivityResult(this, requestCode, resultCode, data);
            }
            if (this.currentPlatform instanceof VkLoginPlatform) {
                ((VkLoginPlatform) this.currentPlatform).onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // A failure while handling the result is reported and shown as a short unknown-error
            // toast.
            e.printStackTrace();
            CrashReporter.report(e);
            ToastUtils2.makeText((Context) this, R.string.unknow_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reduces each platform's profile to a common object with at least id, name and token, then
     * sends it with source "Authorize". Each platform takes fields from its own keys, or from
     * preferences stored during authorization. For example, "tencent" takes only its name from the
     * profile and its id and token from "qq_openid" and "qq_access_token". Any missing key throws
     * a JSONException that is only printed, so no request is sent.
     */
    public void login(final String platform, JSONObject userinfo) {
        Logger.debug("BaseLoginActivity", "login " + platform);
        try {
            JSONObject accessTokenInfo = new JSONObject();
            // Stays -1 for an unknown platform, so no field is copied and an empty object is sent.
            int type = -1;
            switch (platform) {
                case "tencent":
                    type = 1;
                    break;
                case "weixin":
                    type = 2;
                    break;
                case "xiaomi":
                    type = 4;
                    break;
                case "vk":
                    type = 5;
                    break;
                case "sina":
                    type = 0;
                    break;
                case "facebook":
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    Logger.debug("BaseLoginActivity", "SNS_PLATFORM_WEIBO");
                    accessTokenInfo.put("id", userinfo.getString("id"));
                    accessTokenInfo.put("name", userinfo.getString("screen_name"));
                    accessTokenInfo.put("token", PreferenceUtils.getString("weibo_token", ""));
                    // The boolean flag is sent as the strings "yes" or "no", and "verified_reason"
                    // is required even when the account is not verified.
                    accessTokenInfo.put("verified", userinfo.getBoolean("verified") ? "yes" : "no");
                    accessTokenInfo.put("verified_reason", userinfo.getString("verified_reason"));
                    break;
                case 1:
                    Logger.debug("BaseLoginActivity", "SNS_PLATFORM_TENCENT");
                    accessTokenInfo.put("name", userinfo.getString("nickname"));
                    accessTokenInfo.put("id", PreferenceUtils.getString("qq_openid", ""));
                    accessTokenInfo.put("token", PreferenceUtils.getString("qq_access_token", ""));
                    break;
                case 2:
                    Logger.debug("BaseLoginActivity", "SNS_PLATFORM_WECHAT");
                    accessTokenInfo.put("name", userinfo.getString("nickname"));
                    accessTokenInfo.put("id", PreferenceUtils.getString("wechat_openid_id", ""));
                    accessTokenInfo.put("token", PreferenceUtils.getString("wechat_token", ""));
                    break;
                case 3:
                    Logger.debug("BaseLoginActivity", "SNS_PLATFORM_FACEBOOK");
                    accessTokenInfo.put("name", userinfo.getString("nickname"));
                    accessTokenInfo.put("id", userinfo.getString("id"));
                    accessTokenInfo.put("token", userinfo.getString("token"));
                    break;
                case 4:
                    accessTokenInfo.put("name", userinfo.getString("bind_name"));
                    accessTokenInfo.put("id", userinfo.getString("openid"));
                    accessTokenInfo.put("token", userinfo.getString("access_token"));
                    break;
                case 5:
                    accessTokenInfo.put("name", userinfo.getString("nickname"));
                    accessTokenInfo.put("id", userinfo.getString("id"));
                    accessTokenInfo.put("token", userinfo.getString("token"));
                    break;
            }
            final String str = platform;
            // Logs Login_Authorized only for "sina" and "weixin". As a trace, code 200100 for
            // "weixin" skips onTokenReceived, then onCancel opens registration, finishes this
            // screen and logs Status "Yes" with Has_ID "No".
            LoginCallback loginCallback = new LoginCallback() {
                public final void onLoginSuccess() {
                    Logger.error("BaseLoginActivity", "onLoginSuccess");
                    if (str.equals("sina")) {
                        BaseLoginActivity.this.logAuthorizeEvent(true, "Weibo", "Yes");
                    } else if (str.equals("weixin")) {
                        BaseLoginActivity.this.logAuthorizeEvent(true, "Weixin", "Yes");
                    }
                }

                public final void onLoginError(JSONObject obj) {
                    if (str.equals("sina")) {
                        BaseLoginActivity.this.logAuthorizeEvent(false, "Weibo", "No");
                    } else if (str.equals("weixin")) {
                        BaseLoginActivity.this.logAuthorizeEvent(false, "Weixin", "No");
                    }
                    Logger.error("BaseLoginActivity", "onLoginFailed");
                    BaseLoginActivity.this.hideProgressDialog();
                    if (obj != null) {
                        CrashReporter.report(new Exception("onLoginFailed：" + obj.toString()));
                    }
                }

                // The four methods below do nothing, because the four-argument login already hides
                // the dialog for these codes.
                public final void onTokenReceived(String str) {
                }

                public final void onAccountBlocked() {
                }

                public final void onAccountSuspended() {
                }

                public final void onAccountNotFound() {
                }

                public final void onCancel() {
                    try {
                        BaseLoginActivity.this.handleLoginNotFound(false, str, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (str.equals("sina")) {
                        BaseLoginActivity.this.logAuthorizeEvent(true, "Weibo", "No");
                    } else if (str.equals("weixin")) {
                        BaseLoginActivity.this.logAuthorizeEvent(true, "Weixin", "No");
                    }
                }
            };
            login(accessTokenInfo, platform, loginCallback, "Authorize");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a login stored when the server asked for anti-spam checks, and does nothing if
     * either stored value is empty. The stored platform and info are not cleared here. A parse
     * error in the stored JSON is printed and no request is sent.
     */
    public void reLogin() {
        try {
            final String platform = PreferenceUtils.getString("key_current_login_platform", "");
            String userinfo = PreferenceUtils.getString("key_current_login_userinfo", "");
            if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(userinfo)) {
                login(new JSONObject(userinfo), platform, new LoginCallback() {
                    public final void onLoginSuccess() {
                        Logger.error("BaseLoginActivity", "onLoginSuccess");
                    }

                    public final void onLoginError(JSONObject obj) {
                        Logger.error("BaseLoginActivity", "onLoginFailed");
                        BaseLoginActivity.this.hideProgressDialog();
                        if (obj != null) {
                            CrashReporter.report(new Exception("onLoginFailed：" + obj.toString()));
                        }
                    }

                    public final void onTokenReceived(String str) {
                    }

                    public final void onAccountBlocked() {
                    }

                    public final void onAccountSuspended() {
                    }

                    public final void onAccountNotFound() {
                    }

                    // A later code 200100 here opens registration without a prompt, the same as in
                    // login(String, JSONObject).
                    public final void onCancel() {
                        BaseLoginActivity.this.handleLoginNotFound(false, platform, null);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With needHint false it opens registration and finishes at once. With true it shows a confirm
     * dialog, with a different message for "mobile"; only the positive button logs an event on
     * WorkerPool, opens registration and finishes. The negative button gets a plain
     * DialogCallback, so declining leaves the screen as it was.
     */
    protected final void handleLoginNotFound(boolean needHint, final String platform, final JSONObject userinfo) {
        if (needHint) {
            CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
            int resId = R.string.this_platform_not_register;
            if (platform.equals("mobile")) {
                resId = R.string.this_number_not_register;
            }
            builder.message = getString(resId);
            builder.positiveText = getString(R.string.register);
            builder.positiveListener = new View.OnClickListener() {
                public final void onClick(View v) {
                    WorkerPool.execute(new Runnable() {
                        public final void run() {
                            try {
                                NiceLogAgent.onActionDelayEventByWorker(BaseLoginActivity.this, "80044", new ArrayMap<>());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    BaseLoginActivity.this.openRegister(platform, userinfo);
                    BaseLoginActivity.this.finish();
                }
            };
            builder.negativeListener = new CommonDialog.DialogCallback();
            builder.show();
            return;
        }
        openRegister(platform, userinfo);
        finish();
    }

    /**
     * The source is "Exists_Account" only when this activity is a LoginActivity or one of its
     * subclasses, and "Register" otherwise. Status and Has_ID are set separately: for example
     * (true, "Weibo", "No") sends Status "Yes" and Has_ID "No".
     */
    private void logAuthorizeEvent(boolean status, String platform, String hasId) {
        String isSuccess = status ? "Yes" : "No";
        String from;
        if (this instanceof LoginActivity) {
            from = "Exists_Account";
        } else {
            from = "Register";
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Function_Tapped", platform);
        hashMap.put("Status", isSuccess);
        hashMap.put("Version", "V1");
        hashMap.put("From", from);
        hashMap.put("Has_ID", hasId);
        NiceLogAgent.onActionEvent(this, "Login_Authorized", hashMap);
    }

    /**
     * Unregistering is wrapped because onBackPressed may have unregistered the receiver already,
     * and unregistering one that is not registered throws IllegalArgumentException. The token
     * tracker is stopped after super.onDestroy.
     */
    public void onDestroy() {
        try {
            unregisterReceiver(this.workerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        if (this.accessTokenChangeHandler != null) {
            this.accessTokenChangeHandler.stopTracking();
        }
    }

    /**
     * Unregisters the receiver early, then finishes with the close animation pair instead of the
     * default back behaviour, so no broadcast reaches the screen while it is closing.
     */
    @Override
    public void onBackPressed() {
        try {
            unregisterReceiver(this.workerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        overridePendingTransition(R.anim.activity_push_close_enter, R.anim.activity_push_close_exit);
    }
}
