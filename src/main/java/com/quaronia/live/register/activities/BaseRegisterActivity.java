/*
 * Base screen for registration flows. register stores the request JSON, and startRegister sends it
 * through a FollowActionHelper whose callback handles three outcomes. On success it logs the user
 * in via AppConfig.Manager, hands profile upload to the worker service, and opens either the
 * recommend-user screen for new accounts or the main screen for existing ones. On failure it shows
 * a toast chosen by the response code, and when antispam is required it opens the antispam screen.
 * The registered flag keeps the post-login path from running twice, and platform labels every
 * analytics event.
 */
package com.quaronia.live.register.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.login.activities.RegisterLoginAntispamActivity_;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.FollowActionHelper;
import unnamed.FollowCallback;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.PlatformHelper;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.UserInfoUploader;

@EActivity
public class BaseRegisterActivity extends BaseActivity {

    /**
     * Filled from the "platform" extra by BaseRegisterActivity_. It is turned into a label by
     * PlatformHelper.getPlatformName for every analytics map and forwarded to the recommend-user
     * screen.
     */
    @Extra
    protected String platform;
    /**
     * Set true by the first onLoginDone and reset in onCreate. Later onLoginDone calls return
     * early, so upload and navigation happen once per activity instance.
     */
    protected boolean registered = false;

    /**
     * The JSON passed to register. The callbacks read custom_avatar, custom_avatar_uri, password
     * and mobile_token from it, so it must be set before startRegister runs.
     */
    protected JSONObject registerData;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Resets the state held by the FollowActionHelper from obtain(false) before any
        // registration starts from this screen.
        FollowActionHelper.obtain(false).reset();

