package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * How a comment sender reports back. onCommentCreated comes first, with the local comment (no
 * server id yet, unRealCid set) so the screen can show it at once; then onCommentSent with the
 * comment the server stored (carrying the same unRealCid), or onCommentFailed.
 */
public interface CommentListener {

    interface Callback {
        void onCommentCreated(Comment comment);

        void onCommentSent(Comment comment);

        void onCommentFailed();
    }
}
