/*
 * Binds a live-room info overlay to its layout. The constructors register this object with its own
 * change notifier, then onFinishInflate inflates the layout once and fires that notifier.
 * onViewChanged then looks up each child into the fields of NiceLiveInfoView, wires the
 * single-gift click and calls initViews. The order is fixed: registration in the constructor must
 * come before onFinishInflate, or the notification reaches no listener and the fields stay null.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.live.gift.view.LiveActionView;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.gift.view.SingleGiftView;
import com.quaronia.live.live.view.like.LiveLikeView;
import com.quaronia.live.live.view.pk.LivePkAudienceContainerView;
import com.quaronia.live.live.view.pk.PkMultiAudienceView;
import com.quaronia.live.live.view.pk.PkPunishmentTipView;
import com.quaronia.live.live.view.shop.LiveShopBubbleView;
import com.quaronia.live.live.view.task.StarFireFlipperView;
import com.quaronia.live.live.view.task.TaskReceiveView;
import com.quaronia.live.live.wish.LiveWishIconView;
import com.quaronia.live.views.avatars.Avatar28View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveInfoView_ extends NiceLiveInfoView implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; initNotifier registers onViewChanged on it, and only
     * onFinishInflate fires it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Guards the inflation so a repeated onFinishInflate call adds the layout's children only
     * once.
     */
    public boolean inflated = false;

    /**
     * Builds the view in code. A view made with new is never inflated from XML, so the framework
     * does not call onFinishInflate for it; create calls it so the layout is loaded and the fields
     * are bound before the view is returned.
     */
    public static NiceLiveInfoView create(Context context) {
        NiceLiveInfoView_ build = new NiceLiveInfoView_(context);
        build.onFinishInflate();
        return build;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            inflated = true;
            // The children are attached to this view itself; the notify on the next line depends
            // on them already being present, since onViewChanged finds them by id.
            View.inflate(getContext(), 2131559010, this);
            notifier.notifyViewChanged(this);
        }
        // super runs after binding, so NiceLiveInfoView's own onFinishInflate sees the fields
        // already set.
        super.onFinishInflate();
    }

    /**
     * OnViewChangedNotifier registers listeners on a static current notifier. This swaps in the
     * instance's own notifier, registers this view on it, then puts the previous one back so
     * registrations made elsewhere are not redirected here.
     */
    public final void initNotifier() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    /**
     * Each constructor ends with initNotifier, so registration always precedes any onFinishInflate
     * call.
     */
    public NiceLiveInfoView_(Context context) {
        super(context);
        initNotifier();
    }

    public NiceLiveInfoView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    public NiceLiveInfoView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initNotifier();
    }

    /**
     * Looks up each child by id in this view's tree. An id missing from the layout leaves its
     * field null, and a child whose class differs from the cast fails with ClassCastException. The
     * fields typed as plain View need no cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.title_text);
        singleGiftClickView = hasViews.internalFindViewById(R.id.btn_single_gift_click);
        audienceRecycleView = (AvatarRecycleView) hasViews.internalFindViewById(R.id.audience_recycle_view);
        userNameTextView = (TextView) hasViews.internalFindViewById(R.id.user_name_text);
        commentRecycleView = (CommentRecycleView) hasViews.internalFindViewById(R.id.comment_recycle_view);
        likeView = (LiveLikeView) hasViews.internalFindViewById(R.id.like_view);
        singleGiftGuideView = (ImageView) hasViews.internalFindViewById(R.id.single_gift_btn_guide);
        giftBtnGuideView = (ImageView) hasViews.internalFindViewById(R.id.gift_btn_guide);
        giftDisplayContainer = (LiveGiftDisplayContainer) hasViews.internalFindViewById(R.id.live_display_container);
        pkAudienceStub = (ViewStub) hasViews.internalFindViewById(R.id.stub_pk_audience);
        wishStub = (ViewStub) hasViews.internalFindViewById(R.id.stub_wish);
        nickNameTextView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nick_name_text);
        followLayout = hasViews.internalFindViewById(R.id.follow_layout);
        countText = (TextView) hasViews.internalFindViewById(R.id.audience_count_text);
        rightButtonLayout = (LinearLayout) hasViews.internalFindViewById(R.id.right_btn_layout);
        loveCommentRecycleView = (LiveMessageView) hasViews.internalFindViewById(R.id.love_comment_recycle_view);
        singleGiftView = (SingleGiftView) hasViews.internalFindViewById(R.id.single_gift_view);
        singleGiftGuide = (ImageView) hasViews.internalFindViewById(R.id.single_gift_guide);
        specialNoticeContainer = (LiveMidBannerView) hasViews.internalFindViewById(R.id.special_notice_container);
        audienceFlipper = (AudienceFlipper) hasViews.internalFindViewById(R.id.audience_flipper);
        wishIconView = (LiveWishIconView) hasViews.internalFindViewById(R.id.wish_view);
        funcGuideView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.func_guide_view);
        actionView = (LiveActionView) hasViews.internalFindViewById(R.id.action_view);
        redPacketView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.red_packet_view);
        giftGuideViewLeft = (ImageView) hasViews.internalFindViewById(R.id.gift_guide_view_left);
        giftGuideViewRight = (ImageView) hasViews.internalFindViewById(R.id.gift_guide_view_right);
        messageLayout = hasViews.internalFindViewById(R.id.message_layout);
        bagView = (RedEnvelopeIconView) hasViews.internalFindViewById(R.id.bagView);
        linkMicJoinBtn = hasViews.internalFindViewById(R.id.linkmic_join_btn);
        pkPunishmentTipView = (PkPunishmentTipView) hasViews.internalFindViewById(R.id.pk_punishment_tip_view);
        audienceFollowView = (AnchorFollowView) hasViews.internalFindViewById(R.id.audience_follow_view);
        linkMicTimeCountTextView = (LinkMicTimeCountTextView) hasViews.internalFindViewById(R.id.very_hot_tag_view);
        infoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.info_layout);
        shoppingButtonView = (ImageView) hasViews.internalFindViewById(R.id.shopping_button_view);
        shoppingSubLayout = (LinearLayout) hasViews.internalFindViewById(R.id.shopping_sub_layout);
        lotteryIconView = (LotteryIconSwitchView) hasViews.internalFindViewById(R.id.lottery_icon_view);
        giftGuideMaskView = hasViews.internalFindViewById(R.id.gift_guide_mask_layout);
        zhuanpanGuideView = (ImageView) hasViews.internalFindViewById(R.id.btn_zhuanpan_guide);
        shopIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.shop_icon_view);
        pkAudienceContainerView = (LivePkAudienceContainerView) hasViews.internalFindViewById(R.id.user_info_pk_view);
        shopEntryGuideView = (LiveShopBubbleView) hasViews.internalFindViewById(R.id.shop_entry_guide_view);
        layoutTopRight = (RelativeLayout) hasViews.internalFindViewById(R.id.right_btn_pk_layout);
        lottery2IconView = (ImageView) hasViews.internalFindViewById(R.id.lottery2_icon_view);
        // These lookups use literal ids rather than R constants; they resolve through findViewById
        // the same way as the others.
        ballPulseView = (BallPulse) hasViews.internalFindViewById(2131362779);
        audienceLinkHolderView = (ALinkAudienceHolderView) hasViews.internalFindViewById(2131361926);
        userInfoLayout = (RelativeLayout) hasViews.internalFindViewById(2131363281);
        avatarView = (Avatar28View) hasViews.internalFindViewById(2131361968);
        descriptionText = (TextView) hasViews.internalFindViewById(2131364559);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        taskReceiveView = (TaskReceiveView) hasViews.internalFindViewById(R.id.task_receive_view);
        classActionView = (ViewFlipper) hasViews.internalFindViewById(R.id.class_action_view);
        rankListView = (LiveRankListView) hasViews.internalFindViewById(R.id.live_action_rank_view);
        starFireView = (StarFireFlipperView) hasViews.internalFindViewById(R.id.start_fire_view);
        mergePkAudienceView = (PkMultiAudienceView) hasViews.internalFindViewById(R.id.merge_pk_layout);
        // The click listener is attached only when the layout has this view, so a layout without
        // it does not throw here.
        View view = singleGiftClickView;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingleGiftClick(view);
                }
            });
        }
        // Runs after every field above is assigned, so initViews may read any of them, though
        // those absent from the layout are null.
        initViews();
    }

    /**
     * Satisfies HasViews by searching this view and its descendants; it returns null when no view
     * has the id.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
