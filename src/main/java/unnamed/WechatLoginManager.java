/*
 * Handles WeChat OAuth login. authorize() registers this object with EventBus and sends a SendAuth
 * request through the WeChat SDK; the resulting WechatLoginCodeEvent stores the returned code
 * under "wechat_code", and login() or refreshLogin() later send that code to
 * ApiClient.wechatLogin. Successful replies save token and openid through PreferenceUtils and are
 * reported to the LogReporter callback, while failures go to callback and authListener. Request
 * subscriptions collect in a CompositeDisposable, which onDestroy() disposes along with the
 * EventBus registration and the SDK handle.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.common.events.WechatLoginCodeEvent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.helpers.events.WXLoginFailedEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权登录
 */

public class WechatLoginManager implements ThirdPartyLogin {


    /**
     * Creates the single instance lazily; the method is synchronized, so concurrent first calls
     * still create only one.
     */
    public static synchronized WechatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WechatLoginManager.class) {
                instance = new WechatLoginManager();
            }
        }
        return instance;
    }

    /**
     * Recreated by registerWxApi on every auth request and cleared by onDestroy().
     */
    public IWXAPI api;
    public static WechatLoginManager instance = null;
    /**
     * Every server result goes here; when it is null, onSuccess returns before the token and
     * openid are saved.
     */
    public LogReporter callback;
    public WechatAuthListener authListener;

    /**
     * Used by refreshLogin(); reports the parsed reply through logDebugJson.
     */
    public void requestLoginToken(String code) {
        ApiClient
                .getInstance()
                .wechatLogin(code)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseApiObserver() {
                    @Override
                    public void onSuccess(@NonNull String data) {
                        if (callback == null) return;
                        try {
                            JSONObject dataObject = new JSONObject(data);
                            Logger.debug("WxInfoPrvdr", "data received");
                            if (dataObject.has("token"))
                                PreferenceUtils.putString("wechat_token", dataObject.getString("token"));
                            if (dataObject.has("openid"))
                                PreferenceUtils.putString("wechat_openid_id", dataObject.getString("openid"));
                            callback.logDebugJson("weixin", dataObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.logError("weixin", new Exception(data));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApiException ex) {
                        if (callback == null) return;
                        callback.logError("weixin", ex);
                    }

                    @Override
                    public void attachDisposable(@NonNull Disposable disposable) {
                        addSubscription(disposable);
                    }
                });

    }

    /**
     * Sends the same request as requestLoginToken and differs only in reporting through
     * logWarnJson; used by login().
     */
    public void requestLoginInfo(String code) {
        ApiClient
                .getInstance()
                .wechatLogin(code)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseApiObserver() {
                    @Override
                    public void onSuccess(@NonNull String data) {
                        if (callback == null) return;
                        try {
                            JSONObject dataObject = new JSONObject(data);
                            Logger.debug("WxInfoPrvdr", "data received");
                            if (dataObject.has("token"))
                                PreferenceUtils.putString("wechat_token", dataObject.getString("token"));
                            if (dataObject.has("openid"))
                                PreferenceUtils.putString("wechat_openid_id", dataObject.getString("openid"));
                            callback.logWarnJson("weixin", dataObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.logError("weixin", new Exception(data));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApiException ex) {
                        if (callback == null) return;
                        callback.logError("weixin", ex);
                    }

                    @Override
                    public void attachDisposable(@NonNull Disposable disposable) {
                        addSubscription(disposable);
                    }
                });

    }

    public CompositeDisposable subscription;

    /**
     * A disposed CompositeDisposable would dispose anything added to it at once, so a null or
     * disposed one is replaced before adding.
     */
    public final void addSubscription(@NonNull Disposable disposable) {
        if (subscription == null || subscription.isDisposed()) {
            subscription = new CompositeDisposable();
        }
        subscription.add(disposable);
    }


    @Override
    public void login() {
        // The code was stored by onEvent after an earlier authorize().
        String code = PreferenceUtils.getString("wechat_code");
        requestLoginInfo(code);
    }

    @Override
    public void authorize(Activity activity) {
        // Unregistering first keeps a repeated call from registering twice, which EventBus rejects
        // with an error.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        sendAuthRequest(activity, "wxSendAuthCode");
    }

    public void refreshLogin() {
        String code = PreferenceUtils.getString("wechat_code");
        requestLoginToken(code);
    }

    public void registerEventBus() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    public final void registerWxApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * A null argument returns early; a non-Activity argument throws ClassCastException, which the
     * catch below only prints.
     */
    public final void sendAuthRequest(Object activity, String msg) {
        try {
            Activity rawActivity = (Activity)activity;
            if (rawActivity == null) return;

            registerWxApi(rawActivity);
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            // The marker, then "|", then the current time in milliseconds; onEvent picks the
            // report method by checking which marker the transaction contains.
            req.transaction = msg + "|" + System.currentTimeMillis();
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not register with EventBus, so onEvent sees the reply only if authorize() or
     * registerEventBus() registered this object.
     */
    public void sendBindRequest(Object activity) {
        sendAuthRequest(activity, "wxBindResp");
    }

    public final void disposeRequests() {
        if (subscription != null) subscription.dispose();
    }

    @Override
    public void onDestroy() {
        // The isRegistered check avoids unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        api = null;
        // After this, addSubscription starts a new composite, because the old one reports
        // isDisposed().
        disposeRequests();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatLoginCodeEvent event) {
        // TextUtils.isEmpty covers both a null and an empty code.
        if (TextUtils.isEmpty(event.code)) {
            if (callback != null) callback.logWarn("weixin", new Exception("wechat_code_is_null"));
            if (authListener != null) authListener.onError("wechat_code_is_null", null);
        } else {
            if (authListener != null) {
                JSONObject data = new JSONObject();
                try {
                    // put can only fail here on a null key, so the JSONException is just printed
                    // and the listener still receives the code.
                    data.put("code", event.code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                authListener.onSuccess(event.code, data);
            }
            // Stored so that login() and refreshLogin() can send it later.
            PreferenceUtils.putString("wechat_code", event.code);
            if (null != event.transaction && callback != null) {
                if (event.transaction.contains("wxSendAuthCode")) callback.logVerboseJson("weixin", null);
                else if (event.transaction.contains("wxBindResp")) callback.logInfoJson("weixin", null);
            }
        }
    }

    /**
     * A failed login is reported with the same "wechat_code_is_null" error as an empty code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXLoginFailedEvent messageEvent) {
        if (callback != null) callback.logWarn("weixin", new Exception("wechat_code_is_null"));
        if (authListener != null) authListener.onError("wechat_code_is_null", null);
    }

    public void setAuthListener(WechatAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void setCallback(LogReporter callback) {
        this.callback = callback;
    }
}
