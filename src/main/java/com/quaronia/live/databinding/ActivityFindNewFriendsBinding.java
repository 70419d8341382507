/*
 * Binds the find-new-friends layout: a FrameLayout root holding a RecyclerView and an included
 * title bar. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id and either returns a binding holding all of them or throws, naming the first id it could not
 * find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ActivityFindNewFriendsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitlebarBinding titlebar;

    private ActivityFindNewFriendsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TitlebarBinding titlebar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFindNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root takes its layout params from parent without being
        // added to it; when attachToParent is true, parent must be non-null, since addView is then
        // called on it directly.
        View root = inflater.inflate(R.layout.activity_find_new_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindNewFriendsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // A break out of this block skips the return and falls through to the exception below.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (_recyclerView == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View _titlebar = ViewBindings.findChildViewById(rootView, id);
            if (_titlebar == null) {
                break missingId;
            }
            // The title bar is an included layout, so its own views are found by its binding.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(_titlebar);

            // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
            return new ActivityFindNewFriendsBinding((FrameLayout) rootView, _recyclerView, binding_titlebar);
        }
        // getResourceName gives the full name, such as com.quaronia.live:id/titlebar, so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
