/*
 * Handles the result of the token login started by LoginManager.loginWithToken. onStart puts the
 * request's subscription in LoginManager's shared CompositeDisposable so quitAuthPage can cancel
 * it. A success records the login counter and then routes, a recoverable failure shows a
 * no-network toast, and onAfter hides the SDK loading indicator.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import android.app.Activity;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LoginData;

import org.jetbrains.annotations.NotNull;

public final class LoginCallback extends ApiCallback<LoginData> {

    @Override
    public void onSuccess(@NotNull LoginData data) {
        LoginManager.saveLoginCounter("1", "+86");
        final Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();  // 获取当前的在前台的Activity
        // With no foreground activity the login result is not routed anywhere.
        if (activity != null) {
            LoginManager.instance.handleRegisterRoute(activity, data);  // 处理登录
        }
    }

    @Override
    public void onFailed(@NotNull ApiException exception) {
        if (exception.isRecoverable()) {
            Toaster.show(R.string.no_network_connection);
        }
        // Login fail
    }

    @Override
    public void onAfter() {
        LoginManager.authHelper.hideLoginLoading();
    }

    @Override
    public void onStart(@NotNull Disposable disposable) {
        LoginManager.instance.addDisposable(disposable);
    }
}
