/*
 * Immutable pair of a message string and a showRecharge flag, both set once by the constructor and
 * exposed by getters.
 */
package com.quaronia.live.live.event;

public class ShowNoMoneyRechargeDialogEvent {
    public final String message;
    public final boolean showRecharge;

    public ShowNoMoneyRechargeDialogEvent(String message, boolean showRecharge) {
        this.message = message;
        this.showRecharge = showRecharge;
    }

    public String getMessage() {
        return message;
    }

    public boolean getShowRecharge() {
        return showRecharge;
    }
}
