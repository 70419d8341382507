/*
 * A row in a comment list showing an avatar, author name, time and comment text. When the comment
 * is a reply, the text gets a "reply name：" prefix whose name is bold and clickable. The adapter
 * passes a ShowCommentItem to bind, which hands its comment to setData to fill the views. Taps on
 * the row or the text report the author as a reply target, and long presses report the comment,
 * both to an ItemListener held weakly. The view fields are filled by the subclass
 * CommentItemSocietyView_, which calls bindListeners once they are assigned.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ShowCommentItem;
import unnamed.TimeUtils;
import unnamed.ContextCallback;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Router;

/**
 * 评论列表的相关条目
 */
@EViewGroup
public class CommentItemSocietyView extends RVItemView implements FeedItemView2<Comment> {

    /**
     * These four fields stay null until CommentItemSocietyView_.onViewChanged looks them up by id.
     */
    @ViewById protected Avatar40View avatar;
    @ViewById protected TextView userName;
    @ViewById protected AtFriendsTextView commentText;
    @ViewById protected TextView timeText;
    /**
     * Held weakly and null until setListener; clicks before then fail inside the handlers' catch
     * blocks and are only logged.
     */
    WeakReference<ItemListener> listenerRef;
    Comment comment;
    private WeakReference<Context> contextRef;

    private int position;

    /**
     * The item must be a ShowCommentItem; any other type throws ClassCastException, and a null
     * item leaves the row unchanged.
     */
    @Override
    public final void bind(Object o) {
        ShowCommentItem item = (ShowCommentItem) o;
        if (item != null) {
            setData(item.comment);
        }
    }

    @Override
    public Comment getData() {
        return getComment();
    }

    public CommentItemSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    @AfterViews
    protected final void bindListeners() {
        // The listeners go on commentText as well as the row, so taps on the text body reach the
        // same handlers as taps elsewhere in the row.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
        commentText.setOnClickListener(clickListener);
        commentText.setOnLongClickListener(longClickListener);
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * The whole bind runs inside one try, so a missing user or view stops it partway and leaves
     * the rest of the row as it was.
     */
    public void setData(Comment comment) {
        this.comment = comment;
        try {

            User user = this.comment.user;
            avatar.setData(user);
            // The original author name is shown when non-empty; otherwise the plain name is shown.
            userName.setText(
                    !TextUtils.isEmpty(this.comment.user.getOriginalAuthorName()) ?  this.comment.user.getOriginalAuthorName() :  this.comment.user.getName());

            try {
                if (contextRef != null) {
                    // The time is formatted against the current clock. It has its own try so that
                    // a failure here still lets the comment text below be set.
                    timeText.setText(TimeUtils.formatTime(contextRef.get(),
                            this.comment.time, System.currentTimeMillis()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String replyHeader = "";
            String replyName = "";
            String replyTail = "";
            // The content is kept apart from the prefix and handed to the text view separately
            // with it.
            String replyContent = this.comment.content;
            // With suname non-empty the prefix is the reply string, a space, the name and "："; if
            // R.string.reply has length n, the bold clickable name span runs from n+1 to n+1+name
            // length. With suname empty all parts are empty and both spans have zero length.
            if (this.comment.suname != null && this.comment.suname.isEmpty() == false) {
                replyHeader = contextRef.get().getString(R.string.reply) + " ";
                // originalAuthorReplyName takes precedence over suname as the shown name.
                if (!TextUtils.isEmpty(comment.originalAuthorReplyName)) {
                    replyName = comment.originalAuthorReplyName;
                } else {
                    replyName = this.comment.suname;
                }
                replyTail = "：";
            }
            StringBuilder s = new StringBuilder().append(replyHeader)
                    .append(replyName).append(replyTail);
            SpannableString spannableString = new SpannableString(s.toString());
            ClickableSpan clickableSpan = null;
            spannableString.setSpan(clickableSpan, 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The name starts right after the header, so both spans cover the name only and not
            // "reply " or "：".
            int start = replyHeader.length();
            clickableSpan = new UserClickableSpan(replyName);
            spannableString.setSpan(clickableSpan, start, start + replyName.length(), 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + replyName.length(), 0);
            this.commentText.setDataWithCommentFlag(replyContent, spannableString, true);
            this.commentText.setFrom("CommentItemSocietyView");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        // A weak reference, so this row does not keep the listener alive.
        listenerRef = new WeakReference<ItemListener>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The span's User carries only the name, so the route is built from that name alone.
     */
    final class UserClickableSpan extends ClickableSpan {
        /**
         * Only the name is set here, so the user route built on click carries no uid.
         */
        User user = null;

        public UserClickableSpan(String name) {
            user = new User();
            user.name = name;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Black with no underline, so the name reads as bold text rather than a styled link.
            ds.setColor(getResources().getColor(R.color.black));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            try {
                // A cleared context or a routing failure is logged and the tap does nothing.
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(contextRef.get()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private OnLongClickListener longClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            try {
                listenerRef.get().onCommentLongClick(comment);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returning false leaves the long press unconsumed, so Android can still deliver the
            // click listener on release, which reports the author as a reply target.
            return false;
        }
    };

    /**
     * Only the author's uid, name and remark name are copied into a new User, the reply target
     * of the detail page. A missing author or listener is
     * logged and the click is dropped.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                User user = new User();
                // Unlike the reply span, this copies the uid, so the target identifies the author,
                // not just the name.
                user.setUid(comment.user.uid);
                user.name = comment.user.name;
                user.remarkName = comment.user.remarkName;
                listenerRef.get().onReplyClick(user);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void setType(ItemType type) {

    }
}
