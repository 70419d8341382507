/*
 * Collects the comments shown under either a show or a live replay, with a total count and
 * draft-reply context. Builder fills a new group, and type follows whichever of show or liveReplay
 * was called last, starting as TYPE_SHOW. isMine and isLiveReplay read that group to decide who
 * owns it and which kind it is.
 */
package com.quaronia.live.data.enumerable;

import com.quaronia.live.live.data.Live;

import java.util.List;

public class CommentGroup {
    public LiveReplay liveReplay;
    public Show show;
    /**
     * Total count set through the builder, separate from the size of comments.
     */
    public int total = 0;
    public List<Comment> comments;
    public Type type;
    public Comment draftComment; // 草稿评论
    public User userReply; // 被回复的目标用户，相对于草稿评论
    public Comment mainComment; // 当前回复的主评论，相对于草稿评论

    public static Builder builder() {
        return new Builder();
    }

    public static boolean isLiveReplay(CommentGroup commentGroup) {
        // Accepts null and returns false for it.
        return commentGroup != null && commentGroup.type == Type.TYPE_LIVE_REPLAY;
    }

    /**
     * Checks the show's user first, then the live replay's user. It returns false when neither is
     * the current user or when either chain contains a null.
     */
    public boolean isMine() {
        if (show == null || show.user == null || !show.user.isMe()) {
            if (liveReplay != null && liveReplay.live != null && liveReplay.live.user != null) {
                return liveReplay.live.user.isMe();
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public static class Builder {

        private LiveReplay liveReplay;
        private Show show;
        private int total;
        private List<Comment> comments;
        /**
         * Calling liveReplay and then show leaves TYPE_SHOW but keeps both references, so type
         * alone tells which one is meant.
         */
        private Type type = Type.TYPE_SHOW;
        private Comment draftComment; // 草稿评论
        private User userReply; // 被回复的目标用户，相对于草稿评论
        private Comment mainComment; // 当前回复的主评论，相对于草稿评论

        /**
         * Each call copies the builder's current values into a new group, so one builder can
         * produce several groups.
         */
        public CommentGroup get() {
            CommentGroup commentGroup = new CommentGroup();
            commentGroup.liveReplay = liveReplay;
            commentGroup.show = show;
            commentGroup.total = total;
            commentGroup.comments = comments;
            commentGroup.type = type;
            commentGroup.draftComment = draftComment;
            commentGroup.userReply = userReply;
            commentGroup.mainComment = mainComment;
            return commentGroup;
        }

        public Builder liveReplay(LiveReplay liveReplay) {
            this.liveReplay = liveReplay;
            this.type = Type.TYPE_LIVE_REPLAY;
            return this;
        }

        public Builder show(Show show) {
            this.show = show;
            this.type = Type.TYPE_SHOW;
            return this;
        }

        public Builder comments(List<Comment> comments) {
            this.comments = comments;
            return this;
        }


        public Builder total(int total) {
            this.total = total;
            return this;
        }
    }

    public enum Type {
        TYPE_SHOW(0),
        TYPE_LIVE_REPLAY(1);
        public final int raw;

        Type(int raw) {
            this.raw = raw;
        }

        public static Type getInstance(int raw) throws Exception {
            // Only 1 maps to TYPE_LIVE_REPLAY; any other value, such as 0 or 5, gives TYPE_SHOW.
            // Callers must still handle the declared Exception.
            return raw == 1 ? TYPE_LIVE_REPLAY : TYPE_SHOW;
        }
    }

}
