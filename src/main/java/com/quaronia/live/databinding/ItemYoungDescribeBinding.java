/*
 * Gives typed access to the item_young_describe layout: a LinearLayout root, an ImageView icon and
 * two TextViews, text and description_text. Inflating ends in bind, which checks the children in
 * that order and throws a NullPointerException with the resource name of the first one missing, so
 * a binding it returns has every field set.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemYoungDescribeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView descriptionText;


    @NonNull
    public static ItemYoungDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYoungDescribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation so the method returns the layout's root; with
        // attach set the inflater would return the parent.
        View root = inflater.inflate(R.layout.item_young_describe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemYoungDescribeBinding bind(@NonNull View view) {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                // The generic return type infers the TextView cast here; a view of another type
                // under this ID throws ClassCastException.
                TextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
                if (descriptionText == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.description_text)));
                }
                // The order of arguments follows the constructor: root, icon, text, description.
                return new ItemYoungDescribeBinding((LinearLayout) view, imageView, textView, descriptionText);
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.text)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.icon)));
    }

    /**
     * Public, so callers can also build a binding from views they already hold, without the
     * lookups bind performs.
     */
    public ItemYoungDescribeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.text = text;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
