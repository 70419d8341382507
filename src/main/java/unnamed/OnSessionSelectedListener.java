package unnamed;

import com.quaronia.live.shop.data.LiveTransaction;

/**
 * Told which live session the user picked in LiveSessionListDialog.
 */
public interface OnSessionSelectedListener {
    void onSessionSelected(LiveTransaction liveTransaction);
}
