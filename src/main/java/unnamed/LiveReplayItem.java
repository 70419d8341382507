package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * The row of a replay list that shows one live replay; data is the LiveReplay.
 */
public class LiveReplayItem extends ListItem {

    public LiveReplayItem(LiveReplay replay) {
        this.data = replay;
    }
}
