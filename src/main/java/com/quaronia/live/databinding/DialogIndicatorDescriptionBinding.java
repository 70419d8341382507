/*
 * Binds the dialog_indicator_description layout, a RelativeLayout root with one required ImageView
 * and one required TextView. The inflate overloads feed their root into bind, which checks the
 * image first and the text second. It throws NullPointerException naming the first ID it fails to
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

public final class DialogIndicatorDescriptionBinding implements ViewBinding {
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView indicatorIcon;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * The parameter order is root, image, text; bind passes the views in that order, and nothing
     * here checks them.
     */
    public DialogIndicatorDescriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.indicatorIcon = imageView;
        this.descriptionText = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogIndicatorDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIndicatorDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_indicator_description, parent, false);
        // Attaching is done by hand after inflating with attach set to false, so the method
        // returns this layout's root rather than parent. parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogIndicatorDescriptionBinding bind(@NonNull View rootView) {
        int i;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362826);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364853);
            if (textView != null) {
                return new DialogIndicatorDescriptionBinding((RelativeLayout) rootView, imageView, textView);
            }
            // Reached when the image was found but the text was not, so the message names the text
            // view's ID.
            i = 2131364853;
        } else {
            i = 2131362826;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
