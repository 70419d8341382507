package unnamed;

import androidx.annotation.NonNull;
import com.facebook.infer.annotation.Nullsafe;

/**
 * Receives the RefreshLayout when the result is delivered.
 */
@Nullsafe
public interface ResultCallback {
    void onResult(@NonNull RefreshLayout refreshLayout);

    /**
     * Receives a single CallbackResult.
     */
    void onResult(CallbackResult urlResult);
}
