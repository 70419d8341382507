/*
 * Inflates R.layout.fragment_create_live and binds it into forty-two public fields, which point at
 * only twenty-two distinct views: the root, eight children found by numbered id and thirteen found
 * by R.id. bind runs the numbered lookups first and breaks to one shared throw, then runs the
 * named lookups, each of which throws itself. After that it copies the numbered results into the
 * alias locals and passes everything to the constructor. Each alias group shares one instance, so
 * state set through any name in a group is visible through all the others. The first missing child
 * stops bind with a NullPointerException that names its id.
 */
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
import com.quaronia.live.live.view.pk.LivePkAnchorContainerView;
import com.quaronia.live.live.view.pk.PkMultiAnchorView;
import com.quaronia.live.live.view.LifecycleAwareView;
import com.quaronia.live.live.view.LinkTipView;
import com.quaronia.live.live.view.PkInviteView;

/**
 * Every field is final and filled once by the constructor; the pairing of aliases with their
 * source views comes only from bind, not from the class itself.
 */
public final class FragmentCreateLiveBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The source view for a group of five fields: aLinkAudienceHolder, aLinkView, linkAudienceView
     * and linkMicContainer are all assigned this same instance in bind.
     */
    @NonNull
    public final ALinkAudienceHolderView audienceHolderView;

    @NonNull
    public final ImageView imageView;

    /**
     * The root itself, cast in bind, so it is the same object as rootLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout2;

    /**
     * Shared with createLiveView and createView, which bind assigns from this instance.
     */
    @NonNull
    public final LiveCreateView_ liveCreateView;

    /**
     * Shared with linkPreviewLayout and renderView; pkVideoLayout, by contrast, comes from a
     * separate lookup under R.id.pk_video_layout.
     */
    @NonNull
    public final LiveRenderView liveRenderView;

    /**
     * Also exposed as redEnvelopeView.
     */
    @NonNull
    public final LiveRedEnvelopeContainer_ redEnvelopeContainer;

    /**
     * Shared with anchorControlView and bottomControlView.
     */
    @NonNull
    public final NiceStreamingControlView streamingControlView;

    /**
     * The largest alias group: anchorInfoView, anchorLiveView, liveAnchorView, liveInfoView and
     * pkInfoView all hold this instance, so six fields reach one view.
     */
    @NonNull
    public final NiceStreamingInfoView streamingInfoView;

    /**
     * Shared with danmakuView and danmuView.
     */
    @NonNull
    public final LiveDanmuView viewDanmu;

    /**
     * Same instance as audienceHolderView.
     */
    @NonNull
    public final ALinkAudienceHolderView aLinkAudienceHolder;

    /**
     * Same instance as audienceHolderView.
     */
    @NonNull
    public final ALinkAudienceHolderView aLinkView;

    /**
     * Same instance as streamingControlView.
     */
    @NonNull
    public final NiceStreamingControlView anchorControlView;

    /**
     * Same instance as streamingInfoView.
     */
    @NonNull
    public final NiceStreamingInfoView anchorInfoView;

    /**
     * Same instance as streamingInfoView.
     */
    @NonNull
    public final NiceStreamingInfoView anchorLiveView;

    /**
     * Found under R.id.bottom_bar_view and typed as a plain View, so any element class passes the
     * lookup.
     */
    @NonNull
    public final View bottomBarView;

    /**
     * Same instance as streamingControlView, although its lookup has nothing to do with
     * bottom_bar_view.
     */
    @NonNull
    public final NiceStreamingControlView bottomControlView;

    /**
     * Also exposed as inputView.
     */
    @NonNull
    public final LiveCommentInputView commentInputView;

    /**
     * Typed as a plain View, so the lookup accepts any element class under R.id.comment_layout.
     */
    @NonNull
    public final View commentLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Same instance as liveCreateView.
     */
    @NonNull
    public final LiveCreateView_ createLiveView;

    /**
     * Same instance as liveCreateView.
     */
    @NonNull
    public final LiveCreateView_ createView;

    /**
     * Same instance as viewDanmu.
     */
    @NonNull
    public final LiveDanmuView danmakuView;

    /**
     * Same instance as viewDanmu.
     */
    @NonNull
    public final LiveDanmuView danmuView;

    /**
     * Same instance as commentInputView.
     */
    @NonNull
    public final LiveCommentInputView inputView;

    @NonNull
    public final AnchorFollowView layoutBeauty;

    @NonNull
    public final LifecycleAwareView lifecycleAwareView;

    /**
     * Same instance as audienceHolderView.
     */
    @NonNull
    public final ALinkAudienceHolderView linkAudienceView;

    @NonNull
    public final FrameLayout linkContainer;

    /**
     * Same instance as audienceHolderView, despite the separate linkContainer FrameLayout found
     * under its own id.
     */
    @NonNull
    public final ALinkAudienceHolderView linkMicContainer;

    /**
     * Same instance as liveRenderView.
     */
    @NonNull
    public final LiveRenderView linkPreviewLayout;

    @NonNull
    public final LinkTipView linkTipView;

    /**
     * Same instance as streamingInfoView.
     */
    @NonNull
    public final NiceStreamingInfoView liveAnchorView;

    /**
     * Same instance as streamingInfoView.
     */
    @NonNull
    public final NiceStreamingInfoView liveInfoView;

    @NonNull
    public final AlphaRingView pkBarView;

    /**
     * Same instance as streamingInfoView, not a separate pk view.
     */
    @NonNull
    public final NiceStreamingInfoView pkInfoView;

    @NonNull
    public final PkInviteView pkInviteView;

    @NonNull
    public final PkMultiAnchorView pkMultiLayout;

    @NonNull
    public final LiveRenderView pkVideoLayout;

    @NonNull
    public final LivePkAnchorContainerView pkView;

    /**
     * Same instance as redEnvelopeContainer.
     */
    @NonNull
    public final LiveRedEnvelopeContainer_ redEnvelopeView;

    /**
     * Same instance as liveRenderView.
     */
    @NonNull
    public final LiveRenderView renderView;

    /**
     * Public and unchecked: a caller that constructs the binding here may pass different views for
     * fields that bind would alias, and no presence check runs.
     */
    public FragmentCreateLiveBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ALinkAudienceHolderView audienceHolderView, @NonNull ImageView imageView,
            @NonNull RelativeLayout rootLayout2, @NonNull LiveCreateView_ liveCreateView,
            @NonNull LiveRenderView liveRenderView,
            @NonNull LiveRedEnvelopeContainer_ redEnvelopeContainer,
            @NonNull NiceStreamingControlView streamingControlView,
            @NonNull NiceStreamingInfoView streamingInfoView, @NonNull LiveDanmuView viewDanmu,
            @NonNull ALinkAudienceHolderView aLinkAudienceHolder,
            @NonNull ALinkAudienceHolderView aLinkView,
            @NonNull NiceStreamingControlView anchorControlView,
            @NonNull NiceStreamingInfoView anchorInfoView,
            @NonNull NiceStreamingInfoView anchorLiveView,
            @NonNull View bottomBarView,
            @NonNull NiceStreamingControlView bottomControlView,
            @NonNull LiveCommentInputView commentInputView,
            @NonNull View commentLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LiveCreateView_ createLiveView,
            @NonNull LiveCreateView_ createView,
            @NonNull LiveDanmuView danmakuView,
            @NonNull LiveDanmuView danmuView,
            @NonNull LiveCommentInputView inputView,
            @NonNull AnchorFollowView layoutBeauty,
            @NonNull LifecycleAwareView lifecycleAwareView,
            @NonNull ALinkAudienceHolderView linkAudienceView,
            @NonNull FrameLayout linkContainer,
            @NonNull ALinkAudienceHolderView linkMicContainer,
            @NonNull LiveRenderView linkPreviewLayout,
            @NonNull LinkTipView linkTipView,
            @NonNull NiceStreamingInfoView liveAnchorView,
            @NonNull NiceStreamingInfoView liveInfoView,
            @NonNull AlphaRingView pkBarView,
            @NonNull NiceStreamingInfoView pkInfoView,
            @NonNull PkInviteView pkInviteView,
            @NonNull PkMultiAnchorView pkMultiLayout,
            @NonNull LiveRenderView pkVideoLayout,
            @NonNull LivePkAnchorContainerView pkView,
            @NonNull LiveRedEnvelopeContainer_ redEnvelopeView,
            @NonNull LiveRenderView renderView) {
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
        this.aLinkView = aLinkView;
        this.anchorControlView = anchorControlView;
        this.anchorInfoView = anchorInfoView;
        this.anchorLiveView = anchorLiveView;
        this.bottomBarView = bottomBarView;
        this.bottomControlView = bottomControlView;
        this.commentInputView = commentInputView;
        this.commentLayout = commentLayout;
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
        this.pkView = pkView;
        this.redEnvelopeView = redEnvelopeView;
        this.renderView = renderView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static FragmentCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params; addView below
        // needs a non-null parent when attachToParent is true, and it runs before bind, so the
        // root stays attached even if bind throws.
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
            // Each numbered id is stored in id before its lookup, so a break carries the failing
            // id to the throw after the block; if the image view is missing, the message is built
            // from 2131361993.
            id = 2131361820;
            // findChildViewById searches the root's children and their subtrees but never the root
            // itself, and returns null for a root that is not a ViewGroup, so such a root fails at
            // this first lookup.
            ALinkAudienceHolderView audienceHolderView = ViewBindings.findChildViewById(rootView, id);
            if (audienceHolderView == null) {
                break missingId;
            }

            id = 2131361993;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast here, between lookups, so a ViewGroup root that is not a
            // RelativeLayout fails with ClassCastException only after the first two numbered
            // children have been found.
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

            // This is the last numbered lookup; every later missing view throws directly instead
            // of breaking out.
            id = 2131365015;
            LiveDanmuView viewDanmu = ViewBindings.findChildViewById(rootView, id);
            if (viewDanmu == null) {
                break missingId;
            }

            // The fragment also names several of these views by their role (anchorLiveView,
            // renderView, redEnvelopeView...): those fields hold the same instances.
            View bottomBarView = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_view);
            // If this view and any numbered child are both missing, the numbered one is reported,
            // because its check runs first and ends bind.
            if (bottomBarView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.bottom_bar_view)));
            }
            LiveCommentInputView commentInputView = ViewBindings.findChildViewById(rootView, R.id.comment_input_view);
            if (commentInputView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.comment_input_view)));
            }
            View commentLayout = ViewBindings.findChildViewById(rootView, R.id.comment_layout);
            if (commentLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.comment_layout)));
            }
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
            if (contentLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.content_layout)));
            }
            AnchorFollowView layoutBeauty = ViewBindings.findChildViewById(rootView, R.id.layout_beauty);
            if (layoutBeauty == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_beauty)));
            }
            LifecycleAwareView lifecycleAwareView = ViewBindings.findChildViewById(rootView, R.id.lifecycle_aware_view);
            if (lifecycleAwareView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.lifecycle_aware_view)));
            }
            FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, R.id.link_container);
            if (linkContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_container)));
            }
            LinkTipView linkTipView = ViewBindings.findChildViewById(rootView, R.id.link_tip_view);
            if (linkTipView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.link_tip_view)));
            }
            AlphaRingView pkBarView = ViewBindings.findChildViewById(rootView, R.id.pk_bar_view);
            if (pkBarView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_bar_view)));
            }
            PkInviteView pkInviteView = ViewBindings.findChildViewById(rootView, R.id.pk_invite_view);
            if (pkInviteView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_invite_view)));
            }
            PkMultiAnchorView pkMultiLayout = ViewBindings.findChildViewById(rootView, R.id.pk_multi_layout);
            if (pkMultiLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_multi_layout)));
            }
            // A separate lookup, unlike linkPreviewLayout and renderView, which only reuse
            // liveRenderView.
            LiveRenderView pkVideoLayout = ViewBindings.findChildViewById(rootView, R.id.pk_video_layout);
            if (pkVideoLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_video_layout)));
            }
            LivePkAnchorContainerView pkView = ViewBindings.findChildViewById(rootView, R.id.pk_view);
            if (pkView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.pk_view)));
            }
            // The alias assignments cannot fail: they only copy references that were already
            // checked for null above.
            ALinkAudienceHolderView aLinkAudienceHolder = audienceHolderView;
            ALinkAudienceHolderView aLinkView = audienceHolderView;
            NiceStreamingControlView anchorControlView = streamingControlView;
            NiceStreamingInfoView anchorInfoView = streamingInfoView;
            NiceStreamingInfoView anchorLiveView = streamingInfoView;
            NiceStreamingControlView bottomControlView = streamingControlView;
            LiveCreateView_ createLiveView = liveCreateView;
            LiveCreateView_ createView = liveCreateView;
            LiveDanmuView danmakuView = viewDanmu;
            LiveDanmuView danmuView = viewDanmu;
            LiveCommentInputView inputView = commentInputView;
            ALinkAudienceHolderView linkAudienceView = audienceHolderView;
            ALinkAudienceHolderView linkMicContainer = audienceHolderView;
            LiveRenderView linkPreviewLayout = liveRenderView;
            NiceStreamingInfoView liveAnchorView = streamingInfoView;
            NiceStreamingInfoView liveInfoView = streamingInfoView;
            NiceStreamingInfoView pkInfoView = streamingInfoView;
            LiveRedEnvelopeContainer_ redEnvelopeView = redEnvelopeContainer;
            LiveRenderView renderView = liveRenderView;
            // The root is cast here as well as at rootLayout2, so rootLayout and rootLayout2 are
            // the same object.
            return new FragmentCreateLiveBinding((RelativeLayout) rootView, audienceHolderView,
                    imageView, rootLayout2, liveCreateView, liveRenderView, redEnvelopeContainer,
                    streamingControlView, streamingInfoView, viewDanmu,
                    aLinkAudienceHolder, aLinkView, anchorControlView, anchorInfoView, anchorLiveView, bottomBarView, bottomControlView, commentInputView, commentLayout, contentLayout, createLiveView, createView, danmakuView, danmuView, inputView, layoutBeauty, lifecycleAwareView, linkAudienceView, linkContainer, linkMicContainer, linkPreviewLayout, linkTipView, liveAnchorView, liveInfoView, pkBarView, pkInfoView, pkInviteView, pkMultiLayout, pkVideoLayout, pkView, redEnvelopeView, renderView);
        }
        // Reached only through a break; getResourceName throws Resources.NotFoundException instead
        // of returning a name if these resources do not know the stored id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
