/*
 * Wraps the RelativeLayout root of R.layout.fragment_cancellation_verify in a binding with no
 * child fields. Both inflate overloads pass the new tree to bind, which rejects null, casts the
 * view and stores it for getRoot. Without child lookups, only a null view or a root of another
 * class makes bind fail.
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

public final class FragmentCancellationVerifyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private FragmentCancellationVerifyBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only resolves layout params here; with attachToParent true, addView below
        // needs it to be non-null.
        View root = inflater.inflate(R.layout.fragment_cancellation_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCancellationVerifyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root other than a RelativeLayout fails here with ClassCastException.
        return new FragmentCancellationVerifyBinding((RelativeLayout) rootView);
    }
}
