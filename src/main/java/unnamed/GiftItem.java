/*
 * Holds one gift's info plus flags for whether it is shown and whether it is animating; the
 * no-argument form starts visible and not animating.
 */
package unnamed;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

public class GiftItem {
    public boolean animating;
    public LiveGiftInfo giftInfo;
    public boolean visible;

    public GiftItem() {
        visible = true;
        animating = false;
    }

    public GiftItem(LiveGiftInfo giftInfo, boolean visible, boolean animating) {
        this.giftInfo = giftInfo;
        this.visible = visible;
        this.animating = animating;
    }

}
