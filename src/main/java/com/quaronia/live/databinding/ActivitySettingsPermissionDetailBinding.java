/*
 * Binds a LinearLayout-rooted layout that holds a RecyclerView, a nested title bar and two text
 * views, and throws a NullPointerException when any of them is missing. inflate builds the tree
 * and calls bind, which looks up each child in order, wraps the title bar subtree in its own
 * TitlebarBinding, and only then constructs this object.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.live.R;

public final class ActivitySettingsPermissionDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding that TitlebarBinding.bind builds on the view found at its numeric id, so
     * the views of that subtree are reached through this object and not through fields here.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    /**
     * Separate from titlebar: found through the named title_bar constant and kept as a plain View,
     * with no nested binding.
     */
    @NonNull
    public final View titleBar;

    public ActivitySettingsPermissionDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar,
            @NonNull TextView titleText, @NonNull TextView descText, @NonNull View titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
        this.titleText = titleText;
        this.descText = descText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the addView below does the attaching, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558508, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsPermissionDetailBinding bind(@NonNull View rootView) {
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
            // The nested title bar is bound right after its view is found, so any failure inside
            // TitlebarBinding.bind surfaces before titleText is checked.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = 2131364638;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            TextView descText = ViewBindings.findChildViewById(rootView, R.id.desc_text);
            if (descText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.desc_text)));
            }
            View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
            if (titleBar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.title_bar)));
            }
            // The cast of the root to LinearLayout throws ClassCastException for any other root
            // type, and it is tried only after all five children have been found.
            return new ActivitySettingsPermissionDetailBinding((LinearLayout) rootView, recyclerView,
                    binding_titlebar, titleText, descText, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
