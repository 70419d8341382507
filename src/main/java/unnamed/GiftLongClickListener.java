package unnamed;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

/**
 * Called when a gift in the gift panel is long-clicked (or a graffiti gift is selected).
 */
public interface GiftLongClickListener {
    void onLongClick(LiveGiftInfo info);
}
