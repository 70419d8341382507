/*
 * Provides the overlay drawn over a replay: host info, audience counts, pay and lock icons, back,
 * forward and clean-mode buttons, a comment list, a gift area and a holder for the end panel. Each
 * constructor calls initViews to inflate and bind everything. setData stores the Live, and
 * updateViews redraws from it and from infoVisible, which the clean-mode button flips. Comments
 * pass through addComments to a worker thread that wraps them, then return to the UI thread to
 * update the adapter and scroll. showReplayEnd and hideReplayEndView swap the end panel in and
 * out, and reset restores the starting state.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.SpecialLive;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.views.WaveView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentAdapter;
import unnamed.DensityUtils;
import unnamed.DisplayOptions;
import unnamed.LiveCommentItem;
import unnamed.WorkerPool;

public class NiceLiveReplayInfoView extends RelativeLayout {
    /**
     * Receives back and forward taps; while it is null, those taps do nothing.
     */
    public InfoListener listener;
    public Live live;

    public RelativeLayout topLayout;
    public TextView nameText;
    public TextView countText;
    public BaseAvatarView avatarView;
    public TextView viewerCountText;
    public ImageView lockIcon;
    public AppCompatImageView backButton;
    public ImageView cleanModeButton;
    public AppCompatImageView forwardButton;
    public ImageView payIcon;
    public RelativeLayout userInfoLayout;
    public RelativeLayout followLayout;
    public ListView commentList;
    public RelativeLayout bottomLayout;
    public LiveGiftDisplayContainer giftContainer;
    public RelativeLayout replayEndContainer;
    /**
     * Cover and sound wave of an FM replay; the hosting screen spins the cover and runs the wave
     * while an FM replay is shown, and stops both when it leaves.
     */
    public RemoteDraweeView coverView;
    public WaveView soundWave;

    public CommentAdapter commentAdapter;

    /**
     * When true, updateViews shows the full info; when false, it hides most of it. Only
     * cleanModeClickListener and reset change this value.
     */
    public boolean infoVisible = true;
    /**
     * First visible comment row captured in addComments.
     */
    public long lastScrollPosition;

    public NiceLiveReplayInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public NiceLiveReplayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NiceLiveReplayInfoView(Context context) {
        super(context);
        initViews();
    }

    public void setListener(InfoListener listener) {
        this.listener = listener;
    }

    /**
     * Visibility is applied first, and the pay-live check at the end then hides forward, clean
     * mode, lock and viewer count for an unpaid pay live, overriding what was just set. In the
     * hidden state, the clean-mode button stays as it is and only its icon changes, so it can
     * switch the info back.
     */
    public final void updateViews() {
        if (infoVisible) {
            nameText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            viewerCountText.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            payIcon.setVisibility(View.VISIBLE);
            forwardButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            cleanModeButton.setVisibility(View.VISIBLE);
            cleanModeButton.setImageResource(2131231672);
            giftContainer.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            viewerCountText.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            payIcon.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            cleanModeButton.setImageResource(2131231815);
            giftContainer.setVisibility(View.GONE);
        }

        if (live != null) {
            User user = live.user;
            if (user != null) {
                nameText.setText(user.getName());
                avatarView.setData(live.user);
            }

            SpecialLive specialLive = live.specialLive;
            // The pay icon depends on whether the type string equals "pay_live"; any other type,
            // or no special live at all, gets the other icon.
            if (specialLive != null && TextUtils.equals("pay_live", specialLive.getType())) {
                payIcon.setImageResource(2131231755);
            } else {
                payIcon.setImageResource(2131231752);
            }

            String countsFormatString = getResources().getString(R.string.value_live_audience);
            // audienceNum fills the format string, while audienceAccumNum is shown on its own as
            // the viewer count.
            String countsString = String.format(countsFormatString, String.valueOf(live.audienceNum));
            countText.setText(countsString);
            viewerCountText.setText(String.valueOf(live.audienceAccumNum));

            SpecialLive live1 = live.specialLive;
            if (live1 != null && live1.isPayLive() && !live.specialLive.isPayed()) {
                forwardButton.setVisibility(View.GONE);
                cleanModeButton.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                viewerCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike updateViews, this also hides the clean-mode button itself. It leaves payIcon,
     * giftContainer and infoVisible unchanged.
     */
    public void setCleanMode(boolean cleanMode) {
        if (cleanMode) {
            nameText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            viewerCountText.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            cleanModeButton.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            viewerCountText.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            forwardButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            cleanModeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tap inverts infoVisible and redraws, so two taps return the overlay to where it
     * started.
     */
    public View.OnClickListener cleanModeClickListener = (v) -> {
        infoVisible = !infoVisible;
        updateViews();
    };

    /**
     * Called from every constructor, so each instance starts with its views bound, the comment
     * adapter attached and all click handlers set. Taps on the user info area and on the avatar
     * both open the same user dialog, and only when a live with a user is set.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(2131559206, this);
        topLayout = (RelativeLayout) findViewById(R.id.top_user_layout);
        nameText = (TextView) findViewById(R.id.anchor_name_text);
        countText = (TextView) findViewById(R.id.anchor_publish_count_text);
        avatarView = (BaseAvatarView) findViewById(R.id.anchor_avatar);
        viewerCountText = (TextView) findViewById(R.id.viewer_count_text);
        userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
        followLayout = (RelativeLayout) findViewById(R.id.follow_layout);
        backButton = (AppCompatImageView) findViewById(R.id.back_button);
        forwardButton = (AppCompatImageView) findViewById(R.id.forward_button);
        lockIcon = (ImageView) findViewById(R.id.lock_icon);
        cleanModeButton = (ImageView) findViewById(R.id.clean_mode_button);
        payIcon = (ImageView) findViewById(R.id.pay_icon);
        commentList = (ListView) findViewById(R.id.comment_list);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        replayEndContainer = (RelativeLayout) findViewById(R.id.replay_end_container);
        giftContainer = (LiveGiftDisplayContainer) findViewById(R.id.gift_container);
        coverView = (RemoteDraweeView) findViewById(R.id.cover_view);
        soundWave = (WaveView) findViewById(R.id.sound_wave);
        giftContainer.setVisibility(View.VISIBLE);

        commentAdapter = new CommentAdapter(getContext());
        // Comment images use display options built with a null callback.
        DisplayOptions imageOptions = new DisplayOptions.Builder().setCallback(null).build();
        commentAdapter.setDisplayOptions(imageOptions);
        commentList.setAdapter(commentAdapter);
        cleanModeButton.setOnClickListener(cleanModeClickListener);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        forwardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForwardClick();
                }
            }
        });
        userInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live != null && live.user != null) {
                    showUserInfo(live.user, null, false);
                }
            }
        });
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live != null && live.user != null) {
                    showUserInfo(live.user, null, false);
                }
            }
        });

        // Sets the small-gift container's bottom margin to 275 dp, converted to pixels for the
        // screen density.
        giftContainer.setSmallGiftContainerBottomMargin(DensityUtils.dp2px(275.0F));
    }

    /**
     * Any earlier end panel is removed first, so the holder has at most one child, which
     * isReplayEndShown relies on. The panel is built from the current live, so setData should run
     * before this.
     */
    public void showReplayEnd(NiceLiveReplayEndView.ReplayEndListener l, boolean isLiving) {
        replayEndContainer.removeAllViews();
        NiceLiveReplayEndView endView = NiceLiveReplayEndView_.create(getContext(), null, live);
        endView.setNiceLiveReplayEndViewListener(l);
        replayEndContainer.addView(endView);
    }

    public void hideReplayEndView() {
        replayEndContainer.removeAllViews();
    }

    /**
     * True only while an end panel is in the holder; hideReplayEndView and reset both empty it.
     */
    public boolean isReplayEndShown() {
        return replayEndContainer.getChildCount() > 0;
    }

    public void showGifts(List<LiveGift> gifts) {
        giftContainer.appendGifts(gifts);
    }

    /**
     * Turns a gift into a single comment stamped with the current time, with its content built
     * from the sender and gift names, then appends it. displayText is set only when a Context is
     * available.
     */
    public void addGiftComment(LiveGift gift) {
        LiveComment comment = new LiveComment();
        String uidStr = String.valueOf(gift.uid);
        comment.uid = uidStr;
        comment.userAvatar = gift.userAvatar;
        String senderName = gift.userName;
        comment.userName = senderName;
        comment.isUserVerified = gift.isVerified;
        comment.level = gift.senderLevel;
        String giftName = gift.name;
        comment.time = System.currentTimeMillis();
        comment.content = String.format("%s给主播送了%s", senderName, giftName);
        if (getContext() != null) {
            String format = getContext().getString(2131821400);
            comment.displayText = LiveComment.generateSpan(format, comment);
        }
        List<LiveComment> comments = new ArrayList<>();
        comments.add(comment);
        addComments(comments, true);
    }

    /**
     * Nothing happens while the hosting Activity is finishing. The cast to FragmentActivity and
     * the dialog show sit inside a try block, so a Context of another kind or a failed show is
     * printed and ignored.
     */
    public final void showUserInfo(User user, LiveComment liveComment, boolean isAnchorLive) {
        if ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing()) {
            return;
        }
        try {
            LiveUserInfoDialog.Companion.newInstance(user, live, liveComment, isAnchorLive, false)
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ReplayInfoView");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored, and so is an empty list when appending. An empty list with append
     * false still goes through, so setItems receives it. The first visible row is recorded before
     * the worker starts.
     */
    public void addComments(List<LiveComment> comments, boolean append) {
        if (comments != null && (!comments.isEmpty() || !append)) {
            lastScrollPosition = commentList.getFirstVisiblePosition();
            // Comment items are built off the UI thread; the adapter is then updated on it.
            WorkerPool.execute(new CommentLoader(this, comments, append));
        }
    }

    /**
     * Restores the fresh state: info shown, scroll position zero, comments cleared and end panel
     * removed. It does not call updateViews, so visibility stays as it was until the next redraw.
     */
    public void reset() {
        infoVisible = true;
        lastScrollPosition = 0;
        commentAdapter.clear();
        hideReplayEndView();
    }

    /**
     * Stores the live, then redraws at once, so the name, counts and icons match it.
     */
    public void setData(Live live) {
        this.live = live;
        updateViews();
    }

    /**
     * Runs off the UI thread and wraps each LiveComment in a LiveCommentItem. Every element must
     * be a LiveComment or the cast throws. Adapter changes are posted back to the UI thread.
     */
    static class CommentLoader implements Runnable {
        public final NiceLiveReplayInfoView view;
        public final List comments;
        public final boolean append;

        public CommentLoader(NiceLiveReplayInfoView view, List comments, boolean append) {
            this.view = view;
            this.comments = comments;
            this.append = append;
        }

        @Override
        public void run() {
            // Items are built here, off the UI thread, in the same order as the input list; the
            // adapter is touched only from the posted CommentApplier.
            List<LiveCommentItem> commentItems = new ArrayList<>();
            LiveComment liveComment;
            for (Object o : comments) {
                liveComment = (LiveComment) o;
                LiveCommentItem commentItem = new LiveCommentItem(liveComment);
                commentItems.add(commentItem);
            }
            WorkerPool.runOnUiThread(new CommentApplier(this, commentItems));
        }

        static class CommentApplier implements Runnable {
            public final List items;
            public final CommentLoader commentLoader;

            public CommentApplier(CommentLoader loader, List items) {
                this.commentLoader = loader;
                this.items = items;
            }

            @Override
            public void run() {
                // Checked before the adapter changes. With 10 rows, atBottom is true if row 9 was
                // visible. With an empty adapter, the count minus one is -1 and the last visible
                // position is -1, so atBottom is true.
                final boolean atBottom = commentLoader.view.commentList.getLastVisiblePosition() >= commentLoader.view.commentAdapter.getCount() - 1;
                if (items.size() >= 0) {
                    if (commentLoader.append) {
                        commentLoader.view.commentAdapter.addItems(items);
                    } else {
                        commentLoader.view.commentAdapter.setItems(items);
                    }
                }
                // Auto-scrolls when the comments were replaced, or when the last row was visible
                // before the update. Posting lets the list lay out the new items first.
                if (!commentLoader.append || atBottom) {
                    commentLoader.view.commentList.post(new ScrollToBottom(this));
                }
            }

            /**
             * smoothScrollToPosition starts an animated scroll, and setSelection then jumps to the
             * same last row, so the list ends at the bottom.
             */
            static class ScrollToBottom implements Runnable {
                public final CommentApplier applier;

                public ScrollToBottom(CommentApplier applier) {
                    this.applier = applier;
                }

                @Override
                public void run() {
                    applier.commentLoader.view.commentList.smoothScrollToPosition(applier.commentLoader.view.commentAdapter.getCount() - 1);
                    applier.commentLoader.view.commentList.setSelection(applier.commentLoader.view.commentAdapter.getCount() - 1);
                }
            }
        }
    }

    /**
     * Back and forward taps from the overlay, sent to the listener set through setListener.
     */
    public interface InfoListener {
        void onBackClick();
        void onForwardClick();
    }

    /**
     * Taps on an FM replay overlay's exit and menu buttons.
     */
    public interface ReplayInfoListener {
        void onExitClick();
        void onMenuClick();
    }
}
