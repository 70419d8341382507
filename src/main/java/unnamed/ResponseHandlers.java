/*
 * Static hooks for the start, subscription and API-error stages of a response callback. Every body
 * is empty, so calling them has no effect.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;

public final class ResponseHandlers<T extends BaseRespData> {

    public static void onStart(ResponseCallback callback) {
    }

    public static void onResponse(ResponseCallback callback, @NonNull Disposable disposable) {
    }

    public static void onApiError(ResponseCallback callback, @NonNull ApiException e) {
    }
}
