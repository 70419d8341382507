package unnamed;

/**
 * The comment input row under a replay in a replay list; data is the FeedCardData of the replay
 * (its draft and reply target). It is rebuilt whenever a comment of the card is added or deleted.
 */
public class CommentFeedItem extends ListItem {

    public CommentFeedItem(FeedCardData card) {
        this.data = card;
    }
}
