package unnamed;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

/**
 * Posted on the default EventBus when a gift is picked for a wish slot; a null giftInfo puts no
 * gift in the selected slot.
 */
public class GiftSelectEvent {
    public final LiveGiftInfo giftInfo;

    public GiftSelectEvent(LiveGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
}
