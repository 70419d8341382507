package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a RelativeLayout root with one tip text. contentLayout is the same object as
 * rootView.
 */
public final class ViewEmptyTextTipBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tipText;

    public ViewEmptyTextTipBinding(@NonNull RelativeLayout relativeLayout,
                                   @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.tipText = textView;
        this.contentLayout = relativeLayout2;
    }

    @NonNull
    public static ViewEmptyTextTipBinding bind(@NonNull View view) {
        // This is the only child lookup. There is no inflate helper here, so callers pass an
        // already inflated view.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362374);
        if (textView != null) {
            // The root cast runs only after tipText is found.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            return new ViewEmptyTextTipBinding(relativeLayout, textView, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362374)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
