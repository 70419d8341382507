/*
 * Binds a layout whose root is a single TextView, so the binding wraps only that view. The short
 * inflate passes a null parent and false to the long one. The long one inflates, attaches to
 * parent on request and calls bind, which throws for a null root and casts any other view to
 * TextView.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewstubTxtSpreadBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private ViewstubTxtSpreadBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubTxtSpreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubTxtSpreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the TextView root itself; attaching is done by
        // addView below, which needs parent to be non-null when the flag is set.
        View root = inflater.inflate(R.layout.viewstub_txt_spread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubTxtSpreadBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a TextView.
        return new ViewstubTxtSpreadBinding((TextView) rootView);
    }
}
