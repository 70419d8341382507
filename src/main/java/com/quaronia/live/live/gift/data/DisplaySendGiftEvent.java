/*
 * Wraps one LiveGift reference, passed in at construction and left publicly writable.
 */
package com.quaronia.live.live.gift.data;

public class DisplaySendGiftEvent {
    public LiveGift gift;

    public DisplaySendGiftEvent(LiveGift gift) {
        this.gift = gift;
    }
}
