/*
 * Receives the result of LoginManager.accelerateLoginPage and only logs it under the LoginManager
 * tag, as an error on failure and as info on success.
 */
package unnamed;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

import org.jetbrains.annotations.NotNull;

public final class PreLoginListener implements PreLoginResultListener {

    public void onTokenFailed(@NotNull String code, @NotNull String msg) {
        Logger.e("LoginManager", "预取号失败：, " + msg);
    }

    public void onTokenSuccess(@NotNull String result) {
        Logger.i("LoginManager", "预取号成功: " + result);
    }
}
