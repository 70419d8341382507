/*
 * Holds one LiveGift reference, set by the constructor and still publicly writable afterwards.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.gift.data.LiveGift;

public class EndWholeScreenGiftEvent {
    public LiveGift gift;

    public EndWholeScreenGiftEvent(LiveGift gift) {
        this.gift = gift;
    }
}
