/*
 * Gives typed access to the item_my_sign_center layout: a RelativeLayout root with two plain
 * Views, an ImageView and a TextView. Both inflate overloads end in bind, which resolves the four
 * children through nested checks and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemMySignCenterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView signText;

    public ItemMySignCenterBinding(@NonNull RelativeLayout rootView, @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull ImageView icon, @NonNull TextView signText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.signText = signText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemMySignCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMySignCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind gets the layout root. The parent only supplies
        // layout params, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_my_sign_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemMySignCenterBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each nested check assigns id before its lookup, and any null falls through to the throw
        // below with that id. If both dividers resolve but icon does not, id holds icon's id and
        // signText is never looked up.
        id = 2131362176;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider != null) {
            id = 2131362177;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider != null) {
                id = 2131362979;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = 2131364769;
                    TextView signText = ViewBindings.findChildViewById(rootView, id);
                    if (signText != null) {
                        // Reached only at the innermost level, when all four views exist; the root
                        // must be a RelativeLayout for the cast.
                        return new ItemMySignCenterBinding((RelativeLayout) rootView, topDivider, bottomDivider, icon, signText);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
