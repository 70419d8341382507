/*
 * Gives typed access to a RelativeLayout-rooted item with a compat text view, an icon frame, a
 * square image and two text views. inflate builds the tree and passes it to bind, which may also
 * be called on a tree built elsewhere. bind looks the five children up in nested order and throws
 * with the first missing id, and it fills one extra field with the root itself.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;

public final class ViewMedalItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final FrameLayout iconFrame;
    @NonNull
    public final SquareDraweeView iconImage;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ViewMedalItemBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatTextView nameText, @NonNull FrameLayout iconFrame,
            @NonNull SquareDraweeView iconImage, @NonNull RelativeLayout rowLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.iconFrame = iconFrame;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMedalItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only reads parent for layout params; attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(2131559230, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMedalItemBinding bind(@NonNull View rootView) {
        // Each lookup first sets id, so whichever lookup returns null leaves its own id for the
        // throw at the end; a missing icon frame, for example, leaves the second value.
        int id = 2131362099;
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = 2131362448;
            FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame != null) {
                id = 2131362904;
                SquareDraweeView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    // rowLayout is the root cast to RelativeLayout rather than a found child, so
                    // it and rootLayout are the same object; id is not changed by this step, and a
                    // root of another type throws ClassCastException here.
                    RelativeLayout rowLayout = (RelativeLayout) rootView;
                    id = 2131364437;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = 2131364577;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            return new ViewMedalItemBinding((RelativeLayout) rootView, nameText,
                                    iconFrame,
                                    iconImage, rowLayout, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups fails; getResourceName turns the id into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
