package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * The first row of a replay detail list: the replay itself, with its cover and owner.
 */
public class ReplayHeaderItem extends DetailItem {

    public ReplayHeaderItem(LiveReplay replay) {
        super(replay);
    }

    @Override
    public int getViewType() {
        return TYPE_REPLAY_HEADER;
    }
}
