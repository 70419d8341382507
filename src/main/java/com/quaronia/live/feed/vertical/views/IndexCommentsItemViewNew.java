/*
 * One comment row in a feed card: an avatar and a single coloured text line built as name,
 * optional reply marker and target name, then a colon and the comment text. The click handlers
 * read the comment and show fields, so both must be set before the user taps. Tapping the text
 * opens the show's comment page and logs the tap, long-pressing copies the comment text through
 * the hosting BaseActivity, and tapping the avatar opens the commenter's profile. Views are bound
 * and listeners wired by the generated subclass.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.Router;

@EViewGroup
public class IndexCommentsItemViewNew extends LinearLayout {
    private static final String TAG = IndexCommentsItemViewNew.class.getSimpleName();
    protected Comment comment;

    protected Show show;

    @ViewById protected SmallAvatar avatarView;
    @ViewById protected AtFriendsTextView contentView;
    @ViewById protected LinearLayout containerLayout;
    protected WeakReference<Context> contextRef;
    /**
     * Parsed once per row rather than on every setContent call.
     */
    private int grayColor = Color.parseColor("#999999");
    private int darkColor = Color.parseColor("#3b3b3b");

    public IndexCommentsItemViewNew(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }


    /**
     * 长按回复内容
     */
    @LongClick
    protected final void onContentLongClick() {
        // Any failure here, such as a null comment, ends the long press silently.
        try {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).onCopyContent(comment.content);
            }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * 点击回复内容，进入评论页面
     */
    @Click
    protected final void onContentClick() {
        try {
            Logger.debug(TAG, " click content ");
            // Navigation runs first; the nested try keeps a logging failure from hiding that the
            // route already happened.
            Router.routeUri(Router.buildShowUri(show,
                                               comment,
                                               ShowDetailFragmentType.MAKE_COMMENT),
                           new ContextCallback(getContext()));
            try {
                final Map<String,String> map = new HashMap<>();
                map.put("function_tapped", "Comment_Item");
                map.put("photo_id", String.valueOf(show.id));
                map.put("card_type", show.cardType);
                // The weak reference may have been cleared, in which case a null context is passed
                // to the logger.
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "feed_photo_tapped", map);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "=== 上报日志错误 map=>" + "Comment_Item");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击头像
     */
    @Click
    protected final void onAvatarClick() {
        try {
            Router.routeUri(Router.buildUserUri(comment.user), new ContextCallback(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void setContent(final Comment comment) {

        final List<String> names = new ArrayList<>();

        final Context context = getContext();
        final StringBuilder nameBuilder = new StringBuilder();

        String userName, replyComment, replyName, content;
        // With no user on the comment, the current user's name is shown instead.
        userName = comment.user == null ? Me.getCurrentUser().getName() : comment.user.getName();
        // The reply marker and target name appear only when suname is non-empty; otherwise both
        // are empty strings, so the offsets below still add up and their spans cover zero
        // characters.
        if (comment.suname != null && !comment.suname.isEmpty()) {
            replyComment = context.getString(R.string.reply);
            replyName = comment.suname;
        } else {
            replyComment = "";
            replyName = "";
        }

        content = "：" + comment.content;

        nameBuilder.append(userName).append(replyComment).append(replyName).append(content);

        final SpannableString spanString = new SpannableString(nameBuilder.toString());

        spanString.setSpan(null, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Offsets are running sums of segment lengths in append order. Example without a reply:
        // userName "Ann" and content "：hi" give posReply 3, posReplyName 3, posContent 3, so the
        // dark span covers 0–3 and the gray content span covers 3–6, the full length.
        int posUserName = 0, posReply, posReplyName, posContent;
        posReply = posUserName + userName.length();
        posReplyName = posReply + replyComment.length();
        posContent = posReplyName + replyName.length();

        // 用户名, 深色
        spanString.setSpan(new ForegroundColorSpan(darkColor),
                           posUserName,
                           posUserName + userName.length(),
                           0);
        // 回复, 灰色
        spanString.setSpan(new ForegroundColorSpan(grayColor),
                           posReply,
                           posReply + replyComment.length(),
                           0);
        // 回复的用户名, 深色
        spanString.setSpan(new ForegroundColorSpan(darkColor),
                           posReplyName,
                           posReplyName + replyName.length(),
                           0);
        // 内容, 灰色
        spanString.setSpan(new ForegroundColorSpan(grayColor),
                           posContent,
                           posContent + content.length(),
                           0);

        contentView.setText(spanString);

        // Needed for any ClickableSpan in the text to respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
