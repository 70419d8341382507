package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a layout with a button, a list, an included titlebar and two text views. The titlebar is
 * held as a nested binding, not as a view.
 */
public final class FragmentCancellationReasonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    public FragmentCancellationReasonBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
            @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar,
            @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Views are checked in ascending id order. The first absent one ends the search and is
     * reported by resource name in a NullPointerException.
     */
    @NonNull
    public static FragmentCancellationReasonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = 2131362048;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363986;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364269;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Any exception thrown by TitlebarBinding.bind propagates from here, before textView
            // and textView2 are checked.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = 2131364831;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364837;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, only after all
            // children were found.
            return new FragmentCancellationReasonBinding((RelativeLayout) rootView, button,
                    recyclerView, binding_titlebar, textView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
