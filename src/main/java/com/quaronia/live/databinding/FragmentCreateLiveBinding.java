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

    /**
     * No validation happens here; every argument is stored as given.
     */
    public FragmentCreateLiveBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ALinkAudienceHolderView audienceHolderView, @NonNull ImageView imageView,
            @NonNull RelativeLayout rootLayout2, @NonNull LiveCreateView_ liveCreateView,
            @NonNull LiveRenderView liveRenderView,
            @NonNull LiveRedEnvelopeContainer_ redEnvelopeContainer,
            @NonNull NiceStreamingControlView streamingControlView,
            @NonNull NiceStreamingInfoView streamingInfoView, @NonNull LiveDanmuView viewDanmu) {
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
            return new FragmentCreateLiveBinding((RelativeLayout) rootView, audienceHolderView,
                    imageView, rootLayout2, liveCreateView, liveRenderView, redEnvelopeContainer,
                    streamingControlView, streamingInfoView, viewDanmu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
