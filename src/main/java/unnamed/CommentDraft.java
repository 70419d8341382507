package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.ReplyComment;

/**
 * What the user has typed for one comment target: the comment or reply being answered and the
 * text so far. Both targets are null for a new comment on the show itself.
 */
public class CommentDraft {
    @Nullable
    public Comment comment;
    @Nullable
    public ReplyComment replyComment;
    @Nullable
    public CharSequence text;

    @Nullable
    public Comment getComment() {
        return comment;
    }

    public void setComment(@Nullable Comment comment) {
        this.comment = comment;
    }

    @Nullable
    public ReplyComment getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(@Nullable ReplyComment replyComment) {
        this.replyComment = replyComment;
    }

    @Nullable
    public CharSequence getText() {
        return text;
    }

    public void setText(@Nullable CharSequence text) {
        this.text = text;
    }
}
