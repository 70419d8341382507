/*
 * Gives typed access to the views of the nice_streaming_ctrl_view layout, whose root is a
 * ChatInputView. inflate builds that layout detached, adds it to a parent when asked, and hands
 * the root to bind. bind finds each required child by id, stops with a NullPointerException naming
 * the first id it cannot find, and passes every view it found to the constructor. An instance only
 * stores those references, and both getRoot and chatInputView return the root itself. Nothing here
 * changes the views, so all behaviour comes from the view classes.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveNoticeInputView_;
import com.quaronia.live.views.WaveView;

/**
 * All fields are final and set once in the constructor, so an instance stays tied to the single
 * view tree it was bound from; a new tree needs a new bind call.
 */
public final class NiceStreamingCtrlViewBinding implements ViewBinding {
    /**
     * Filled from the id bottomLayout, which is a separate lookup from bottom_layout; that id is
     * typed as a LinearLayout and lands in linearLayout.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout centerLayout;

    /**
     * Not found by id: bind takes the root itself and casts it, so this is the same object as
     * rootView.
     */
    @NonNull
    public final ChatInputView chatInputView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    /**
     * Backs getRoot; because bind casts the root to ChatInputView, this layout only binds when its
     * root view is that type.
     */
    @NonNull
    public final ChatInputView rootView;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Holds the view found under R.id.bottom_layout, the first id bind checks.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Holds the view found under R.id.center_layout; centerLayout comes from the distinct id
     * centerLayout.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RelativeLayout statusLayout;

    @NonNull
    public final ImageView icon;

    /**
     * Found under R.id.progress, which is a different id from R.id.progressBar used for
     * progressBar.
     */
    @NonNull
    public final BallPulse ballPulse;

    @NonNull
    public final RemoteDraweeView photoView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final RemoteDraweeView coverView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView micView;

    @NonNull
    public final ImageView giftView;

    @NonNull
    public final ImageView shareView;

    @NonNull
    public final WaveView waveView;

    @NonNull
    public final LiveCommentInputView commentInputView;

    @NonNull
    public final LiveNoticeInputView_ noticeInputView;

    /**
     * Found under R.id.second_waveView; it shares the WaveView type with waveView, so the
     * constructor cannot tell the two apart by type.
     */
    @NonNull
    public final WaveView secondWaveView;

    @NonNull
    public final ImageView moreView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView btnLiveComment;

    /**
     * Found under R.id.iv_alink_anim; it shares the BallPulse type with ballPulse, so the two must
     * not be swapped in the constructor call.
     */
    @NonNull
    public final BallPulse ivAlinkAnim;

    @NonNull
    public final ImageView ivLinkInviteGuide;

    @NonNull
    public final ImageView ivPkInviteGuide;

    @NonNull
    public final ImageView ivRedDot;

    @NonNull
    public final LinearLayout llLink;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llPk;

    @NonNull
    public final LinearLayout llShop;

    @NonNull
    public final LinearLayout llTask;

    @NonNull
    public final RelativeLayout rlAudienceLink;

    @NonNull
    public final TextView tvAlinkNum;

