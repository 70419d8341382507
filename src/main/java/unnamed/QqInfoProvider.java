/*
 * Runs a QQ login through the Tencent SDK and reports each outcome to a LogReporter. authorize
 * creates the SDK instance and starts login with loginListener. The SDK result, passed back
 * through handleActivityResult, reaches the same listener, whose onComplete saves the access token
 * and openid in preferences. login later reads both values back, builds the user info url and
 * loads it, passing a reply that has a nickname to the callback. authorize must run before
 * handleActivityResult, because only authorize sets tencent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.live.NiceApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqInfoProvider implements ThirdPartyLogin {
    /**
     * Null until authorize runs; getTencent does not read it.
     */
    public Tencent tencent;
    /**
     * Stays null until setCallback is called; the listener checks it before each use, and
     * onComplete stores tokens only when it is set.
     */
    public LogReporter callback;
    public final IUiListener loginListener = new IUiListener() {
        @Override
        public void onError(UiError uiError) {
            if (QqInfoProvider.this.callback != null) {
                QqInfoProvider.this.callback.logError("tencent", new Exception(QqInfoProvider.this.describeUiError(uiError)));
            }
            // Runs whether or not a callback is set, so errors still reach the crash log.
            CrashReporter.log("QQInfo", QqInfoProvider.this.describeUiError(uiError));
        }

        @Override
        public void onCancel() {
            if (QqInfoProvider.this.callback != null) {
                QqInfoProvider.this.callback.logError("tencent", new Exception("qq login onCancel()"));
            }
        }

        @Override
        public void onComplete(Object response) {
            if (QqInfoProvider.this.callback != null) {
                try {
                    // A response that is not a JSONObject throws ClassCastException here and is
                    // reported through logWarn.
                    JSONObject json = (JSONObject) response;
                    // The login response carries the access token, so only its presence is logged
                    Logger.debug("QQInfoPrvdr",  "data is received, has token: " + json.has("access_token"));
                    if (json.has("access_token")) {
                        // login() reads these same preference keys, so renaming one side breaks
                        // the later user info request.
                        PreferenceUtils.putString("qq_access_token", json.getString("access_token"));
                    }
                    if (json.has("openid")) {
                        PreferenceUtils.putString("qq_openid", json.getString("openid"));
                    }
                    QqInfoProvider.this.callback.logVerboseJson("tencent", json);
                } catch (Exception e) {
                    e.printStackTrace();
                    QqInfoProvider.this.callback.logWarn("tencent", e);
                }
            } else {
                CrashReporter.log("QQInfo", "snsInfoListener == null");
            }
        }

        @Override
        public void onWarning(int i) {
        }
    };

    /**
     * Returns a fresh createTencent result on each call rather than the instance held in tencent.
     */
    public Tencent getTencent() {
        return createTencent();
    }

    /**
     * Both authorize and getTencent build their instance here, so the app id and context are set in
     * one place.
     */
    public static Tencent createTencent() {
        return Tencent.createInstance("YOUR_QQ_APP_ID", NiceApplication.getApplication());
    }

    @Override
    public void setCallback(LogReporter callback) {
        this.callback = callback;
    }

    @Override
    public void authorize(Activity activity) {
        this.tencent = createTencent();
        Logger.debug("QQInfoPrvdr",  "tencent.isSessionValid() is: " + tencent.isSessionValid());
        // login starts only when the session is not valid; a valid session takes the else branch
        // and is logged out.
        if (tencent != null && !this.tencent.isSessionValid()) {
            this.tencent.login(activity, "all", loginListener);
        }
        else {
            CrashReporter.log("QQInfo", "QQ session is Invalid");
            this.tencent.logout(activity);
        }
    }

    /**
     * RESULT_OK hands the data to the SDK, RESULT_CANCELED is reported as an error, and any other
     * code as a cancel.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.info("QQInfoPrvdr",  "handleActivityResult " + requestCode + " " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Passing loginListener here sends the result to onComplete, which stores the token.
            this.tencent.handleLoginData(intent, loginListener);
        } else if (resultCode != Activity.RESULT_CANCELED) {
            if (loginListener != null) {
                loginListener.onCancel();
            }
        } else if (loginListener != null) {
            // onError(null) makes describeUiError fail on uiError.errorCode; its catch logs the
            // exception and returns "handleUiError  Exception", which becomes the text that is
            // reported.
            loginListener.onError(null);
        }
    }

    /**
     * Returns "" when access_token or openid is missing, since getString throws before url is
     * assigned.
     */
    public final String buildUserInfoUrl(JSONObject json) {
        String url = "";
        try {
            // The appid here is the same literal that createTencent uses, so the two must change
            // together.
            url = "https://graph.qq.com/user/get_user_info?access_token=" + json.getString("access_token") + "&openid=" + json.getString("openid") + "&appid=" + "YOUR_QQ_APP_ID";
            // The url carries the access token, so it is not logged in full
            Logger.debug("QQInfoPrvdr",  "url is built for openid: " + json.getString("openid"));
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    public void fetchUserInfo(JSONObject jSONObject) {
        // When buildUserInfoUrl fails, the empty string is still handed to the loader.
        NetworkTransport getQQUserInfoRequest = HttpLoaderFactory.createLoader(buildUserInfoUrl(jSONObject), null);
        getQQUserInfoRequest.setListener(new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(ApiRequest apiRequest, JSONObject jSONObject) {
                try {
                    // A reply counts as success only when it has a nickname field; any other reply
                    // goes to logError with its whole text.
                    if (jSONObject.has("nickname") && callback != null) {
                        Logger.debug("QQInfoPrvdr", "data is: " + jSONObject);
                        callback.logWarnJson("tencent", jSONObject);
                    } else {
                        callback.logError("tencent", new Exception(jSONObject.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable th) {
                if (callback != null) {
                    callback.logError("tencent", th);
                }
            }
        });
        // load runs after setListener, so the reply reaches the listener above.
        getQQUserInfoRequest.load();
    }

    @Override
    public void login() {
        try {
            JSONObject jSONObject = new JSONObject();
            // Reads back the values that onComplete saved under the same keys.
            jSONObject.put("access_token", PreferenceUtils.getString("qq_access_token"));
            jSONObject.put("openid", PreferenceUtils.getString("qq_openid"));
            fetchUserInfo(jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With errorCode 100 and errorMessage x, the text begins "UiError code:100_____errorMsg:x".
     */
    public final String describeUiError(UiError uiError) {
        try {
            return "UiError code:" + uiError.errorCode + "_____errorMsg:" + uiError.errorMessage + "_____errorDetail:" + uiError.errorDetail;
        } catch (Exception e) {
            CrashReporter.logException("QQInfo", e);
            return "handleUiError  Exception";
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the ThirdPartyLogin default; tencent and callback keep their values.
        ThirdPartyLogin.super.onDestroy();
    }
}
