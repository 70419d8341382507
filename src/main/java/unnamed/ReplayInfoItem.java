package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * The row closing the replay part of a detail list, right above its comments.
 */
public class ReplayInfoItem extends DetailItem {

    public ReplayInfoItem(LiveReplay replay) {
        super(replay);
    }

    @Override
    public int getViewType() {
        return TYPE_REPLAY_INFO;
    }
}
