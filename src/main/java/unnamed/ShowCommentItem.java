package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * A comment row of a show detail list (GenericRecyclerViewAdapter). Its view type is the comment
 * kind of the detail lists; CommentItem is the same row for the replay detail lists.
 */
public class ShowCommentItem extends ChatItem {

    public ShowCommentItem(Comment comment) {
        super(DetailItem.TYPE_COMMENT, comment);
    }
}
