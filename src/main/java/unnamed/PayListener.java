package unnamed;

/**
 * The result of a third-party payment: the pay method, where it was started from, the order
 * number and the message to show.
 */
public abstract class PayListener {

    /**
     * The raw result code of the pay SDK, reported before the outcome callback.
     */
    public void onResultCode(String code) {
        Logger.d("Pay", "result code " + code);
    }

    /**
     * Records the paid order; subclasses add their own handling after calling this.
     */
    public void onSuccess(PayType payWay, PaySource source, String orderNo, String message) {
        Logger.d("Pay", "paid " + orderNo + " by " + payWay + " from " + source);
    }

    public abstract void onFailure(PayType payWay, PaySource source, String orderId, String message);

    public abstract void onCancel(PayType payWay, PaySource source, String orderNo, String message);
}
