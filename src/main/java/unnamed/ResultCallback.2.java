package unnamed;

import com.facebook.infer.annotation.Nullsafe;

/**
 * One-method callback that receives a single CallbackResult.
 */
@Nullsafe
public interface ResultCallback {
    void onResult(CallbackResult urlResult);
}