        // Cleared here so a recreated activity can complete one login pass again.
        registered = false;
    }

    /**
     * Swaps whatever is in the R.id.fragment container with a close transition.
     * commitAllowingStateLoss lets the commit go through even after state has been saved, at the
     * cost of losing that change if the activity is recreated.
     */
    protected final void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.replace(R.id.fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Routes to the main URI using this activity as context, then closes the registration screen.
     */
    protected void exitRegister() {
        Router.routeUri(Router.buildMainUri(), new ContextCallback(this));
        finish();
    }

    /**
     * Entry point for subclasses: stores the payload that startRegister and every callback below
     * read.
     */
    public void register(JSONObject data) {
        registerData = data;
        startRegister();
    }

    /**
     * Logs the call and shows progress before the request. The callback is attached to the helper
     * before register is invoked, so every response outcome reaches it.
     */
    protected final void startRegister() {
        logRegisterCall();
        showProgressDialog();
        FollowActionHelper followHelper = new FollowActionHelper();
        followHelper.callback = new FollowCallback() {
            @Override
            public final void onSuccess(final User user, final String mobileToken, final String isExist) {
                try {
                    Map<String, String> logMap = new HashMap<String, String>();
                    String platformName = PlatformHelper.getPlatformName(platform);
                    logMap.put("Function_Tapped", "register_response");
                    logMap.put("platform_type", platformName);
                    logMap.put("code", "0");
                    NiceLogAgent.onActionEvent(BaseRegisterActivity.this, "response_register", logMap);

                    // The custom avatar URI replaces user.avatar only when custom_avatar is
                    // exactly "yes", the user is non-null and a URI is present. This happens
                    // before login, so the logged-in user carries the chosen avatar.
                    if (registerData.has("custom_avatar")
                            && registerData.getString("custom_avatar").equals("yes")) {
                        if (user != null) {
                            if (registerData.has("custom_avatar_uri")) {
                                user.avatar = registerData.getString("custom_avatar_uri");
                            }
                        }
                    }

                    try {
                        // Login completes through onLoginDone, which dismisses the progress dialog
                        // and continues the flow.
                        AppConfig.Manager.getInstance().login(user, mobileToken, new AppConfig.LoginCallback() {
                            @Override
                            public final void onLoginDone() {
                                hideProgressDialog();
                                try {
                                    // Hides the soft keyboard on the still-referenced activity
                                    // before leaving the screen.
                                    KeyboardUtils2.hideSoftInput(weakActivity.get(), (View) null);
                                    CrashReporter.log("register success and open to RecommendUserActivity ");

                                    // Second and later completions stop here, so the worker upload
                                    // and navigation are not repeated.
                                    if (!registered) {
                                        registered = true;
                                    } else {
                                        return;
                                    }

                                    Logger.debug("Register_test", "BaseRegisterActivity done");
                                    try {
                                        // Stored on every first completion, whether or not the
                                        // account already existed.
                                        PreferenceUtils.putString("is_new_user", "1");
                                        // Navigation below is issued right after this request
                                        // returns, not from inside onReady. The uploads therefore
                                        // run independently of which screen opens next.
                                        requireWorkerService(new BaseActivity.WorkerServiceListener() {
                                            @Override
                                            public final void onReady(UserInfoUploader userInfoUploader) {
                                                try {
                                                    Map<String, String> logMap = new HashMap<String, String>();
                                                    String platformName = PlatformHelper
                                                            .getPlatformName(platform);
                                                    logMap.put("Function_Tapped", "upload_call");
                                                    logMap.put("platform_type", platformName);
                                                    NiceLogAgent.onActionEvent(BaseRegisterActivity.this,
                                                            "call_upload_pic", logMap);

                                                    // Uploads the profile first, then the avatar, under
                                                    // the same custom_avatar and custom_avatar_uri
                                                    // conditions used for user.avatar above. A null
                                                    // second argument is passed to the avatar upload.
                                                    userInfoUploader.uploadUserInfo(user, mobileToken);
                                                    if (registerData.has("custom_avatar")
                                                            && registerData.getString("custom_avatar")
                                                            .equals("yes")) {
                                                        if (registerData
                                                                .has("custom_avatar_uri")) {
                                                            userInfoUploader.uploadAvatar(Uri
                                                                    .parse(registerData
                                                                            .getString("custom_avatar_uri")),
                                                                    null);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        // A null isExist or any value other than "yes" counts as a
                                        // new account: the success event is logged with
                                        // New_User=Yes and the recommend-user screen opens. "yes"
                                        // takes the existing-account branch.
                                        if (isExist == null || !isExist.equals("yes")) {
                                            logRegisterSuccess(true);
                                            openRecommendUser();
                                        } else {
                                            logRegisterSuccess(false);
                                            Map<String, String> logMap = new HashMap<String, String>();
                                            logMap.put("Function_Tapped", PlatformHelper.getPlatformName(platform));
                                            logMap.put("Version", getVersion());
                                            logMap.put("New_User", "No");
                                            logMap.put("From", "Login");
                                            NiceLogAgent.onActionEvent(BaseRegisterActivity.this,
                                                    "APP_Home_Entered", logMap);

                                            // The main screen receives exist, password and
                                            // mobile_token as a JSON string. optString yields an
                                            // empty string for either key missing from
                                            // registerData.
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("exist", isExist);
                                                jsonObject.put("password",
                                                        registerData.optString("password"));
                                                jsonObject.put("mobile_token",
                                                        registerData.optString("mobile_token"));
                                                openMainActivity(jsonObject);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Failures after the login guard are printed and sent to
                                        // CrashReporter. The dialog was already hidden at the
                                        // start of onLoginDone.
                                        e.printStackTrace();
                                        CrashReporter.log(
                                                "  UserManager.getInstance().login done exception in BaseRegisterActivity");
                                        CrashReporter.logException(e);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReporter.log(
                                            "  UserManager.getInstance().login done exception in BaseRegisterActivity");
                                    CrashReporter.logException(e);
                                }

                            }
                        });
                    } catch (Exception e) {
                        // A throw from the login call itself means onLoginDone never runs, so the
                        // dialog is hidden here.
                        e.printStackTrace();
                        CrashReporter.log(
                                "  UserManager.getInstance().login exception in BaseRegisterActivity");
                        CrashReporter.logException(e);
                        hideProgressDialog();
                    }
                } catch (Exception e) {
                    // Covers failures while reading registerData or logging before login, again
                    // hiding the dialog.
                    CrashReporter.logException(e);
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public final void onFailure(JSONObject json) {
                // This label is kept for the analytics code field when the response carries no
                // code.
                String retStr = "json is null";
                try {
                    if (json.has("code")) {
                        retStr = String.valueOf(json.getInt("code"));
                    }

                    Map<String, String> logMap = new HashMap<String, String>();
                    String platformName = PlatformHelper.getPlatformName(platform);
                    logMap.put("Function_Tapped", "register_response");
                    logMap.put("platform_type", platformName);
                    logMap.put("code", retStr);
                    NiceLogAgent.onActionEvent(BaseRegisterActivity.this, "response_register", logMap);

                    hideProgressDialog();
                    // Code 200104 shows has_register_nice, and 200111 shows has_nice_name. Any
                    // other code, or no code, shows the generic regiest_fail message.
                    if (json.has("code") && json.getInt("code") == 200104) {
                        ToastUtils2.makeText(weakActivity.get(), R.string.has_register_nice, Toast.LENGTH_SHORT).show();
                    } else if (json.has("code") && json.getInt("code") == 200111) {
                        ToastUtils2.makeText(weakActivity.get(), R.string.has_nice_name, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtils2.makeText(weakActivity.get(), R.string.regiest_fail, Toast.LENGTH_SHORT).show();
                    }

                    // Every failure is also reported as an exception carrying the full response
                    // JSON.
                    CrashReporter.logException(
                            new Exception("Register failed ! info= " + (json != null ? json.toString() : "NULL")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public final void onAntispamRequired() {
                // Logs the response with the fixed code "100309", then opens the antispam screen
                // in register mode. The progress dialog is not hidden here, and this activity is
                // not finished.
                Map<String, String> logMap = new HashMap<String, String>();
                String platformName = PlatformHelper.getPlatformName(platform);
                logMap.put("Function_Tapped", "register_response");
                logMap.put("platform_type", platformName);
                logMap.put("code", "100309");
                NiceLogAgent.onActionEvent(BaseRegisterActivity.this, "response_register", logMap);

                Intent intent = RegisterLoginAntispamActivity_.intent(weakActivity.get()).setIsRegister(true).get();
                startActivity(intent);
            }
        };
        followHelper.register(registerData, false);
    }

    /**
     * Records the outgoing register call with the platform label; called before the request is
     * sent.
     */
    private void logRegisterCall() {
        Map<String, String> logMap = new HashMap<String, String>();
        String platformName = PlatformHelper.getPlatformName(platform);
        logMap.put("Function_Tapped", "register_call");
        logMap.put("platform_type", platformName);
        NiceLogAgent.onActionEvent(BaseRegisterActivity.this, "call_register", logMap);
    }

    /**
     * isNew maps to New_User "Yes" or "No"; the Version field comes from getVersion.
     */
    private void logRegisterSuccess(boolean isNew) {
        String platformName = PlatformHelper.getPlatformName(platform);
        Map<String, String> logMap = new HashMap<String, String>();
        logMap.put("Function_Tapped", platformName);
        logMap.put("Version", getVersion());
        logMap.put("New_User", isNew ? "Yes" : "No");
        NiceLogAgent.onActionEvent(BaseRegisterActivity.this, "Register_Successed", logMap);
    }

    /**
     * Returns "V1", which becomes the Version field of the success and home-entered events.
     */
    private String getVersion() {
        boolean isRegisterActivity = weakActivity.get() instanceof RegisterActivity;
        return "V1";
    }

    /**
     * Passes the JSON as the "extraJson" string extra. CLEAR_TOP brings an existing MainActivity
     * in the task forward and removes the activities above it, then this screen finishes.
     */
    protected void openMainActivity(JSONObject jsonObject) {
        Intent mainIntent = MainActivity_.intent(weakActivity.get()).extra("extraJson", jsonObject.toString()).get();
        mainIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Forwards platform to the recommend-user screen and closes this one, so back does not return
     * to registration.
     */
    protected void openRecommendUser() {
        Intent mainIntent = RecommendUserActivity_.intent(weakActivity.get()).extra("platform", platform).get();
        startActivity(mainIntent);
        finish();
    }

    /**
     * Any touch reaching the activity dismisses its Crouton messages before the default touch
     * handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Crouton.clearCroutonsForActivity(this);
        return super.onTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
