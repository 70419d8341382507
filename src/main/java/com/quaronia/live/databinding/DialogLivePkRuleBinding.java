/*
 * Binds the dialog_live_pk_rule layout, a RelativeLayout root with an ImageView, a TextView and a
 * close ImageView, all of them required. bind looks them up in that order. A missing image or text
 * is recorded in i for one shared throw at the end. The close view throws on its own as soon as it
 * is found absent.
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

public final class DialogLivePkRuleBinding implements ViewBinding {
    @NonNull
    public final ImageView ruleIcon;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * bind passes imageView, textView and ivClose in that order, and they land in ruleIcon,
     * ruleText and ivClose.
     */
    public DialogLivePkRuleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ruleIcon = imageView;
        this.ruleText = textView;
        this.ivClose = ivClose;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogLivePkRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLivePkRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and attaches by hand, so parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_live_pk_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogLivePkRuleBinding bind(@NonNull View rootView) {
        int i;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362826);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364660);
            if (textView != null) {
                // Checked only after the image and text were found, so a layout missing all three
                // views reports the image's ID.
                ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
                if (ivClose == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(R.id.iv_close)));
                }
                return new DialogLivePkRuleBinding((RelativeLayout) rootView, imageView, textView, ivClose);
            }
            // The text is missing and the image is present, so the message names the text view's
            // ID.
            i = 2131364660;
        } else {
            i = 2131362826;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
