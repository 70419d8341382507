/*
 * Carries one LiveGift in a mutable public field, set by the only constructor.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.gift.data.LiveGift;

//展示满屏礼物特效
public class ShowWholeScreenGiftEvent {

    public LiveGift gift;

    public ShowWholeScreenGiftEvent(LiveGift gift) {
        this.gift = gift;
    }

}
