/*
 * Binds a RelativeLayout row that holds a SimpleDraweeView image and a TagContainerLayout. There
 * is only the three-argument inflate, so callers always state the parent and the attach flag. bind
 * finds both children inside a labeled block that shares one error exit, then builds the object
 * around the cast root.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.views.TagContainerLayout;

public final class ItemFeedImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final TagContainerLayout tagContainer;

    public ItemFeedImageBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView imageView,
            @NonNull TagContainerLayout tagContainer) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by a numeric resource ID. The parent supplies layout parameters, and
        // attaching happens only through addView below.
        View root = inflater.inflate(2131558843, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedImageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its ID into id and breaks out on a miss. The throw after the
        // block then reports whichever of the two views was missing first.
        missingId: {
            id = 2131362631;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364174;
            TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both children are found, so a wrong
            // root type surfaces as ClassCastException at this point.
            return new ItemFeedImageBinding((RelativeLayout) rootView, imageView, tagContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
