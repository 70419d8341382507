/*
 * Gives typed access to a LinearLayout-rooted tip made of a text view and two plain views, with
 * the root exposed again as contentLayout. inflate builds the tree and passes it to bind; bind can
 * also run on an existing tree. bind casts the root, then looks up three children in nested order
 * and throws with the first missing id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMedalListTipsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    public ViewMedalListTipsBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMedalListTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; attaching needs a non-null parent because it goes
        // through addView.
        View root = layoutInflater.inflate(2131559231, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMedalListTipsBinding bind(@NonNull View rootView) {
        // The root is cast here before any lookup, so a root of another type throws
        // ClassCastException at once, and contentLayout ends up the same object as rootLayout.
        LinearLayout contentLayout = (LinearLayout) rootView;
        // id tracks the lookup in progress so the throw at the end names the missing view; if only
        // the last view is absent, id holds the third value.
        int id = 2131364836;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = 2131365018;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider != null) {
                id = 2131365030;
                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                if (bottomDivider != null) {
                    return new ViewMedalListTipsBinding((LinearLayout) rootView, contentLayout,
                            titleText,
                            topDivider, bottomDivider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
