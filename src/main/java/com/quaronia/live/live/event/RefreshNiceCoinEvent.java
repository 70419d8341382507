/*
 * Carries a coin amount as a String, stored as given and not parsed.
 */
package com.quaronia.live.live.event;

public class RefreshNiceCoinEvent {
    public String coinAmount;

    public RefreshNiceCoinEvent(String coinAmount) {
        this.coinAmount = coinAmount;
    }
}
