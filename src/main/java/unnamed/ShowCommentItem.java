package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * A comment row of a show detail list (GenericRecyclerViewAdapter), drawn by
 * CommentItemSocietyView; CommentItem is the same row for the replay detail lists.
 */
public class ShowCommentItem extends ChatItem {
    public final Comment comment;

    public ShowCommentItem(Comment comment) {
        super(TYPE_SHOW_COMMENT, comment);
        this.comment = comment;
    }
}
