/*
 * Gives typed access to the LinearLayout root and eight children of the item_photo_filter layout:
 * image views, a remote drawee pair, a circular avatar, a frame container and a label. inflate
 * builds the tree, attaches it only on request, and passes the root to bind. bind checks the
 * children in a fixed order. The first five are looked up by hard-coded id inside a labelled
 * block. The last three use R.id constants and throw where they fail. Any missing child ends in a
 * NullPointerException naming its resource entry, and a binding is built only when all eight are
 * found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPhotoFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RemoteDraweeView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final RemoteDraweeView iconFilter;

    @NonNull
    public final ImageView iconOriginal;

    @NonNull
    public final ImageView ivSelect;

    /**
     * The parameter order (container, image, avatar, icon, label, iconFilter, iconOriginal,
     * ivSelect) differs from the field order. Swapping two arguments of the same type, such as
     * image and iconFilter, still compiles but binds the wrong views, so callers must follow this
     * order.
     */
    public ItemPhotoFilterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull RemoteDraweeView image, @NonNull CircleImageView avatar, @NonNull ImageView icon, @NonNull TextView label, @NonNull RemoteDraweeView iconFilter, @NonNull ImageView iconOriginal, @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.icon = icon;
        this.image = image;
        this.label = label;
        this.iconFilter = iconFilter;
        this.iconOriginal = iconOriginal;
        this.ivSelect = ivSelect;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than the parent, and parent
        // only supplies layout params. This keeps bind working on the layout's own root.
        View root = inflater.inflate(R.layout.item_photo_filter, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPhotoFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each check here assigns id before its lookup so that the single throw after the block
        // reports the right view. Any check added inside the block has to keep that order of
        // steps.
        missingId: {
            id = 2131362446;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362603;
            RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362611;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131362969;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131364545;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // These three lookups do not update id, so they cannot break to the shared throw.
            // Instead each builds the same message from its own R.id constant.
            RemoteDraweeView iconFilter = ViewBindings.findChildViewById(rootView, R.id.icon_filter);
            if (iconFilter == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.icon_filter)));
            }
            ImageView iconOriginal = ViewBindings.findChildViewById(rootView, R.id.icon_original);
            if (iconOriginal == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.icon_original)));
            }
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
            if (ivSelect == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_select)));
            }
            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ItemPhotoFilterBinding((LinearLayout) rootView, container, image, avatar,
                icon, label, iconFilter, iconOriginal, ivSelect);
        }
        // Example: if container and image are found but avatar is not, id was last set for avatar,
        // so the message names avatar's entry and no later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
