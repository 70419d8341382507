/*
 * A fixed comment-entry row for a feed list: a one-line input sits above a divider, both pinned to
 * the bottom of a 68dp row. Tapping the input posts a FeedAddCommentEvent that carries the bound
 * card and row position. The view also listens on the default EventBus for FeedCommentStatusEvent
 * about the same card, and rebinds through setData to refresh the draft text and hint. It
 * registers in the constructor and unregisters on destroy events; the replay-list event
 * unregisters it only when its context is a LiveReplayListActivity. setData must have bound a card
 * before a tap, since the click handler writes into it.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.helpers.events.DestroyFeedAddCommentViewEvent;
import com.quaronia.live.helpers.events.DestroyReplayListAddCommentEvent;
import com.quaronia.live.helpers.events.FeedAddCommentEvent;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.live.activities.LiveReplayListActivity;
import com.quaronia.live.views.AtFriendsTextView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.FeedCardData;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import org.greenrobot.eventbus.EventBus;

/**
 * 在feed列表中添加一个固定的评论控件
 */
public class AddCommentView extends RelativeLayout implements FeedItemView2<FeedCardData> {
    protected AtFriendsTextView commentInput;
    /**
     * Row index from setPosition; it is sent unchanged in every FeedAddCommentEvent.
     */
    private int position;
    private WeakReference<Context> contextRef;
    private FeedCardData comment;
    /**
     * Whitespace-only input counts as empty after trim(), and it clears both the draft and the
     * reply target before posting, so the receiver sees no stale reply for an empty entry.
     */
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String commentString = commentInput.getText().toString().trim();
            if (TextUtils.isEmpty(commentString)) {
                comment.draftComment = null;
                comment.replyUser = null;
            }
            // The card object is posted itself, not a copy, so the fields cleared above are what
            // the receiver reads.
            EventBus.getDefault().post(new FeedAddCommentEvent(contextRef.get(), comment, FeedAddCommentEvent.FeedAddCommentType.TYPE_ADD_COMMENT, position, 0));
        }
    };

    @Override
    public FeedCardData getData() {
        // Returns the same card as getFeedCardData.
        return getFeedCardData();
    }

    /**
     * The listener is ignored; this row reports only through EventBus events.
     */
    @Override
    public void setListener(ItemListener listener) {

    }

    @Override
    public void setType(ItemType type) {

    }

    /**
     * All child views are built in code rather than inflated, and the same attrs are handed to
     * each child.
     */
    public AddCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        // 评论输入框最外围动态评论列表样式LayoutParams
        AbsListView.LayoutParams vlp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(68));
        // AbsListView.LayoutParams fits this row into a list-based feed with a fixed 68dp height.
        this.setLayoutParams(vlp);
        this.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);

        commentInput = new AtFriendsTextView(context, attrs);
        // 评论输入框样式LayoutParams
        LayoutParams alp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        alp.addRule(ALIGN_PARENT_BOTTOM);
        // Both children align to the bottom, the input 32dp up and the 1px divider 24dp up, so the
        // divider sits 8dp below the input's lower edge.
        alp.setMargins(0, 0, 0, DensityUtils.dpToPx(32));
        commentInput.setLayoutParams(alp);

        commentInput.setEllipsize(TextUtils.TruncateAt.END);
        commentInput.setHint(R.string.say_some_tips);
        commentInput.setMaxLines(1);
        commentInput.setTextColor(getResources().getColor(R.color.main_color));
        commentInput.setHintTextColor(getResources().getColor(R.color.secondary_color_01));
        commentInput.setTextSize(14);
        this.addView(commentInput);

        View dividerView = new View(context, attrs);
        // 分割线样式LayoutParams
        LayoutParams dlp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dlp.addRule(ALIGN_PARENT_BOTTOM);
        dlp.setMargins(0, 0, 0, DensityUtils.dpToPx(24));
        dividerView.setLayoutParams(dlp);

        dividerView.setBackgroundColor(getResources().getColor(R.color.split_line_color));
        this.addView(dividerView);
        commentInput.setOnClickListener(sendClickListener);

        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The event's card replaces the bound one through setData, so the row picks up whatever draft
     * and reply state the sender left in it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FeedCommentStatusEvent event) {
        try {
            FeedCardData destComment = event.comment;
            if (!isSameComment(destComment)) {
                return;
            }
            // On keyboard hide, a missing or blank draft is dropped first, so setData then clears
            // the text and restores the default hint.
            if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_HIDE_SOFT_INPUT) {
                if (destComment.draftComment == null || TextUtils.isEmpty(destComment.draftComment.content)) {
                    destComment.draftComment = null;
                }
                setData(destComment);
            } else if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_FAILED) {
                setData(destComment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cards match on kind, then on the replay's id for replay cards or the show's id otherwise. Any
     * exception while comparing, such as reading a null show or replay, yields false.
     */
    private boolean isSameComment(FeedCardData destComment) {
        boolean result = false;
        try {
            // A null card on either side or a differing card type never matches.
            if (destComment == null || comment == null || destComment.type != comment.type) {
                return false;
            }
            if (FeedCardData.isLiveReplay(destComment)) {
                return destComment.live.lid == comment.live.lid;
            } else {
                return destComment.show.id == comment.show.id;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedAddCommentViewEvent event) {
        // This destroy event unregisters the row whatever its host context is.
        unregister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyReplayListAddCommentEvent event) {
        // 只在回放列表页面注销
        if (this.contextRef != null && this.contextRef.get() instanceof LiveReplayListActivity) {
            unregister();
        }
    }

    /**
     * The registration check and catch let this run more than once, for example when both destroy
     * events arrive.
     */
    private void unregister() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public FeedCardData getFeedCardData() {
        return comment;
    }

    /**
     * The hint stays null while a non-blank draft exists, so the current hint is kept unless a
     * reply target sets one. For example, with no draft the text is cleared and the default hint
     * shown; with draft "hi" and another user as replyUser, the text becomes "hi" and the hint is
     * the reply string formatted with that user's name.
     */
    @Override
    public void setData(FeedCardData comment) {
        this.comment = comment;

        // The old hint is kept so that setHint below runs only when the hint actually changes.
        CharSequence oldHint = commentInput.getHint();
        String hint = null;
        if (comment == null || comment.draftComment == null
                || TextUtils.isEmpty(comment.draftComment.content)) {
            if (comment != null) {
                comment.replyUser = null;
                comment.draftComment = null;
            }
            if (!TextUtils.isEmpty(commentInput.getText())) {
                commentInput.setText("");
            }
            hint = getContext().getString(R.string.say_some_tips);
        }
        // A reply hint is used only when replyUser exists and is not the current user; otherwise replyUser is
        // dropped, even when a draft remains.
        if (comment != null && comment.replyUser != null && comment.replyUser.isMe() == false) {
            hint = String.format(contextRef.get().getString(R.string.reply_comment), comment.replyUser.getName());
        } else {
            comment.replyUser = null;
        }
        // A non-blank draft is written back into the input; a blank one leaves the text as cleared
        // above.
        if (comment != null && comment.draftComment != null) {
            if (!TextUtils.isEmpty(comment.draftComment.content)) {
                commentInput.setText(comment.draftComment.content);
            }
        }
        // setHint is skipped when the new hint equals the current one.
        if (hint != null && !oldHint.equals(hint)) {
            commentInput.setHint(hint);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
