/*
 * Binds the item_city_letter layout, a RelativeLayout root that holds one letter TextView, in the
 * same way as the city row binding. A caller inflates through either inflate overload, which both
 * finish in bind, or passes an existing root to bind. bind fails fast if the letter view is
 * missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemCityLetterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView letterText;

    public ItemCityLetterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout,
            @NonNull TextView letterText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.letterText = letterText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemCityLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout parameters until a caller adds
        // it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCityLetterBinding bind(@NonNull View rootView) {
        // The root view doubles as the container layout
        final RelativeLayout containerLayout = (RelativeLayout) rootView;

        // This is the only required child. A missing view becomes a NullPointerException whose
        // message names the resource, so the failure points straight at the layout file.
        final TextView letterText = ViewBindings.findChildViewById(rootView, 2131364534);
        if (letterText == null) {
            final String missingId = rootView.getResources().getResourceName(2131364534);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same cast root fills both the rootView and the containerLayout slots, so the two
        // fields refer to one object.
        return new ItemCityLetterBinding(containerLayout, containerLayout, letterText);
    }
}
