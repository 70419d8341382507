package unnamed;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.common.data.enumerable.Zan;

import java.util.List;

/**
 * The comment part of a feed card: the show or live replay it belongs to (type tells which), the
 * last comments shown under it, the total comment count, and the input state of the card's comment
 * row (the draft left in it and the user or comment being replied to).
 */
public class FeedCardData {

    public enum CardType {
        TYPE_SHOW, TYPE_LIVE_REPLAY
    }

    public CardType type;
    public Show show;
    public LiveReplay live;
    /** The comments shown on the card, at most the last three. */
    public List<Comment> comments;
    public int commentCount;
    /** The users who liked the show, as its like row lists them. */
    public List<Zan> likeUsers;
    public Comment draftComment;
    public User replyUser;
    public Comment replyComment;

    public static boolean isLiveReplay(FeedCardData card) {
        return card != null && card.type == CardType.TYPE_LIVE_REPLAY;
    }

    public static class Builder {
        public CardType type;
        public Show show;
        public LiveReplay live;
        public List<Comment> comments;
        public int commentsNum;
        public List<Zan> likeUsers;

        /** Takes the show with its comments and comment count; callers may then narrow comments. */
        public Builder setShow(Show show) {
            this.show = show;
            this.type = CardType.TYPE_SHOW;
            if (show != null) {
                this.comments = show.comments;
                this.commentsNum = show.commentsNum;
            }
            return this;
        }

        public Builder show(Show show) {
            return setShow(show);
        }

        /** Takes the replay with its comments and comment count. */
        public Builder fromLiveReplay(LiveReplay replay) {
            this.live = replay;
            this.type = CardType.TYPE_LIVE_REPLAY;
            if (replay != null) {
                this.comments = replay.comments;
                this.commentsNum = replay.commentsNum;
            }
            return this;
        }

        public FeedCardData build() {
            FeedCardData card = new FeedCardData();
            card.type = type;
            card.show = show;
            card.live = live;
            card.comments = comments;
            card.commentCount = commentsNum;
            card.likeUsers = likeUsers;
            return card;
        }
    }
}
