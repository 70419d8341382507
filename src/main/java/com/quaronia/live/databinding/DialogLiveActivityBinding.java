/*
 * Binds the dialog_live_activity layout, a FrameLayout root holding one required RecyclerView.
 * inflate produces the root and passes it to bind, which performs the single lookup and either
 * builds the holder or throws.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogLiveActivityBinding implements ViewBinding {
    @NonNull
    public final RecyclerView activityList;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Public and unchecked, so the views match one inflated layout only when they come from bind
     * or from a caller that keeps that rule.
     */
    public DialogLiveActivityBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.activityList = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_activity, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogLiveActivityBinding bind(@NonNull View rootView) {
        // The lookup searches rootView's children, never rootView itself, and returns null when no
        // child has the ID.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363795);
        if (recyclerView != null) {
            return new DialogLiveActivityBinding((FrameLayout) rootView, recyclerView);
        }
        // Reached only when the list is missing; the same ID is resolved to its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363795)));
    }
}
