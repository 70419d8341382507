package unnamed;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

/**
 * Told when a gift's combo ("dribble") starts and when it ends, so a caller can show and hide
 * the large-amount choices meanwhile.
 */
public interface DribbleListener {

    void onDribbleStart(LiveGiftInfo giftInfo);

    void onDribbleEnd();
}
