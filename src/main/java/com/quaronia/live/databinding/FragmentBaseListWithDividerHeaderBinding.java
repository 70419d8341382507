/*
 * Wraps the RelativeLayout root of R.layout.fragment_base_list_with_divider_header in a binding
 * that holds only that root. inflate builds the tree unattached, adds it to the parent on request,
 * and passes it to bind, which null-checks, casts and stores it for getRoot. No child view is
 * looked up.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class FragmentBaseListWithDividerHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private FragmentBaseListWithDividerHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseListWithDividerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseListWithDividerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves layout params at this step; with attachToParent true, addView
        // below needs it to be non-null.
        View root = inflater.inflate(R.layout.fragment_base_list_with_divider_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseListWithDividerHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RelativeLayout fails here with ClassCastException.
        return new FragmentBaseListWithDividerHeaderBinding((RelativeLayout) rootView);
    }
}
