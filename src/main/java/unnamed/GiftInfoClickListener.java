package unnamed;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

/**
 * Told which gift of a gift grid was tapped.
 */
public interface GiftInfoClickListener {
    void onGiftClick(LiveGiftInfo info);
}
