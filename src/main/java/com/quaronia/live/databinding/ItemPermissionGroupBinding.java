/*
 * Gives typed access to the RecyclerView and the title TextView in the item_permission_group
 * layout, whose root is a FrameLayout. inflate creates the tree and passes it to bind. bind looks
 * up recycler_view, then title, and builds the binding only when both are found.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ItemPermissionGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Only looked up here; this class sets no adapter or layout manager, so the caller must supply
     * them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private ItemPermissionGroupBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root itself comes back; a non-null parent is
        // needed only when attachToParent is true, for addView.
        View root = inflater.inflate(R.layout.item_permission_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPermissionGroupBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (_recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView _title = ViewBindings.findChildViewById(rootView, id);
            if (_title == null) {
                break missingId;
            }

            return new ItemPermissionGroupBinding((FrameLayout) rootView, _recyclerView, _title);
        }
        // If recycler_view is present but title is not, id is still R.id.title here and the
        // exception names title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
