package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;

/**
 * Finds the rows of a replay list that belong to a feed card: its comments row (CommentItem) and
 * its comment input row (CommentFeedItem), and in the feed its like bar (CardItem). Rows match when
 * their card is about the same replay, or in the feed the same show.
 */
public class FeedItemMatcher {

    public static boolean matchesComment(FeedCardData card, ListItem item) {
        return item instanceof CommentItem && (sameReplay(card, item.data) || sameShow(card, item.data));
    }

    public static boolean matchesCard(FeedCardData card, ListItem item) {
        return item instanceof CardItem && (sameReplay(card, item.data) || sameShow(card, item.data));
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

    private static boolean sameShow(FeedCardData card, Object data) {
        if (card == null || card.show == null || !(data instanceof FeedCardData)) {
            return false;
        }
        Show other = ((FeedCardData) data).show;
        return other != null && other.id == card.show.id;
    }
}
