package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

/**
 * Holds an icon ImageView and a text TextView under a LinearLayout root.
 */
public final class ItemYoungDescribeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public static ItemYoungDescribeBinding bind(@NonNull View view) {
        // The icon is looked up first, so when both children are absent the exception names icon,
        // not text.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                // Casting the root last means a missing child is reported before a wrong root
                // type.
                return new ItemYoungDescribeBinding((LinearLayout) view, imageView, textView);
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.text)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.icon)));
    }

    public ItemYoungDescribeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
