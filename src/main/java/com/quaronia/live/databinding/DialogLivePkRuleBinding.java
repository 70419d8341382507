package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLivePkRuleBinding implements ViewBinding {
    @NonNull
    public final ImageView ruleIcon;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final RelativeLayout rootView;

    public DialogLivePkRuleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.ruleIcon = imageView;
        this.ruleText = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the icon, then the text, and throws naming the first one missing.
     */
    @NonNull
    public static DialogLivePkRuleBinding bind(@NonNull View rootView) {
        int i;
        // The indicator description binding uses this same ID; each lookup is limited to its own
        // root, so the two never share a view.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362826);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364660);
            if (textView != null) {
                return new DialogLivePkRuleBinding((RelativeLayout) rootView, imageView, textView);
            }
            i = 2131364660;
        } else {
            i = 2131362826;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
