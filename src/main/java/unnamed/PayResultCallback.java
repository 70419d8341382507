package unnamed;

import com.quaronia.live.helpers.events.PaymentResultEvent;

/**
 * A pay listener that carries the web page's pay request, so the result can be sent back to it.
 * Each outcome is recorded in the event's result as "success", "fail" or "cancel".
 */
public abstract class PayResultCallback extends PayListener {

    public PaymentResultEvent event;

    public void setEvent(PaymentResultEvent event) {
        this.event = event;
    }

    @Override
    public void onSuccess(PayType payWay, PaySource source, String orderNo, String message) {
        super.onSuccess(payWay, source, orderNo, message);
        if (event != null) {
            event.result = "success";
        }
    }

    @Override
    public void onFailure(PayType payWay, PaySource source, String orderId, String message) {
        if (event != null) {
            event.result = "fail";
        }
    }

    @Override
    public void onCancel(PayType payWay, PaySource source, String orderNo, String message) {
        if (event != null) {
            event.result = "cancel";
        }
    }
}
