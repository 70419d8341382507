/*
 * Binds a LinearLayout root and three required children, one ImageView and two TextViews, into
 * public final fields. inflate builds the view from a fixed layout id and passes it to bind. bind
 * searches for each child in a fixed order and either builds the binding or throws, naming the
 * first child it could not find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveSuperNewStarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Public, so a binding can also be built from views already in hand without any lookup.
     */
    public LiveSuperNewStarBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static LiveSuperNewStarBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null, control
        // falls through to the throw with id still set, so the message names that child; if the
        // image is found but the first text view is not, the message carries the second id's
        // resource name.
        int id;
        id = 2131362992;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = 2131364617;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView != null) {
                id = 2131364787;
                TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                if (secondTextView != null) {
                    return new LiveSuperNewStarBinding(
                            (LinearLayout) rootView,
                            imageView,
                            firstTextView,
                            secondTextView
                    );
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LiveSuperNewStarBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false keeps the inflated root as the value handed to bind, while a
        // non-null parent still supplies layout params.
        View view = layoutInflater.inflate(2131558953, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
