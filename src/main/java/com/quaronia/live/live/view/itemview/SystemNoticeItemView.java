/*
 * Renders a system notice in a live room as inflated text plus an avatar that can carry a
 * contribution crown and ribbon or a badge. setData clears the previous decorations, sets the text
 * and posts avatarRunnable to the UI thread. The runnable reads the notice field when it runs, so
 * it draws the notice bound last. A tap on the avatar turns the notice into a LiveComment and
 * posts a user-info event on the default EventBus, and setCanStartNewActivity can switch that tap
 * off.
 */
package com.quaronia.live.live.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.ViewUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.SystemNoticeItemData;
import unnamed.WorkerPool;

public class SystemNoticeItemView extends RVItemView implements FeedItemView2<SystemNotice> {

    private TextView contentView;
    private PrivilegeAvatarView avatarView;
    private SystemNotice notice;
    private int position;
    /**
     * When false, avatar taps do nothing at all.
     */
    private boolean canStartNewActivity = true;
    /**
     * When false, the badge is shown with its enabled flag off. It is read when avatarRunnable
     * runs.
     */
    private boolean streaming = true;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void bindItem(final Object item) {
        // Only SystemNoticeItemData items are accepted; anything else fails the cast.
        this.setData(((SystemNoticeItemData) item).notice);
    }

    public Object getData() {
        return this.getNotice();
    }

    /*  UI RUNNABLE  */
    private Runnable avatarRunnable = new Runnable() {
        @Override
        public final void run() {
            // A null or empty avatar leaves whatever image the view showed from its previous
            // notice.
            if (!TextUtils.isEmpty(notice.avatar)) {
                avatarView.getAvatarView().setImgAvatar(notice.avatar);
            }

            // The badge is updated only when no crown and ribbon were shown.
            if (!updateCrownAndRibbon()) {
                if (streaming) {
                    avatarView.getAvatarView().updateBadge(notice.badge, notice.badgeEnabled);
                } else {
                    avatarView.getAvatarView().updateBadge(notice.badge, false);
                }
            }
        }
    };

    public SystemNoticeItemView(Context context) {
        super(context, null);
        inflate(getContext(), R.layout.live_system_notice_item_view, this);
        contentView = (TextView) findViewById(R.id.txt_content);
        avatarView = (PrivilegeAvatarView) findViewById(R.id.avatar_layout);
        // clickListener is already set here, because field initializers run before the constructor
        // body.
        avatarView.setOnClickListener(clickListener);
    }

    public SystemNotice getNotice() {
        return notice;
    }

    public void setData(SystemNotice notice) {
        this.notice = notice;
        // Decorations and ribbon are hidden by separate calls, and updateCrownAndRibbon shows them
        // by separate calls too.
        avatarView.hideDecorations();
        avatarView.hideRibbon();
        try {
            this.contentView.setText(this.notice.content);
            // Skipped if setting the text throws, which leaves the avatar from the previous bind.
            WorkerPool.runOnUiThread(avatarRunnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (!canStartNewActivity) {
                return;
            }
            try {
                // Only a positive userId opens a profile. The event carries a LiveComment made
                // from the notice and a User holding its id, name and avatar.
                if (notice.userId > 0) {
                    User user = new User();
                    user.setUid(notice.userId);
                    user.name = notice.userName;
                    user.avatar = notice.avatar;
                    EventBus.getDefault().post(new ViewUserInfoEvent(LiveComment.fromSystemNotice(notice), user));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    public void setCanStartNewActivity(boolean start) {
        this.canStartNewActivity = start;
    }

    @Override
    public void setListener(ItemListener listener) {

    }

    public void setStreaming(boolean isStreaming) {
        this.streaming = isStreaming;
    }

    @Override
    public void setType(ItemType type) {

    }

    private boolean updateCrownAndRibbon() {
        // Uses the same rank mapping as the comment item view. It returns true only after a ribbon
        // is shown, false with no changes for a null rank, and false after hiding for an unknown
        // rank.
        if (notice != null && notice.contributionRank != null) {
            StringBuilder assetUriBuilder = new StringBuilder("asset:///contribution/");

            int ribbonIndex;
            int crownAssetId = R.drawable.live_prize_totally_crown;
            switch (notice.contributionRank) {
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
                this.avatarView.showDecorations();
                this.avatarView.showRibbon();
                this.avatarView.setRibbonAnimImg(ribbonAssetUri);
                return true;
            } else {
                this.avatarView.hideDecorations();
                this.avatarView.hideRibbon();
            }
        }
        return false;
    }
}