    /**
     * Parameters follow the order bind passes them, not the field order above. Nine parameters are
     * RelativeLayout and several others share a type, so swapping two arguments of the same type
     * still compiles and quietly points fields at the wrong views.
     */
    public NiceStreamingCtrlViewBinding(@NonNull ChatInputView rootView,
            @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RelativeLayout statusLayout,
            @NonNull ImageView icon, @NonNull BallPulse ballPulse, @NonNull RemoteDraweeView photoView,
            @NonNull ImageView badgeView, @NonNull RemoteDraweeView coverView,
            @NonNull ImageView closeView, @NonNull ImageView micView, @NonNull ImageView giftView,
            @NonNull ImageView shareView, @NonNull WaveView waveView,
            @NonNull LiveCommentInputView commentInputView,
            @NonNull LiveNoticeInputView_ noticeInputView,
            @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout bottomLayout,
            @NonNull RelativeLayout topLayout, @NonNull RelativeLayout leftLayout,
            @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout centerLayout,
            @NonNull ChatInputView chatInputView, @NonNull WaveView secondWaveView,
            @NonNull RelativeLayout panelLayout, @NonNull ImageView moreView,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView btnLiveComment, @NonNull BallPulse ivAlinkAnim, @NonNull ImageView ivLinkInviteGuide, @NonNull ImageView ivPkInviteGuide, @NonNull ImageView ivRedDot, @NonNull LinearLayout llLink, @NonNull LinearLayout llMore, @NonNull LinearLayout llPk, @NonNull LinearLayout llShop, @NonNull LinearLayout llTask, @NonNull RelativeLayout rlAudienceLink, @NonNull TextView tvAlinkNum) {
        // Each argument is stored as given; the constructor does no null checks, so the @NonNull
        // contract depends on callers such as bind having checked every view.
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.progressBar = progressBar;
        this.statusLayout = statusLayout;
        this.icon = icon;
        this.ballPulse = ballPulse;
        this.photoView = photoView;
        this.badgeView = badgeView;
        this.coverView = coverView;
        this.closeView = closeView;
        this.micView = micView;
        this.giftView = giftView;
        this.shareView = shareView;
        this.waveView = waveView;
        this.commentInputView = commentInputView;
        this.noticeInputView = noticeInputView;
        this.constraintLayout = constraintLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.centerLayout = centerLayout;
        this.chatInputView = chatInputView;
        this.secondWaveView = secondWaveView;
        this.panelLayout = panelLayout;
        this.moreView = moreView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.btnLiveComment = btnLiveComment;
        this.ivAlinkAnim = ivAlinkAnim;
        this.ivLinkInviteGuide = ivLinkInviteGuide;
        this.ivPkInviteGuide = ivPkInviteGuide;
        this.ivRedDot = ivRedDot;
        this.llLink = llLink;
        this.llMore = llMore;
        this.llPk = llPk;
        this.llShop = llShop;
        this.llTask = llTask;
        this.rlAudienceLink = rlAudienceLink;
        this.tvAlinkNum = tvAlinkNum;
    }

    /**
     * Narrows ViewBinding's View return type to ChatInputView so callers can use the chat input
     * view API without a cast.
     */
    @Override
    @NonNull
    public ChatInputView getRoot() {
        return rootView;
    }

