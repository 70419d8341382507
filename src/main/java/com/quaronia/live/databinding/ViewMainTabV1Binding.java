/*
 * Gives typed access to a RelativeLayout-rooted tab made of a divider, two text views, a notice
 * view and a further text view. inflate builds the tree and passes it to bind, or bind runs on an
 * existing tree. bind checks all five children and throws on the first one absent, using two
 * styles of lookup described below.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.live.R;

public final class ViewMainTabV1Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView badgeText;

    @NonNull
    public final View newNotice;

    @NonNull
    public final TextView tabRed;

    public ViewMainTabV1Binding(@NonNull RelativeLayout rootLayout, @NonNull View dividerView,
            @NonNull TextView titleText, @NonNull TextView badgeText, @NonNull View newNotice, @NonNull TextView tabRed) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.newNotice = newNotice;
        this.tabRed = tabRed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMainTabV1Binding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching is left to addView, which needs a non-null
        // parent when attachToParent is true.
        View root = layoutInflater.inflate(2131559227, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainTabV1Binding bind(@NonNull View rootView) {
        // The first three lookups share this id variable and the single throw at the end, which
        // reports whichever of them is missing.
        int id = 2131363536;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = 2131364168;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131364810;
                TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                if (badgeText != null) {
                    // The last two lookups use R.id constants and throw their own exceptions on
                    // the spot, so id is not updated for them and the shared throw at the end
                    // never covers them.
                    View newNotice = ViewBindings.findChildViewById(rootView, R.id.new_notice);
                    if (newNotice == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(R.id.new_notice)));
                    }
                    TextView tabRed = ViewBindings.findChildViewById(rootView, R.id.tab_red);
                    if (tabRed == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(R.id.tab_red)));
                    }
                    // The root has to be a RelativeLayout, or this cast throws ClassCastException
                    // after all five children were found.
                    return new ViewMainTabV1Binding((RelativeLayout) rootView, dividerView,
                            titleText,
                            badgeText, newNotice, tabRed);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
