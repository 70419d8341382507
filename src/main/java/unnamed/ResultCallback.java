/*
 * Callback with two onResult overloads, one taking a non-null refresh layout and one taking a
 * CallbackResult.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.facebook.infer.annotation.Nullsafe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface ResultCallback {
    void onResult(@NonNull RefreshLayout refreshLayout);

    /**
     * Receives a single CallbackResult.
     */
    void onResult(CallbackResult urlResult);
}
