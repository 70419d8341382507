package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.live.main.home.views.FeedVideoSeekBar;

/**
 * What a vertical feed list asks of the page it shows: whether the page is ready and plays a
 * video, the shared seek bar, the pager drag state and the live bar above the feed. The list
 * fragments name some of these differently; those names lead to the same members.
 */
public interface FeedItemComponent {

    boolean isSelected();

    boolean isReady();

    void setPlaying(boolean playing);

    /** The pager is being dragged away from or towards this page. */
    void setDragging(boolean dragging);

    /** The page plays a video and so uses the list's seek bar. */
    boolean isVideoFeed();

    void attachSeekBar(@Nullable FeedVideoSeekBar seekBar);

    /** The live bar above the feed opened or closed over this page. */
    void setLiveExpanded(boolean expanded);

    default void setScrolling(boolean scrolling) {
        setDragging(scrolling);
    }

    default boolean isVideo() {
        return isVideoFeed();
    }

    default boolean isAtTop() {
        return isVideoFeed();
    }

    default boolean isSeekBarBound() {
        return isVideoFeed();
    }

    default void bindSeekBar(@Nullable FeedVideoSeekBar seekBar) {
        attachSeekBar(seekBar);
    }

    default void setLiveVisible(boolean visible) {
        setLiveExpanded(visible);
    }
}
