/*
 * Shows one comment row with avatar, name, relative time, and the comment text after an optional
 * bold, clickable "reply name：" prefix. Child views are injected by the generated subclass, which
 * then runs initListeners to attach tap and long-press handling to the row and the comment text;
 * avatar and name taps go to openUserProfile. Events go to an ItemListener held weakly, and each
 * handler catches and prints any exception.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ItemType;
import unnamed.TimeUtils;
import unnamed.ItemListener;
import unnamed.Router;
import unnamed.FeedItemView2;
import unnamed.ContextCallback;

@EViewGroup
public class PlaybackCommentSocietyView extends RelativeLayout implements FeedItemView2<Comment> {
    @ViewById
    protected AvatarView avatar;

    @ViewById
    protected TextView userName;

    @ViewById
    protected AtFriendsTextView commentText;

    @ViewById
    protected TextView timeText;

    private Comment comment;
    private int position;
    private WeakReference<ItemListener> listener;

    /**
     * An inner class, so it uses the outer view's resources and contextRef; the User it routes to
     * carries only the name taken from suname.
     */
    final class ReplyClickableSpan extends ClickableSpan {
        User replyUser = null;
        public ReplyClickableSpan(String user){

            this.replyUser = new User();
            replyUser.name = user;
        }
        @Override
        public final void updateDrawState(@NonNull final TextPaint textPaint) {
            // Reply names are drawn black with no underline.
            textPaint.setColor(getResources().getColor(R.color.black));
            textPaint.setUnderlineText(false);
        }
        @Override
        public final void onClick(final View widget) {
            try {
                Router.routeUri(Router.buildUserUri(replyUser), new ContextCallback(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private WeakReference<Context> contextRef;
    private static final String TAG = "PlaybackCommentSocietyView";

    /**
     * Hands the bound comment to the listener's long-click callback.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            try {
                listener.get().onCommentLongClick(comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false leaves the long press unconsumed, so the comment menu that the host
            // registers for this press opens.
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Passes a copy holding only uid, name and remarkName; if the comment has no author, an
                // empty User is passed.
                User user = new User();
                if (comment.user != null) {
                    user.setUid(comment.user.uid);
                    user.name = comment.user.name;
                    user.remarkName = comment.user.remarkName;
                }
                listener.get().onCommentClick(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public Comment getData() {
        return comment;
    }

    /**
     * Kept weakly; the reply prefix text and ReplyClickableSpan read it later.
     */
    public PlaybackCommentSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }


    /**
     * Runs after injection, so commentText is bound; it gets the same listeners as the row, so
     * tapping the text acts like tapping the row.
     */
    @AfterViews
    protected final void initListeners(){
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);

        commentText.setOnClickListener(clickListener);
        commentText.setOnLongClickListener(longClickListener);
    }

    /**
     * Null data is stored and the view is left unchanged; a comment without an author shows an
     * empty name.
     */
    @Override
    public void setData(Comment data) {
        this.comment = data;

        if (comment == null)
            return;
        try {
            User user = this.comment.user;
            this.avatar.setData(user);

            this.userName.setText(user != null ? user.getName() : "");
            // Formats the comment time relative to the current clock.
            this.timeText.setText(TimeUtils.formatTime(NiceApplication.getApplication(), this.comment.time, System.currentTimeMillis()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String pre = "";
        String reply = "";
        String delim = "";
        // The prefix is built only for a non-empty suname. With a 5-char reply string and suname
        // "Bo", the clickable bold span covers 5..7; with no suname the text is empty and both
        // spans cover 0..0.
        if (this.comment.suname != null && !this.comment.suname.isEmpty()){
            pre = contextRef.get().getString(R.string.reply);
            reply = this.comment.suname;
            delim = "：";
        }

        String comment = this.comment.content;

        String text = pre + reply + delim;

        SpannableString spannableString = new SpannableString(text);
        int start = 0;
        int end = spannableString.length();
        spannableString.setSpan(null, start , end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ReplyClickableSpan(reply), pre.length(), pre.length() + reply.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),pre.length(), pre.length() + reply.length(), 0);

        // The raw content and the prefix are passed to commentText separately, and TAG is recorded
        // as their source.
        this.commentText.setDataWithCommentFlag(comment, spannableString, true);
        this.commentText.setFrom(TAG);
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void setType(ItemType type) {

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
     * Passes a copy with only uid and name; a comment without an author or an unset listener
     * throws, which is caught and printed.
     */
    @Click
    protected final void openUserProfile() {
        try {
            User user = new User();
            user.setUid(comment.user.uid);
            user.name = comment.user.name;
            listener.get().onUserClick(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
