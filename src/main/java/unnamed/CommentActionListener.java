package unnamed;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

/**
 * Taps on the rows of a comment list: add a comment, open a user, reply to a user, delete a
 * comment.
 */
public interface CommentActionListener {
    void onAddComment(Show show);

    void onViewUser(User user);

    void onReplyUser(User user);

    void onDeleteComment(Comment comment);
}
