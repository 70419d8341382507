/*
 * Gives typed access to a LinearLayout-rooted header with a remote image and two text views.
 * inflate builds the tree from its layout resource and passes it to bind, which can also be called
 * directly on an existing tree. bind looks the three children up in a fixed order and builds the
 * binding only when every lookup succeeds, otherwise it throws with the resource name of the first
 * one missing.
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

import com.quaronia.common.image.RemoteDraweeView;

public final class ViewLiveUserMedalListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RemoteDraweeView medalIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView levelText;

    public ViewLiveUserMedalListHeaderBinding(@NonNull LinearLayout rootLayout,
            @NonNull RemoteDraweeView medalIcon, @NonNull TextView nameText,
            @NonNull TextView levelText) {
        this.rootLayout = rootLayout;
        this.medalIcon = medalIcon;
        this.nameText = nameText;
        this.levelText = levelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewLiveUserMedalListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can make matching layout params; attaching
        // happens through addView, which needs a non-null parent whenever attachToParent is true.
        View root = layoutInflater.inflate(2131559224, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveUserMedalListHeaderBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so the throw after the nested checks names exactly
        // the view that was absent; if the name view is missing, id still holds the second value
        // when the exception is built.
        int id = 2131362796;
        RemoteDraweeView medalIcon = ViewBindings.findChildViewById(rootView, id);
        if (medalIcon != null) {
            id = 2131364575;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = 2131364861;
                TextView levelText = ViewBindings.findChildViewById(rootView, id);
                if (levelText != null) {
                    // A root of any type other than LinearLayout makes this cast throw
                    // ClassCastException.
                    return new ViewLiveUserMedalListHeaderBinding((LinearLayout) rootView,
                            medalIcon, nameText,
                            levelText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
