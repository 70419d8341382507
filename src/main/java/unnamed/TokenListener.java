/*
 * Receives results for one getLoginToken request made by LoginManager.requestLoginToken for one
 * activity. Each result first hides the loading indicator. On success, code "600001" marks the
 * auth page as shown, and code "600000" passes a non-blank token to loginWithToken. A failure
 * before that mark closes the auth page and falls back to phone login. A failure after it stays on
 * the page and toasts the message, except for code "700000", which shows nothing.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.hjq.toast.Toaster;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.quaronia.live.R;

import org.jetbrains.annotations.NotNull;

public final class TokenListener implements TokenResultListener {

    /**
     * Set by onTokenSuccess and not cleared in this class, so each request needs a new listener.
     */
    public boolean hasRequestedAuth;

    public final Activity activity;

    public void onTokenFailed(@NotNull String result) {
        Logger.e("LoginManager", "获取token失败：" + result);
        LoginManager.authHelper.hideLoginLoading();
        try {
            if (hasRequestedAuth) {
                TokenRet t = TokenRet.fromJson(result);
                // An unparseable result gets a generic failure toast instead of the SDK's message.
                if (t == null) {
                    Toaster.show("登录失败，请稍后再试");
                } else if (!Intrinsics.areEqual("700000", t.getCode())) {
                    Toaster.show(t.getMsg());
                }

                return;
            }

            LoginManager.quitAuthPage();
            LoginManager.gotoPhoneLogin(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTokenSuccess(@NotNull String result) {
        LoginManager.authHelper.hideLoginLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(result);
            if (Intrinsics.areEqual("600001", tokenRet != null ? tokenRet.getCode() : null)) {
                Logger.i("LoginManager", "唤起授权页成功：" + result);
                hasRequestedAuth = true;
            }

            if (Intrinsics.areEqual("600000", tokenRet != null ? tokenRet.getCode() : null)) {
                String token = tokenRet.getToken();
                Logger.i("LoginManager", "获取token成功");
                // A null or blank token shows a failure toast and is never sent to the server.
                boolean isEmpty = token != null && !StringsKt.isBlank(token) ? false : true;
                if (isEmpty) {
                    Toaster.show(R.string.login_failed);
                } else {
                    LoginManager.instance.loginWithToken(token);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TokenListener(Activity activity) {
        this.activity = activity;
    }
}
