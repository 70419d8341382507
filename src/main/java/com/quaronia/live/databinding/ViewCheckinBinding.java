/*
 * Wraps the check-in layout, whose root is a LinearLayout that is exposed both as the binding root
 * and as contentLayout. inflate builds the view and hands it to bind, which creates the binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewCheckinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout rootView;

    public ViewCheckinBinding(@NonNull LinearLayout linearLayout,
                              @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contentLayout = linearLayout2;
    }

    @NonNull
    public static ViewCheckinBinding bind(@NonNull View view) {
        if (view != null) {
            // The root itself serves as contentLayout, so both fields hold the same LinearLayout.
            // A root of any other type fails this cast with ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            return new ViewCheckinBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewCheckinBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach set to false lets the parent shape the root's layout
        // params without adding it. When z is true the root is then added by hand, so viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_checkin, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
