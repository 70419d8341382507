/*
 * Binds a LinearLayout root, an ImageView, a LinearLayout child and two TextViews. The root is
 * also exposed a second time as its own field. inflate creates the view from a layout id and hands
 * it to bind. bind searches for each child in order and throws for the first one it cannot find,
 * naming it from the id variable.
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

public final class LiveUserLevelIncomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout firstLayout;

    /**
     * Holds the root view itself, the same object as rootView, not a looked-up child.
     */
    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    public LiveUserLevelIncomeBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static LiveUserLevelIncomeBinding bind(@NonNull View rootView) {
        // id is set before each search, so when one returns null the throw below reports that
        // view; a missing firstLayout, for example, reports the second id.
        int id;
        id = 2131362890;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = 2131363276;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout != null) {
                // No lookup here: the root is cast and reused. A root that is not a LinearLayout
                // throws ClassCastException at this point, before the text views are searched. id
                // is left as it is.
                LinearLayout secondLayout = (LinearLayout) rootView;
                id = 2131364515;
                TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                if (firstTextView != null) {
                    id = 2131364535;
                    TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                    if (secondTextView != null) {
                        // secondLayout fills both the root and the fourth argument, so rootView
                        // and secondLayout refer to one object.
                        return new LiveUserLevelIncomeBinding(
                                secondLayout,
                                imageView,
                                firstLayout,
                                secondLayout,
                                firstTextView,
                                secondTextView
                        );
                    }
                }
            }
        }
        // Only reached from a null lookup; the cast step cannot land here.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LiveUserLevelIncomeBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is attached to parent after inflation so that bind receives the inflated root.
        View view = layoutInflater.inflate(2131558956, parent, false);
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
