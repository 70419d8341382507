/*
 * Gives typed access to the RelativeLayout root, a RemoteDraweeView photo and an ImageView
 * checkIcon from the item_product_pic_selected layout. inflate builds the tree, attaches it only
 * on request, and hands the root to bind. bind looks up photo and then checkIcon by hard-coded id,
 * and throws a NullPointerException naming the first one missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemProductPicSelectedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final RemoteDraweeView photo;

    /**
     * Takes photo before checkIcon, the order bind finds them. No argument is checked.
     */
    public ItemProductPicSelectedBinding(@NonNull RelativeLayout rootView,
            @NonNull RemoteDraweeView photo, @NonNull ImageView checkIcon) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.photo = photo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemProductPicSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductPicSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_product_pic_selected, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemProductPicSelectedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Because photo is checked first, a layout missing both children reports photo.
        missingId: {
            id = 2131362697;
            RemoteDraweeView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = 2131362841;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemProductPicSelectedBinding((RelativeLayout) rootView, photo, checkIcon);
        }
        // id holds the value from whichever lookup broke out, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
