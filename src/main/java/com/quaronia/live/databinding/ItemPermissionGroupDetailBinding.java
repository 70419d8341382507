/*
 * Gives typed access to the RelativeLayout root and two TextView children of the
 * item_permission_group_detail layout. Both inflate overloads build the view tree, attach it to a
 * parent only when asked, and pass the root to bind. bind looks up the two children by hard-coded
 * id, in order, and throws a NullPointerException naming the first one it cannot find. A binding
 * returned by bind or inflate therefore holds all three views.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPermissionGroupDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Stores the views as given and checks nothing, so a caller using this constructor directly
     * must supply non-null views of the right layout itself.
     */
    public ItemPermissionGroupDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPermissionGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the inflated root rather
        // than the parent, and bind receives the layout's own root. The parent, if given, still
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.item_permission_group_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPermissionGroupDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The lookups run firstTextView, then secondTextView, so when both are missing the error
        // names only the first.
        missingId: {
            id = 2131364639;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131364808;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemPermissionGroupDetailBinding((RelativeLayout) rootView,
                firstTextView, secondTextView);
        }
        // id still holds the value from the lookup that failed, so the message names that view's
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
