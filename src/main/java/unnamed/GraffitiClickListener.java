package unnamed;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

/**
 * Told which graffiti gift was tapped in the graffiti gift pages.
 */
public interface GraffitiClickListener {
    void onGiftClick(LiveGiftInfo giftInfo);
}
