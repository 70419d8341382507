package unnamed;

import com.quaronia.live.live.data.LiveComment;

/**
 * A chat row holding a user's comment.
 */
public class LiveCommentItem extends ChatItem {
    public final LiveComment comment;

    public LiveCommentItem(LiveComment comment) {
        super(TYPE_LIVE_COMMENT, comment);
        this.comment = comment;
    }
}