    /**
     * Inflates with the inflater's own attach flag off, then attaches by hand if asked, and binds
     * last. When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static NiceStreamingCtrlViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build the root's layout params
        // from parent's type, so they are ready when addView runs below.
        View root = inflater.inflate(R.layout.nice_streaming_ctrl_view, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws for a missing view, the root
            // has already been added to parent and stays there.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup uses ViewBindings.findChildViewById, which searches the children of rootView
     * and returns null when rootView is not a ViewGroup. In that case the very first lookup fails
     * and the message names bottom_layout.
     */
    @NonNull
    public static NiceStreamingCtrlViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // A successful pass returns from inside this block; leaving it through break is the only
        // way to reach the shared throw after it, and id then still holds the id that failed.
        missingId: {
            // id is reassigned before every lookup in this section so the final message names the
            // view that was sought. Example: if bottom_layout is found but center_layout is not,
            // the break happens with id equal to R.id.center_layout and the message names that
            // resource.
            id = R.id.bottom_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.center_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.status_layout;
            RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progress;
            BallPulse ballPulse = ViewBindings.findChildViewById(rootView, id);
            if (ballPulse == null) {
                break missingId;
            }

            id = R.id.photoView;
            RemoteDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.badgeView;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.coverView;
            RemoteDraweeView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.micView;
            ImageView micView = ViewBindings.findChildViewById(rootView, id);
            if (micView == null) {
                break missingId;
            }

            id = R.id.giftView;
            ImageView giftView = ViewBindings.findChildViewById(rootView, id);
            if (giftView == null) {
                break missingId;
            }

            id = R.id.shareView;
            ImageView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.waveView;
            WaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            id = R.id.comment_input_view;
            LiveCommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
            if (commentInputView == null) {
                break missingId;
            }

            id = R.id.notice_input_view;
            LiveNoticeInputView_ noticeInputView = ViewBindings.findChildViewById(rootView, id);
            if (noticeInputView == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The camel-case ids bottomLayout through centerLayout are distinct from bottom_layout
            // and center_layout above; the layout must contain both sets.
            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.centerLayout;
            RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            // No lookup and no id update: the root itself serves as the chat input view. A
            // ViewGroup root of another type fails here with ClassCastException, not the
            // NullPointerException used for missing children.
            ChatInputView chatInputView = (ChatInputView) rootView;

            // Lookups resume after the cast, so a missing second_waveView is reported only once
            // every earlier view was found.
            id = R.id.second_waveView;
            WaveView secondWaveView = ViewBindings.findChildViewById(rootView, id);
            if (secondWaveView == null) {
                break missingId;
            }

            id = R.id.panelLayout;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.moreView;
            ImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // From here each view is checked with its own throw, using the resource id directly
            // instead of id, so the labelled break is no longer used; the message text matches the
            // shared one.
            TextView btnLiveComment = ViewBindings.findChildViewById(rootView, R.id.btn_live_comment);
            if (btnLiveComment == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_live_comment)));
            }
            BallPulse ivAlinkAnim = ViewBindings.findChildViewById(rootView, R.id.iv_alink_anim);
            if (ivAlinkAnim == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_alink_anim)));
            }
            ImageView ivLinkInviteGuide = ViewBindings.findChildViewById(rootView, R.id.iv_link_invite_guide);
            if (ivLinkInviteGuide == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_link_invite_guide)));
            }
            ImageView ivPkInviteGuide = ViewBindings.findChildViewById(rootView, R.id.iv_pk_invite_guide);
            if (ivPkInviteGuide == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_pk_invite_guide)));
            }
            ImageView ivRedDot = ViewBindings.findChildViewById(rootView, R.id.iv_red_dot);
            if (ivRedDot == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_red_dot)));
            }
            LinearLayout llLink = ViewBindings.findChildViewById(rootView, R.id.ll_link);
            if (llLink == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_link)));
            }
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, R.id.ll_more);
            if (llMore == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_more)));
            }
            LinearLayout llPk = ViewBindings.findChildViewById(rootView, R.id.ll_pk);
            if (llPk == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_pk)));
            }
            LinearLayout llShop = ViewBindings.findChildViewById(rootView, R.id.ll_shop);
            if (llShop == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_shop)));
            }
            LinearLayout llTask = ViewBindings.findChildViewById(rootView, R.id.ll_task);
            if (llTask == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_task)));
            }
            RelativeLayout rlAudienceLink = ViewBindings.findChildViewById(rootView, R.id.rl_audience_link);
            if (rlAudienceLink == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rl_audience_link)));
            }
            // Last required view; only after it is found does bind reach the constructor, so a
            // binding never exists with some views unset.
            TextView tvAlinkNum = ViewBindings.findChildViewById(rootView, R.id.tv_alink_num);
            if (tvAlinkNum == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_alink_num)));
            }
            // The first argument casts rootView again, so rootView and chatInputView end up as the
            // same object. Arguments must follow the constructor's parameter order, which here is
            // also the order the views were looked up.
            return new NiceStreamingCtrlViewBinding((ChatInputView) rootView, linearLayout,
                    relativeLayout, progressBar, statusLayout, icon, ballPulse, photoView,
                    badgeView, coverView, closeView, micView, giftView, shareView, waveView,
                    commentInputView, noticeInputView, constraintLayout, bottomLayout, topLayout,
                    leftLayout, rightLayout, centerLayout, chatInputView, secondWaveView,
                    panelLayout, moreView, titleText, subtitleText, btnLiveComment, ivAlinkAnim, ivLinkInviteGuide, ivPkInviteGuide, ivRedDot, llLink, llMore, llPk, llShop, llTask, rlAudienceLink, tvAlinkNum);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message, and itself throws Resources.NotFoundException
        // if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
