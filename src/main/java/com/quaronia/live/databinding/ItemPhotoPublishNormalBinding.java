/*
 * Gives typed access to the RelativeLayout root and a single RemoteDraweeView child of the
 * item_photo_publish_normal layout. inflate builds and optionally attaches the tree, then bind
 * finds the child by hard-coded id. If the child is missing, bind throws a NullPointerException
 * naming its resource entry.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPhotoPublishNormalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView photo;

    /**
     * Does no checks of its own; only bind guarantees that photo was found under rootView.
     */
    public ItemPhotoPublishNormalBinding(@NonNull RelativeLayout rootView,
            @NonNull RemoteDraweeView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPhotoPublishNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoPublishNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than the parent, so bind sees
        // the layout's root. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_photo_publish_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPhotoPublishNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        // The block holds a single check, but it keeps the same break-to-throw shape, so further
        // lookups can be added by setting id first.
        missingId: {
            id = 2131363654;
            RemoteDraweeView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemPhotoPublishNormalBinding((RelativeLayout) rootView, photo);
        }
        // Reached only through the break, with id still holding the photo lookup's value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
