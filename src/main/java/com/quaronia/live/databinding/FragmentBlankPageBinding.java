/*
 * Wraps the LinearLayout root of R.layout.fragment_blank_page in a binding that holds only that
 * root. Both inflate overloads pass the new tree to bind, which null-checks it, casts it and
 * stores it for getRoot. With no child lookups, a null view or a root of another class are the
 * only failures.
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

public final class FragmentBlankPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private FragmentBlankPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlankPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlankPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; addView below attaches the view and
        // needs that parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_blank_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlankPageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new FragmentBlankPageBinding((LinearLayout) rootView);
    }
}
