/*
 * Starts a WeChat payment from an order's prepared fields, then waits on EventBus for the sticky
 * result event. startPay registers this object and keeps the listener in callback2; onEvent maps
 * the result code for that listener and unregisters, as does any exception while building or
 * sending the request.
 */
package unnamed;

import android.app.Activity;

import com.quaronia.live.helpers.events.WXPayResultEvent;
import com.quaronia.live.live.data.PayOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WechatPayHandler extends ActivityReference{
    public static final PayType WEIXIN_CHANNEL = PayType.WEIXIN;
    public PayListener callback2;
    public WechatPayHandler(String name, PaySource service) {
        super(name, service);
    }

    @Override
    public void startPay(PayOrder order, PayListener callback, Activity activity) {
        // Held weakly so a pending payment does not keep the activity alive.
        activityRef = new WeakReference<>(activity);
        boolean wechat = AppVersionUtils.isAppInstalled(activity, "com.tencent.mm");
        // Without the WeChat app installed, startPay only logs and returns, and no listener method
        // is called.
        if (!wechat) {
            Logger.d("WechatPay", "no wechat pay");
            return;
        }
        // EventBus throws when a subscriber registers twice, so this check keeps repeated startPay
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            callback2 = callback;
            PayReq request = new PayReq();
            request.appId = order.getWechatPay().getAppid();
            request.partnerId = order.getWechatPay().getPartnerid();
            request.prepayId = order.getWechatPay().getPrepayid();
            request.packageValue = order.getWechatPay().getPackageName();
            request.nonceStr = order.getWechatPay().getNoncestr();
            request.timeStamp = order.getWechatPay().getTimestamp();
            request.sign = order.getWechatPay().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activityRef.get(), null);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            destroy();
            callback.onFailure(WEIXIN_CHANNEL, this.callback, name, "支付失败");
        }
    }

    public final void handlePayResult(int result, PayListener callback2) {
        callback2.onResultCode(String.valueOf(result));
        // Result codes: -2 is cancel, 0 is success, and anything else, such as -1, is failure;
        // onResultCode receives the raw code first in every case.
        if (result == -2) {
            callback2.onCancel(WEIXIN_CHANNEL, callback, name, "支付取消");
        } else if (result != 0) {
            callback2.onFailure(WEIXIN_CHANNEL, callback, name, "支付失败");

        } else {
            callback2.onSuccess(WEIXIN_CHANNEL, callback, name, "支付成功");
        }
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky delivery lets a result posted before registration still reach this handler, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WXPayResultEvent event) {
        Logger.d("WechatPay", "onEvent WXPayResultEvent " + event.response.errCode);
        // Removing the sticky event keeps the same result from being delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        try {
            handlePayResult(event.response.errCode, callback2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregisters even if handling threw, ending this payment's subscription.
        destroy();
    }
}
