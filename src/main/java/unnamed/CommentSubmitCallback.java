package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * What CommentSubmitter reports while a comment on a show is sent.
 */
public final class CommentSubmitCallback {

    private CommentSubmitCallback() {
    }

    public interface Listener {
        /** The local comment, before the server answers. */
        void onPrepared(Comment comment);

        /** The comment was not stored. */
        void onError();

        /** The stored comment, with the id the server gave it. */
        void onSuccess(Comment comment);
    }
}
