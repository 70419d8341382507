package unnamed;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;

/**
 * Taps and scrolling reported by the live-discover cards to the list that shows them. The
 * cards hold it weakly. Scroll state and item selection are optional: a list that does not
 * follow them keeps the defaults, which ignore the report.
 */
public interface DiscoverLiveViewListener {

    /** The avatar or name of the live's anchor was tapped. */
    void onUserClick(User user);

    /** The share or more button of a live or replay card was tapped. */
    void onShareLive(Live live);

    /**
     * A card's pager changed scroll state (0 idle, as in ViewPager/RecyclerView); lists use it to
     * keep pull-to-refresh off while a card is dragged.
     */
    default void onScrollStateChanged(int state) {
        // Optional callback: ignored unless the list overrides it.
    }

    /** A card's pager settled on the page at position. */
    default void onItemSelected(int position) {
        // Optional callback: ignored unless the list overrides it.
    }
}
