/*
 * Payment contract: startPay begins paying an order for an activity and reports through a
 * listener, and destroy is the teardown call. PayCallback carries the failure and success
 * outcomes.
 */
package unnamed;

import android.app.Activity;

import com.quaronia.live.live.data.PayOrder;

public interface PayController {
    public static interface PayCallback {
        void onPayFailure(PayType method, PaySource result, String code, String message);

        void onPaySuccess(PayType method, PaySource result, String code, String message);
    }

    void startPay(PayOrder order, PayListener listener, Activity activity);

    void destroy();
}
