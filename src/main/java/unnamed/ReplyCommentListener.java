package unnamed;

import android.view.View;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.ReplyComment;

/**
 * Taps on the comments of a show and on their replies, and changes of the comment count.
 */
public interface ReplyCommentListener {

    void onCommentClick(View view, Comment comment);

    void onCommentLongClick(Comment comment);

    void onCommentCountChanged();

    void onReplyCommentClick(View view, Comment comment, ReplyComment reply);

    void onReplyCommentLongClick(Comment comment, ReplyComment reply);
}
