package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * Finds the rows of a replay list that belong to a feed card: its comments row (CommentItem) and
 * its comment input row (CommentFeedItem). Rows match when their card is about the same replay.
 */
public class FeedItemMatcher {

    public static boolean matchesComment(FeedCardData card, ListItem item) {
        return item instanceof CommentItem && sameReplay(card, item.data);
    }

    public static boolean matchesFeed(FeedCardData card, ListItem item) {
        return item instanceof CommentFeedItem && sameReplay(card, item.data);
    }

    private static boolean sameReplay(FeedCardData card, Object data) {
        if (card == null || card.live == null || !(data instanceof FeedCardData)) {
            return false;
        }
        LiveReplay other = ((FeedCardData) data).live;
        return other != null && other.lid == card.live.lid;
    }
}
