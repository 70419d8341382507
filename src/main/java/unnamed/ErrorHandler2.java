package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;

/**
 * Shows the user what went wrong with a request: the server's message when it sent one, otherwise
 * a text for the kind of failure. Unrecoverable codes (ApiException#isRecoverable) show nothing.
 */
public final class ErrorHandler2 {

    private ErrorHandler2() {
    }

    public static void handle(@NonNull Throwable throwable) {
        handle(throwable, R.string.system_error);
    }

    public static void handle(@NonNull Throwable throwable, @StringRes int fallbackRes) {
        ApiException e = ApiCallback.toApiException(throwable);
        if (!e.isRecoverable()) {
            return;
        }
        if (!TextUtils.isEmpty(e.getMsg())) {
            Toaster.show(e.getMsg());
            return;
        }
        switch (e.getCode()) {
            case -3:
                Toaster.show(R.string.no_network_connection);
                break;
            case -2:
            case -5:
                Toaster.show(R.string.network_error);
                break;
            default:
                Toaster.show(fallbackRes);
                break;
        }
    }

    public static void handleError(@NonNull Throwable throwable) {
        handle(throwable);
    }

    public static void handleError(@NonNull Throwable throwable, @StringRes int fallbackRes) {
        handle(throwable, fallbackRes);
    }
}
