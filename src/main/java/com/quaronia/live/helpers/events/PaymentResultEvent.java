package com.quaronia.live.helpers.events;

/**
 * Every field starts null and is assigned directly by whoever posts the event. A web page's pay
 * request also keeps its platform, request json, extra and the page's callback id.
 */
public class PaymentResultEvent {

    public String orderId;
    public String status;
    public String payType;
    public String message;
    public String transactionId;
    public String platform;
    public String request;
    public String extra;
    public String callbackId;
    public String result;

    public PaymentResultEvent() {
    }

    public PaymentResultEvent(String platform, String request, String extra, String callbackId) {
        this.platform = platform;
        this.request = request;
        this.extra = extra;
        this.callbackId = callbackId;
    }
}
