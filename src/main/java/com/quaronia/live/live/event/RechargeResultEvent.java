/*
 * Holds an order id and a result message in final fields set once at construction.
 */
package com.quaronia.live.live.event;

public class RechargeResultEvent {
    public final String orderId;
    public final String resultMessage;

    public RechargeResultEvent(String orderId, String resultMessage) {
        this.orderId = orderId;
        this.resultMessage = resultMessage;
    }
}
