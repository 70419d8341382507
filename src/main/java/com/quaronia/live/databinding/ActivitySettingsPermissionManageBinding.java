/*
 * Binds a LinearLayout-rooted layout made of a RecyclerView and a title bar, using the same flow
 * as the other bindings here: find each view in order and fail on the first one missing. It looks
 * up the list and the title bar at the same numeric ids as the permission detail binding, so each
 * of those layouts must keep those children under exactly those ids.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.live.R;

public final class ActivitySettingsPermissionManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding over the subtree found at the numeric title bar id; titleBar below is a
     * separate lookup, by name, kept as a plain View.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final View titleBar;

    public ActivitySettingsPermissionManageBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar, @NonNull View titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsPermissionManageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsPermissionManageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attaching is requested, it goes through addView on a
        // parent that must then be non-null.
        View root = inflater.inflate(2131558509, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsPermissionManageBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first required view that was not found.
        int id;
        missingId: {
            id = 2131363795;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364269;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Created before titleBar is checked, so any failure inside the nested subtree is
            // raised first.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
            if (titleBar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.title_bar)));
            }
            // Casting the root to LinearLayout comes last, so a root of another class passes every
            // lookup and then throws ClassCastException here.
            return new ActivitySettingsPermissionManageBinding((LinearLayout) rootView,
                    recyclerView, binding_titlebar, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
