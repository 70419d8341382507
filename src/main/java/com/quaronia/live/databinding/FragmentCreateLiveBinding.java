package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.ALinkAudienceHolderView;
import com.quaronia.live.live.view.LiveCreateView_;
import com.quaronia.live.live.view.LiveDanmuView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer_;
import com.quaronia.live.live.view.NiceStreamingControlView;
import com.quaronia.live.live.view.NiceStreamingInfoView;
import com.quaronia.live.live.view.renderview.LiveRenderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.quaronia.live.R;
import com.quaronia.live.live.view.AnchorFollowView;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.main.home.views.AlphaRingView;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * When created by bind, rootLayout and rootLayout2 hold the same RelativeLayout instance.
 */
public final class FragmentCreateLiveBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ALinkAudienceHolderView audienceHolderView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout rootLayout2;

    @NonNull
    public final LiveCreateView_ liveCreateView;

    @NonNull
    public final LiveRenderView liveRenderView;

    @NonNull
    public final LiveRedEnvelopeContainer_ redEnvelopeContainer;

    @NonNull
    public final NiceStreamingControlView streamingControlView;

    @NonNull
    public final NiceStreamingInfoView streamingInfoView;

    @NonNull
    public final LiveDanmuView viewDanmu;

    @NonNull
    public final View aLinkAudienceHolder;

    @NonNull
    public final View anchorLiveView;

    @NonNull
    public final View bottomBarView;

    @NonNull
    public final LiveCommentInputView commentInputView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View createLiveView;

    @NonNull
    public final View createView;

    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final LiveDanmuView danmuView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final AnchorFollowView layoutBeauty;

    @NonNull
    public final View lifecycleAwareView;

    @NonNull
    public final ALinkAudienceHolderView linkAudienceView;

    @NonNull
    public final FrameLayout linkContainer;

    @NonNull
    public final FrameLayout linkMicContainer;

    @NonNull
    public final FrameLayout linkPreviewLayout;

    @NonNull
    public final View linkTipView;

    @NonNull
    public final View liveAnchorView;

    @NonNull
    public final View liveInfoView;

    @NonNull
    public final AlphaRingView pkBarView;

    @NonNull
    public final View pkInfoView;

    @NonNull
    public final View pkInviteView;

    @NonNull
    public final FrameLayout pkMultiLayout;

    @NonNull
    public final LiveRenderView pkVideoLayout;

    @NonNull
    public final View redEnvelopeView;

    @NonNull
    public final View renderView;

    /**
     * No validation happens here; every argument is stored as given.
     */
    public FragmentCreateLiveBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ALinkAudienceHolderView audienceHolderView, @NonNull ImageView imageView,
            @NonNull RelativeLayout rootLayout2, @NonNull LiveCreateView_ liveCreateView,
            @NonNull LiveRenderView liveRenderView,
            @NonNull LiveRedEnvelopeContainer_ redEnvelopeContainer,
            @NonNull NiceStreamingControlView streamingControlView,
            @NonNull NiceStreamingInfoView streamingInfoView, @NonNull LiveDanmuView viewDanmu, @NonNull View aLinkAudienceHolder, @NonNull View anchorLiveView, @NonNull View bottomBarView, @NonNull LiveCommentInputView commentInputView, @NonNull LinearLayout contentLayout, @NonNull View createLiveView, @NonNull View createView, @NonNull DanmakuView danmakuView, @NonNull LiveDanmuView danmuView, @NonNull EditText inputView, @NonNull AnchorFollowView layoutBeauty, @NonNull View lifecycleAwareView, @NonNull ALinkAudienceHolderView linkAudienceView, @NonNull FrameLayout linkContainer, @NonNull FrameLayout linkMicContainer, @NonNull FrameLayout linkPreviewLayout, @NonNull View linkTipView, @NonNull View liveAnchorView, @NonNull View liveInfoView, @NonNull AlphaRingView pkBarView, @NonNull View pkInfoView, @NonNull View pkInviteView, @NonNull FrameLayout pkMultiLayout, @NonNull LiveRenderView pkVideoLayout, @NonNull View redEnvelopeView, @NonNull View renderView) {
        this.rootLayout = rootLayout;
        this.audienceHolderView = audienceHolderView;
        this.imageView = imageView;
        this.rootLayout2 = rootLayout2;
        this.liveCreateView = liveCreateView;
        this.liveRenderView = liveRenderView;
        this.redEnvelopeContainer = redEnvelopeContainer;
        this.streamingControlView = streamingControlView;
        this.streamingInfoView = streamingInfoView;
        this.viewDanmu = viewDanmu;
        this.aLinkAudienceHolder = aLinkAudienceHolder;
        this.anchorLiveView = anchorLiveView;
        this.bottomBarView = bottomBarView;
        this.commentInputView = commentInputView;
        this.contentLayout = contentLayout;
        this.createLiveView = createLiveView;
        this.createView = createView;
        this.danmakuView = danmakuView;
        this.danmuView = danmuView;
        this.inputView = inputView;
        this.layoutBeauty = layoutBeauty;
        this.lifecycleAwareView = lifecycleAwareView;
        this.linkAudienceView = linkAudienceView;
        this.linkContainer = linkContainer;
        this.linkMicContainer = linkMicContainer;
        this.linkPreviewLayout = linkPreviewLayout;
        this.linkTipView = linkTipView;
        this.liveAnchorView = liveAnchorView;
        this.liveInfoView = liveInfoView;
        this.pkBarView = pkBarView;
        this.pkInfoView = pkInfoView;
        this.pkInviteView = pkInviteView;
        this.pkMultiLayout = pkMultiLayout;
        this.pkVideoLayout = pkVideoLayout;
        this.redEnvelopeView = redEnvelopeView;
        this.renderView = renderView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Eight children are required. Lookups stop at the first null, and its resource name goes into
     * the NullPointerException. Declared types such as LiveCreateView_ must match the inflated
     * view or be a superclass of it, or the assignment throws ClassCastException.
     */

    @NonNull
    public static FragmentCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentCreateLiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = 2131361820;
            ALinkAudienceHolderView audienceHolderView = ViewBindings.findChildViewById(rootView, id);
            if (audienceHolderView == null) {
                break missingId;
            }

            id = 2131361993;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast instead of found, because findChildViewById searches only
            // descendants and would never match the root itself. A root that is not a
            // RelativeLayout throws ClassCastException here, before the later children are
            // checked.
            RelativeLayout rootLayout2 = (RelativeLayout) rootView;

            id = 2131363147;
            LiveCreateView_ liveCreateView = ViewBindings.findChildViewById(rootView, id);
            if (liveCreateView == null) {
                break missingId;
            }

            id = 2131363199;
            LiveRenderView liveRenderView = ViewBindings.findChildViewById(rootView, id);
            if (liveRenderView == null) {
                break missingId;
            }

            id = 2131363805;
            LiveRedEnvelopeContainer_ redEnvelopeContainer = ViewBindings.findChildViewById(rootView, id);
            if (redEnvelopeContainer == null) {
                break missingId;
            }

            id = 2131364145;
            NiceStreamingControlView streamingControlView = ViewBindings.findChildViewById(rootView, id);
            if (streamingControlView == null) {
                break missingId;
            }

            id = 2131364146;
            NiceStreamingInfoView streamingInfoView = ViewBindings.findChildViewById(rootView, id);
            if (streamingInfoView == null) {
                break missingId;
            }

            id = 2131365015;
            LiveDanmuView viewDanmu = ViewBindings.findChildViewById(rootView, id);
            if (viewDanmu == null) {
                break missingId;
            }

            // The first and fourth arguments are both rootView, so the two root fields point to
            // the same view.
            View aLinkAudienceHolder = ViewBindings.findChildViewById(rootView, R.id.a_link_audience_holder);
            if (aLinkAudienceHolder == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.a_link_audience_holder)));
            }
            View anchorLiveView = ViewBindings.findChildViewById(rootView, R.id.anchor_live_view);
            if (anchorLiveView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.anchor_live_view)));
            }
            View bottomBarView = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_view);
            if (bottomBarView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.bottom_bar_view)));
            }
            LiveCommentInputView commentInputView = ViewBindings.findChildViewById(rootView, R.id.comment_input_view);
            if (commentInputView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.comment_input_view)));
            }
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
            if (contentLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.content_layout)));
            }
            View createLiveView = ViewBindings.findChildViewById(rootView, R.id.create_live_view);
            if (createLiveView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.create_live_view)));
            }
            View createView = ViewBindings.findChildViewById(rootView, R.id.create_view);
            if (createView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.create_view)));
            }
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, R.id.danmaku_view);
            if (danmakuView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.danmaku_view)));
            }
            LiveDanmuView danmuView = ViewBindings.findChildViewById(rootView, R.id.danmu_view);
            if (danmuView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.danmu_view)));
            }
            EditText inputView = ViewBindings.findChildViewById(rootView, R.id.input_view);
            if (inputView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.input_view)));
            }
            AnchorFollowView layoutBeauty = ViewBindings.findChildViewById(rootView, R.id.layout_beauty);
            if (layoutBeauty == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_beauty)));
            }
            View lifecycleAwareView = ViewBindings.findChildViewById(rootView, R.id.lifecycle_aware_view);
            if (lifecycleAwareView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.lifecycle_aware_view)));
            }
            ALinkAudienceHolderView linkAudienceView = ViewBindings.findChildViewById(rootView, R.id.link_audience_view);
            if (linkAudienceView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_audience_view)));
            }
            FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, R.id.link_container);
            if (linkContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_container)));
            }
            FrameLayout linkMicContainer = ViewBindings.findChildViewById(rootView, R.id.link_mic_container);
            if (linkMicContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_mic_container)));
            }
            FrameLayout linkPreviewLayout = ViewBindings.findChildViewById(rootView, R.id.link_preview_layout);
            if (linkPreviewLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_preview_layout)));
            }
            View linkTipView = ViewBindings.findChildViewById(rootView, R.id.link_tip_view);
            if (linkTipView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_tip_view)));
            }
            View liveAnchorView = ViewBindings.findChildViewById(rootView, R.id.live_anchor_view);
            if (liveAnchorView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.live_anchor_view)));
            }
            View liveInfoView = ViewBindings.findChildViewById(rootView, R.id.live_info_view);
            if (liveInfoView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.live_info_view)));
            }
            AlphaRingView pkBarView = ViewBindings.findChildViewById(rootView, R.id.pk_bar_view);
            if (pkBarView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_bar_view)));
            }
            View pkInfoView = ViewBindings.findChildViewById(rootView, R.id.pk_info_view);
            if (pkInfoView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_info_view)));
            }
            View pkInviteView = ViewBindings.findChildViewById(rootView, R.id.pk_invite_view);
            if (pkInviteView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_invite_view)));
            }
            FrameLayout pkMultiLayout = ViewBindings.findChildViewById(rootView, R.id.pk_multi_layout);
            if (pkMultiLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_multi_layout)));
            }
            LiveRenderView pkVideoLayout = ViewBindings.findChildViewById(rootView, R.id.pk_video_layout);
            if (pkVideoLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_video_layout)));
            }
            View redEnvelopeView = ViewBindings.findChildViewById(rootView, R.id.red_envelope_view);
            if (redEnvelopeView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.red_envelope_view)));
            }
            View renderView = ViewBindings.findChildViewById(rootView, R.id.render_view);
            if (renderView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.render_view)));
            }
            return new FragmentCreateLiveBinding((RelativeLayout) rootView, audienceHolderView,
                    imageView, rootLayout2, liveCreateView, liveRenderView, redEnvelopeContainer,
                    streamingControlView, streamingInfoView, viewDanmu, aLinkAudienceHolder, anchorLiveView, bottomBarView, commentInputView, contentLayout, createLiveView, createView, danmakuView, danmuView, inputView, layoutBeauty, lifecycleAwareView, linkAudienceView, linkContainer, linkMicContainer, linkPreviewLayout, linkTipView, liveAnchorView, liveInfoView, pkBarView, pkInfoView, pkInviteView, pkMultiLayout, pkVideoLayout, redEnvelopeView, renderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
