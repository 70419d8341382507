package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;

import io.reactivex.disposables.Disposable;

public interface StringCallback {

    /**
     * Receives a file path that callers must pass as non-null.
     */
    void onSuccess(@NonNull String filePath);

    /** The request's disposable, for implementations that cancel their requests later. */
    default void attachDisposable(Disposable disposable) {
    }

    /** The request ended, successfully or not. */
    default void onRequestEnd() {
    }

    /** The request failed; by default the failure is only logged. */
    default void onFailure(ApiException apiException) {
        Logger.log("StringCallback", "request failed: " + apiException);
    }
}
