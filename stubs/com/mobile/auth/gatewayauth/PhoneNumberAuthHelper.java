// Stand-in for the carrier number-authentication SDK (com.mobile.auth.gatewayauth), which no registry here serves.
// No carrier gateway can be reached from this build, so the environment check, the pre-fetch and the
// token request all answer through the listeners that one-click login is not available; callers
// then fall back to their phone-number login. Configuration calls are kept as state.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    public static final String CODE_UNAVAILABLE = "unavailable";
    private static final String MSG_UNAVAILABLE = "number authentication is not available";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private final Context context;
    private TokenResultListener authListener;
    private UIClickListener uiClickListener;
    private ActivityResultListener activityResultListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean loginPageShown;
    private boolean loginLoading;

    /** Clicks on the auth page: code, context and a JSON description of the click. */
    public interface UIClickListener {
        void onClick(String code, Context context, String jsonString);
    }

    /** Activity results that reach the auth page. */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Logging switch of the helper. */
    public static class Reporter {

        private boolean loggerEnabled;

        public void setLoggerEnable(boolean enabled) {
            loggerEnabled = enabled;
        }

        public boolean isLoggerEnabled() {
            return loggerEnabled;
        }
    }

    private PhoneNumberAuthHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.authListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UIClickListener listener) {
        uiClickListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
        xmlConfigs.clear();
    }

    public void checkEnvAvailable(int type) {
        failLater();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        failLater();
    }

    public void accelerateLoginPage(int timeoutMs, final PreLoginResultListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onTokenFailed(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
        }
    }

    public void hideLoginLoading() {
        loginLoading = false;
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }

    public boolean isLoginPageShown() {
        return loginPageShown;
    }

    private void failLater() {
        handler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener == null) {
                return;
            }
            TokenRet ret = new TokenRet();
            ret.setCode(CODE_UNAVAILABLE);
            ret.setMsg(MSG_UNAVAILABLE);
            listener.onTokenFailed(ret.toJsonString());
        });
    }
}
