/*
 * Renders one live-stream comment as an avatar plus a tappable message bubble, laid out with
 * RelativeLayout parameters. setData shows the message text at once and, when the styled text is
 * missing, generates it and caches it on the comment. It then posts avatarRunnable to the UI
 * thread, which sets the avatar and either a contribution crown and ribbon or the plain badge.
 * Both posted runnables read the comment field when they run, so they draw whichever comment was
 * bound last. Taps post events on the default EventBus: the bubble posts a reply event and the
 * avatar posts a visitor or user-info event.
 */
package com.quaronia.live.live.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.live.data.AnonymousLiveComment;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveUser;
import com.quaronia.live.live.event.ReplyCommentEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.event.ViewVisitorEvent;

import unnamed.CommentItemData;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Logger;
import unnamed.ReplyCommentData;
import unnamed.WorkerPool;

public class LiveCommentItemView extends RVItemView implements FeedItemView2<LiveComment> {

    /*  头像  */
    private PrivilegeAvatarView avatarView;

    /*  评论文本  */
    protected TextView messageView;

    /**
     * Set by setData and read by the posted runnables and the click handlers. It stays null until
     * the first bind.
     */
    private LiveComment comment;

    private int position;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    protected int mode = 0;

    /**
     * When false, the badge is drawn with its enabled flag forced off. It is read only when
     * avatarRunnable runs, so set it before binding.
     */
    private boolean streaming = true;

    /*  UI RUNNABLE 头像  */
    private Runnable avatarRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                // overrideAvatar, when present, takes the place of the user's own avatar.
                if (comment.overrideAvatar != null) {
                    avatarView.getAvatarView().setImgAvatar(comment.overrideAvatar);
                } else {
                    avatarView.getAvatarView().setImgAvatar(comment.userAvatar);
                }

