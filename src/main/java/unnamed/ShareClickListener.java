package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * Told when the share action of a show in a feed page is tapped.
 */
public interface ShareClickListener {
    void onShare(Show show);
}
