/*
 * Collects eight child views from a RelativeLayout-rooted layout, along with the root: three frame
 * containers, an icon, a FeedVideoSeekBar, a back image, a share container and a share mask.
 * inflate turns the layout into a tree, and bind resolves each child in a fixed order. A binding
 * results only when every child is present; otherwise a NullPointerException names the first id
 * that is missing.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.main.home.views.FeedVideoSeekBar;
import com.quaronia.live.R;

public final class ActivityShowListPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout secondFrame;

    /**
     * Typed as FeedVideoSeekBar, so the view at that id must be that class or a subclass of it;
     * otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final FeedVideoSeekBar seekBar;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout shareContainer;

    /**
     * Kept as a plain View, so a view of any class at share_mask satisfies it.
     */
    @NonNull
    public final View shareMask;

    /**
     * Public and without checks: it stores the nine references as given and leaves all presence
     * checks to bind.
     */
    public ActivityShowListPageBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout firstFrame, @NonNull ImageView iconImage, @NonNull FrameLayout secondFrame,
            @NonNull FeedVideoSeekBar seekBar, @NonNull FrameLayout thirdFrame, @NonNull ImageView ivBack, @NonNull FrameLayout shareContainer, @NonNull View shareMask) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.iconImage = iconImage;
        this.secondFrame = secondFrame;
        this.seekBar = seekBar;
        this.thirdFrame = thirdFrame;
        this.ivBack = ivBack;
        this.shareContainer = shareContainer;
        this.shareMask = shareMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShowListPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This numeric layout id decides which tree bind searches; parent is passed only to supply
        // layout parameters, never to attach.
        View root = inflater.inflate(2131558510, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShowListPageBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first required view that was not found.
        int id;
        // The five numeric ids are checked first; a break leaves id at the value that failed, and
        // the lines after the block turn it into a resource name.
        missingId: {
            id = 2131362503;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = 2131362798;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363511;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = 2131364033;
            FeedVideoSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = 2131364045;
            FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            // The named ids are checked after the numeric ones and throw at once, with the same
            // message format, so the view reported is the first missing one in this overall order.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_back)));
            }
            FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, R.id.share_container);
            if (shareContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.share_container)));
            }
            View shareMask = ViewBindings.findChildViewById(rootView, R.id.share_mask);
            if (shareMask == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.share_mask)));
            }
            // The nine arguments follow the constructor's order; firstFrame, secondFrame,
            // thirdFrame and shareContainer share a type, so a swap among them would compile and
            // bind the wrong frames.
            return new ActivityShowListPageBinding((RelativeLayout) rootView, firstFrame, iconImage,
                    secondFrame, seekBar, thirdFrame, ivBack, shareContainer, shareMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
