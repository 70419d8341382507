/*
 * Gives typed access to the RelativeLayout root and nine children of the item_pk_multi_info
 * layout: two AnchorFollowView instances, a nested RelativeLayout container, four ImageViews and
 * two TextViews. inflate builds the tree, attaches it only on request, and hands the root to bind.
 * bind runs the lookups in a fixed order. The first five use hard-coded ids in a labelled block
 * that shares one throw. The last four use R.id constants and throw where they fail. A binding is
 * returned only when all nine children exist.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.AnchorFollowView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPkMultiInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * One of two AnchorFollowView references. It is found by a hard-coded id, while
     * anchorFollowView is found by R.id.anchor_follow_view.
     */
    @NonNull
    public final AnchorFollowView followView;

    /**
     * A RelativeLayout distinct from rootView; bind finds it by id among rootView's descendants.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView text;

    @NonNull
    public final AnchorFollowView anchorFollowView;

    @NonNull
    public final ImageView ivMute;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvPkScore;

    /**
     * The parameter order (followView, firstIcon, secondIcon, container, text, ...) differs from
     * the field order. Because followView and anchorFollowView share a type, as do the ImageViews
     * and the TextViews, swapped arguments compile but bind the wrong views.
     */
    public ItemPkMultiInfoBinding(@NonNull RelativeLayout rootView, @NonNull AnchorFollowView followView, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull RelativeLayout container, @NonNull TextView text, @NonNull AnchorFollowView anchorFollowView, @NonNull ImageView ivMute, @NonNull ImageView ivResult, @NonNull TextView tvPkScore) {
        this.rootView = rootView;
        this.followView = followView;
        this.container = container;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.text = text;
        this.anchorFollowView = anchorFollowView;
        this.ivMute = ivMute;
        this.ivResult = ivResult;
        this.tvPkScore = tvPkScore;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPkMultiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPkMultiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root, not the parent.
        // Attachment happens below only when requested.
        View root = inflater.inflate(R.layout.item_pk_multi_info, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPkMultiInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is set before each of the five lookups here, so the shared throw after the block
        // names whichever one failed.
        missingId: {
            // Both AnchorFollowView lookups must succeed; this one and the later
            // R.id.anchor_follow_view lookup are separate checks.
            id = 2131361908;
            AnchorFollowView followView = ViewBindings.findChildViewById(rootView, id);
            if (followView == null) {
                break missingId;
            }

            id = 2131362913;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362958;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131363940;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131364661;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // From here on, id is no longer updated. Each remaining lookup throws directly,
            // building the same message from its own R.id constant.
            AnchorFollowView anchorFollowView = ViewBindings.findChildViewById(rootView, R.id.anchor_follow_view);
            if (anchorFollowView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.anchor_follow_view)));
            }
            ImageView ivMute = ViewBindings.findChildViewById(rootView, R.id.iv_mute);
            if (ivMute == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_mute)));
            }
            ImageView ivResult = ViewBindings.findChildViewById(rootView, R.id.iv_result);
            if (ivResult == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_result)));
            }
            TextView tvPkScore = ViewBindings.findChildViewById(rootView, R.id.tv_pk_score);
            if (tvPkScore == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_pk_score)));
            }
            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemPkMultiInfoBinding((RelativeLayout) rootView, followView, firstIcon,
                secondIcon, container, text, anchorFollowView, ivMute, ivResult, tvPkScore);
        }
        // Example: if followView, firstIcon and secondIcon are found but container is not, id
        // holds container's value and the message names that entry. text and the four later views
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
