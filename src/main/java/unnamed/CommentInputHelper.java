/*
 * Keeps comment drafts per reply target for an input box. selectComment picks the target and
 * creates its draft if missing, the text getters and setters then act on that draft, and
 * clearCurrent or reset discard drafts. Key 0 stands for a plain comment with no target. Until a
 * draft exists for the selected id, the text, comment and reply lookups return null and
 * setCommentText does nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.ReplyComment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.util.HashMap;

public class CommentInputHelper {
    public long selectedCommentId = 0L;
    /**
     * Keyed by the reply id when replying to a reply, else by the comment id, else 0.
     */
    public final HashMap<Long, CommentDraft> drafts = new HashMap();
    public boolean editingReply = false;
    public boolean pendingSend = false;
    @Nullable
    public User user;
    @Nullable
    public Show show;

    @Nullable
    public Comment getSelectedComment() {
        CommentDraft draft = this.drafts.get(selectedCommentId);
        return draft != null ? draft.getComment() : null;
    }

    
    @Nullable
    public CharSequence getCommentText() {
        CommentDraft draft = this.drafts.get(selectedCommentId);
        if (draft != null) {
            Logger.info("CommentInputHelper", this + " getCommentTxt commentTxt : " + draft.getText());
            return draft.getText();
        } else {
            return null;
        }
    }

    @Nullable
    public ReplyComment getSelectedReply() {
        CommentDraft draft = this.drafts.get(selectedCommentId);
        return draft != null ? draft.getReplyComment() : null;
    }

    
    /**
     * Drops only the selected draft and selects key 0; drafts for other targets and the show stay.
     */
    public void clearCurrent() {
        this.drafts.remove(this.selectedCommentId);
        this.selectedCommentId = 0L;
        this.editingReply = false;
        this.pendingSend = false;
        this.user = null;
    }

    
    /**
     * Unlike clearCurrent, this drops every draft, but the show is still kept.
     */
    public void reset() {
        this.selectedCommentId = 0L;
        this.editingReply = false;
        this.pendingSend = false;
        this.user = null;
        this.drafts.clear();
    }

    
    /**
     * Ignored when the selected id has no draft, so selectComment must run first.
     */
    public void setCommentText(@Nullable CharSequence commentText) {
        CommentDraft draft = this.drafts.get(selectedCommentId);
        if (draft != null) {
            Logger.info("CommentInputHelper", this + " setCommentTxt commentTxt : " + commentText);
            draft.setText(commentText);
        }
    }

    
    /**
     * An existing draft is kept, so text typed earlier returns when the same target is selected
     * again. Example: comment 5 with reply 9 selects key 9 and stores both objects in a new draft;
     * comment 5 alone selects key 5.
     */
    public void selectComment(@Nullable Comment comment, @Nullable ReplyComment replyComment) {
        if (comment == null) {
            selectedCommentId = 0L;
            if (!drafts.containsKey(selectedCommentId)) {
                CommentDraft draft = new CommentDraft();
                drafts.put(selectedCommentId, draft);
            }
        } else {
            selectedCommentId = replyComment != null ? replyComment.id : comment.id;
            if (!drafts.containsKey(selectedCommentId)) {
                CommentDraft draft = new CommentDraft();
                draft.setComment(comment);
                if (replyComment != null) {
                    draft.setReplyComment(replyComment);
                }

                drafts.put(selectedCommentId, draft);
            }
        }
    }

    
    @Nullable
    public User getUser() {
        return user;
    }

    
    public long getCommentId() {
        return selectedCommentId;
    }

    
    @Nullable
    public Show getShow() {
        return show;
    }

    public boolean isPendingSend() {
        return pendingSend;
    }

    public boolean isEditingReply() {
        return editingReply;
    }

    public void setPendingSend(boolean pendingSend) {
        this.pendingSend = pendingSend;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    public void setEditingReply(boolean editingReply) {
        this.editingReply = editingReply;
    }

    public void setShow(@Nullable Show show) {
        this.show = show;
    }
}
