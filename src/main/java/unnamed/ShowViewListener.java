package unnamed;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * Taps on show cards of the discover feed and of tag pages, for the screen that owns the list.
 * A screen overrides the callbacks its cards raise; the others do nothing.
 */
public interface ShowViewListener {

    default void onShowClick(Show show) {
    }

    default void onShowLongClick(Show show) {
    }

    /** The show was hidden by the user and leaves the list. */
    default void onShowRemove(Show show) {
    }

    /** The user marked the show as one they do not want to see. */
    default void onShowDislike(Show show) {
    }

    /** A finger went down on the card. */
    default void onShowTouch(Show show) {
    }

    default void onTopicClick(long topicId) {
    }

    default void onStickerClick(long stickerId) {
    }

    default void openComments(Show show) {
    }

    /** Opens the shows as a pager, at the given index. */
    default void openShows(List<Show> shows, int index) {
    }
}
