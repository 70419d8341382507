/*
 * Binds a layout whose root is a LinearLayout and keeps four descendant views found by id: three
 * text views and one RemoteDraweeView. Either inflate overload builds the tree and passes its root
 * to bind. bind looks the views up in order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ViewPropTableItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RemoteDraweeView image;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    public ViewPropTableItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView titleText,
        @NonNull RemoteDraweeView image,
        @NonNull TextView priceText,
        @NonNull TextView countText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.image = image;
        this.priceText = priceText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ViewPropTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPropTableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params here; attachment happens in the next
        // step.
        View root = inflater.inflate(R.layout.view_prop_table_item, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewPropTableItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves id on the failed lookup. For example, if priceText is absent, id is
        // 2131364710 and the exception names that resource.
        missingId: {
            id = 2131364595;
            // Lookups run in field order, so when several views are missing only the first is
            // reported.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364646;
            RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131364710;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131364864;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new ViewPropTableItemBinding((LinearLayout) rootView, titleText, image,
                    priceText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