                // A crown and ribbon replace the badge. The badge is updated only when no known
                // contribution rank applies.
                if (!updateCrownAndRibbon()) {
                    if (streaming) {
                        avatarView.getAvatarView().updateBadge(comment.badge, comment.badgeEnabled);
                    }else {
                        avatarView.getAvatarView().updateBadge(comment.badge, false);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };


    /*  UI RUNNABLE  评论文字  */
    private Runnable spanRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                messageView.setText(comment.spanText);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    @Override
    public final void bindItem(Object item) {
        // Only CommentItemData items are accepted; any other type fails the cast.
        this.setData(((CommentItemData) item).comment);
    }

    public Object getData() {
        return this.getComment();
    }

    public LiveCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        avatarView = new PrivilegeAvatarView(context);
        // -2 is WRAP_CONTENT in both directions.
        avatarView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        addView(avatarView);
        avatarView.setId(R.id.img_avatar);
        avatarView.setOnClickListener(v -> {
            onAvatarClick(v);
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // The 40dp left margin leaves room for the avatar, which has no placement rules and so
        // sits at the top-left, letting the bubble start beside it.
        params.setMargins(DensityUtils.dpToPx(40.0f), DensityUtils.dpToPx(6.0f), 0, 0);
        messageView = new TextView(context);
        messageView.setMinHeight(DensityUtils.dpToPx(28.0f));
        messageView.setTextDirection(3);
        messageView.setLayoutParams(params);
        messageView.setTextColor(Color.parseColor("#ffffff"));
        messageView.setTextSize(14);
        messageView.setIncludeFontPadding(false);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        messageView.setPadding(DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(4.0f), DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(4.0f));
        messageView.setBackgroundResource(R.drawable.background_black_20_round_4);
        messageView.setOnClickListener(v -> {
            replyToComment(v);
        });
        addView(messageView);
    }

    public void setStreaming(boolean isStreaming) {
        this.streaming = isStreaming;
    }

    public LiveComment getComment() {
        return comment;
    }

    public void setData(LiveComment comment) {
        this.comment = comment;
        // Clears any crown and ribbon left from the comment this view showed before.
        // avatarRunnable shows them again if the new comment has a known rank.
        avatarView.hideCrownAndRibbon();

        try {
            // There are three cases: a cached span is shown as is, a plain MESSAGE shows its raw
            // content, and any other type builds its span now.
            if (this.comment.spanText != null) {
                try {
                    messageView.setText(this.comment.spanText);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                CrashReporter.log(Log.VERBOSE, "LiveCommentItemView", "null spanText " + this.comment.content);
                if (LiveComment.Type.MESSAGE == this.comment.type) {
                    messageView.setText(this.comment.content);
                } else {
                    // The task runs inline on this thread, not on a pool. It stores the span on
                    // the comment, so the next bind of the same comment takes the cached branch,
                    // and then posts spanRunnable to set the text.
                    final GenerateSpanTask generateSpanTask = new GenerateSpanTask(this.comment);
                    generateSpanTask.run();
                }
            }
            // Reached only if the text steps did not throw; an exception skips the avatar update
            // for this bind.
            WorkerPool.runOnUiThread(avatarRunnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final class GenerateSpanTask implements Runnable {
        private LiveComment comment;

        GenerateSpanTask(LiveComment liveComment) {
            this.comment = liveComment;
        }

        @Override
        public final void run() {
            try {
                // This is reached only when spanText was null. On failure it stays null and the
                // error is reported, yet spanRunnable still runs and sets that null text.
                this.comment.spanText = LiveComment.generateSpan(LiveCommentItemView.this.getContext().getString(R.string.live_comment_reply), this.comment);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.log(Log.ERROR, "LiveCommentItemView", "LiveComment generateSpan error");
                CrashReporter.logException(e);
            }
            WorkerPool.runOnUiThread(spanRunnable);
        }
    }

    private void replyToComment(View view) {
        try {
            // MESSAGE comments are not replied to. Every other type posts a reply event that
            // carries the author's id and name.
            if (LiveComment.Type.MESSAGE != this.comment.type) {
                ReplyCommentData replyCommentData = new ReplyCommentData();
                replyCommentData.userId = this.comment.uid;
                replyCommentData.userName = this.comment.userName;
                EventBus.getDefault().post(new ReplyCommentEvent(replyCommentData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAvatarClick(View view) {
        // Anonymous comments open a visitor view built from the comment's own fields. All other
        // comments need a numeric uid above zero.
        if (comment instanceof AnonymousLiveComment) {
            LiveUser liveUser = new LiveUser();
            liveUser.uid = comment.uid;
            liveUser.name = comment.userName;
            liveUser.avatar = comment.userAvatar;
            EventBus.getDefault().post(new ViewVisitorEvent((AnonymousLiveComment) comment, liveUser));
        } else {
            Logger.e("LiveCommentItemView", "onAvatarClick");
            try {
                // A non-numeric uid throws NumberFormatException, which is caught. A uid of 0 or
                // below posts nothing, so neither case opens a profile.
                if (Long.parseLong(comment.uid) > 0) {
                    User user = new User();
                    user.setUid(Long.parseLong(comment.uid));
                    user.name = comment.userName;
                    user.avatar = comment.userAvatar;
                    EventBus.getDefault().post(new ViewUserInfoEvent(comment, user));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void setListener(ItemListener listener) {

    }

    @Override
    public void setType(ItemType type) {

    }

    private boolean updateCrownAndRibbon() {
        // Returns true only when a ribbon was shown. A null rank returns false without touching
        // the decorations, and an unknown rank hides them and returns false, so the caller falls
        // back to the badge.
        if (comment != null && comment.contributionRank != null) {
            StringBuilder assetUriBuilder = new StringBuilder("asset:///contribution/");

            int ribbonIndex;
            int crownAssetId = R.drawable.live_prize_totally_crown;
            // All-time ranks keep the all-time crown and weekly ranks switch to the weekly crown.
            // The index picks the ribbon file in the next switch.
            switch (comment.contributionRank) {
                case "contribution_top_1":
                    ribbonIndex = 0;
                    break;
                case "contribution_top_2":
                    ribbonIndex = 1;
                    break;
                case "contribution_top_3":
                    ribbonIndex = 2;
                    break;
                case "week_contribution_top_1":
                    ribbonIndex = 3;
                    crownAssetId = R.drawable.live_prize_weekly_crown;
                    break;
                case "week_contribution_top_2":
                    ribbonIndex = 4;
                    crownAssetId = R.drawable.live_prize_weekly_crown;
                    break;
                case "week_contribution_top_3":
                    ribbonIndex = 5;
                    crownAssetId = R.drawable.live_prize_weekly_crown;
                    break;
                default:
                    ribbonIndex = -1;
            }
            switch (ribbonIndex) {
                case 0:
                    assetUriBuilder.append("live_prize_totally_ribbon_1.webp");
                    break;
                case 1:
                    assetUriBuilder.append("live_prize_totally_ribbon_2.webp");
                    break;
                case 2:
                    assetUriBuilder.append("live_prize_totally_ribbon_3.webp");
                    break;
                case 3:
                    assetUriBuilder.append("live_prize_weekly_ribbon_1.webp");
                    break;
                case 4:
                    assetUriBuilder.append("live_prize_weekly_ribbon_2.webp");
                    break;
                case 5:
                    assetUriBuilder.append("live_prize_weekly_ribbon_3.webp");
                    break;
                default:
                    break;
            }
            String ribbonAssetUri = assetUriBuilder.toString();
            if (ribbonAssetUri.endsWith(".webp")) {
                this.avatarView.setCrownImg(crownAssetId);
                this.avatarView.showCrownAndRibbon();
                this.avatarView.setRibbonAnimImg(ribbonAssetUri);
                return true;
            } else {
                this.avatarView.hideCrownAndRibbon();
            }
        }
        return false;
    }
}
