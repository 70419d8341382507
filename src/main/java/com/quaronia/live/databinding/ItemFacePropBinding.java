/*
 * Binds the item_face_prop layout, whose LinearLayout root holds two FrameLayouts, a
 * RemoteDraweeView, two ImageViews, two ProgressBars and a TextView. The inflate overloads build
 * the root and pass it to bind. bind finds the first six children inside a labeled block that
 * shares one error exit, and the remaining two children throw on their own. The root is cast last,
 * when the object is built.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemFacePropBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final RemoteDraweeView iconView;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * The constructor copies its arguments into the fields without checks. Use bind to get a
     * binding whose views are known to exist.
     */
    public ItemFacePropBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomFrame,
            @NonNull FrameLayout topFrame, @NonNull RemoteDraweeView iconView, @NonNull ImageView imageBadge,
            @NonNull ProgressBar loading, @NonNull TextView nameText, @NonNull ImageView badgeImage, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
        this.iconView = iconView;
        this.imageBadge = imageBadge;
        this.loading = loading;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemFacePropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFacePropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters without attaching the view. When attachToParent is
        // true, addView attaches it, and a null parent then throws.
        View root = inflater.inflate(R.layout.item_face_prop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemFacePropBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. Any break out of the block below
        // therefore leaves it naming exactly the view that was not found.
        int id;
        // Example: if bottomFrame and topFrame are found but iconView is not, the break leaves id
        // at the iconView value. The single throw after the block then puts that resource's name
        // in the message.
        missingId: {
            id = 2131362446;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = 2131362465;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = 2131362597;
            RemoteDraweeView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362847;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = 2131363638;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = 2131364457;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // These two lookups do not store their IDs in id, so they throw directly with their
            // own resource names instead of breaking out. The message format stays the same.
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.badge_image);
            if (badgeImage == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.badge_image)));
            }
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loading_bar);
            if (loadingBar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.loading_bar)));
            }
            // The cast to LinearLayout runs only once all eight children are found. A root of
            // another type raises ClassCastException here.
            return new ItemFacePropBinding((LinearLayout) rootView, bottomFrame, topFrame, iconView, imageBadge,
                    loading, nameText, badgeImage, loadingBar);
        }
        // getResourceName turns the stored numeric ID into its full package:type/entry name. It
        // throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
