package com.quaronia.live.helpers.events;

/**
 * Every field starts null and is assigned directly by whoever posts the event.
 */
public class PaymentResultEvent {

    public String orderId;
    public String status;
    public String payType;
    public String message;
    public String transactionId;
}
