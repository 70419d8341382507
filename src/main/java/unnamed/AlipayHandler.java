package unnamed;

import android.app.Activity;

import com.quaronia.live.live.data.PayOrder;

import java.lang.ref.WeakReference;

/**
 * Alipay payment. The Alipay SDK is an outside service that is not part of this build, so no
 * payment is made: every order is reported back as not paid.
 */
public class AlipayHandler extends ActivityReference {
    public static final PayType ALIPAY_CHANNEL = PayType.ALIPAY;

    public AlipayHandler(String name, PaySource source) {
        super(name, source);
    }

    @Override
    public void startPay(PayOrder order, PayListener listener, Activity activity) {
        activityRef = new WeakReference<>(activity);
        String orderInfo = order.getAlipay() != null ? order.getAlipay().getPay() : null;
        Logger.d("Alipay", "alipay unavailable, order " + orderInfo);
        if (listener != null) {
            listener.onResultCode("4000");
            listener.onFailure(ALIPAY_CHANNEL, callback, name, "支付失败");
        }
    }

    @Override
    public void destroy() {
        activityRef = null;
    }
}
