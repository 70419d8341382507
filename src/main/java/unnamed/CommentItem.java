package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * A comment row of a replay detail list.
 */
public class CommentItem extends DetailItem {

    public CommentItem(Comment comment) {
        super(comment);
    }

    @Override
    public int getViewType() {
        return TYPE_COMMENT;
    }
}
