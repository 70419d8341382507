package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * A comment row of a replay detail list, or the comments row under a card of a replay list.
 */
public class CommentItem extends DetailItem {

    public CommentItem(Comment comment) {
        super(comment);
    }

    /** The comments row of a feed card: the last comments of its show or replay. */
    public CommentItem(FeedCardData card) {
        super(card);
    }

    @Override
    public int getViewType() {
        return TYPE_COMMENT;
    }
}
