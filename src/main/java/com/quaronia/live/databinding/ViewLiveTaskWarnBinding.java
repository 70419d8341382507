/*
 * Gives typed access to a layout whose root is a LinearLayout holding a content container and two
 * text views. Callers either use inflate, which builds the tree and hands it to bind, or call bind
 * on a tree they already have. bind finds each child by id under the root and returns a binding
 * only when all three exist; otherwise it throws and names the missing id.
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

public final class ViewLiveTaskWarnBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ViewLiveTaskWarnBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout,
                                    @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewLiveTaskWarnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that parent type, while false
        // leaves attaching to the addView below; attachToParent true with a null parent makes
        // addView throw NullPointerException.
        View root = layoutInflater.inflate(2131559223, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveTaskWarnBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one returns null the single throw at the
        // end reports the id that failed, e.g. a missing title view leaves id at the second value.
        int id = 2131363128;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = 2131364400;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131364790;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root itself must be a LinearLayout, or this cast throws
                    // ClassCastException even though all three children were found.
                    return new ViewLiveTaskWarnBinding((LinearLayout) rootView, contentLayout, titleText,
                            subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
