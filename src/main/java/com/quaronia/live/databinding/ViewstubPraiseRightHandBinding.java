/*
 * Holds the FrameLayout root of an inflated layout and exposes no child views. The one-argument
 * inflate delegates with a null parent and no attaching. The three-argument inflate inflates,
 * optionally adds the root to parent and passes it to bind, which throws on null and casts it to
 * FrameLayout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewstubPraiseRightHandBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ViewstubPraiseRightHandBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubPraiseRightHandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubPraiseRightHandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the inflater return the root itself; attaching is left to
        // addView below, which requires a non-null parent whenever the flag is true.
        View root = inflater.inflate(R.layout.viewstub_praise_right_hand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubPraiseRightHandBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a FrameLayout.
        return new ViewstubPraiseRightHandBinding((FrameLayout) rootView);
    }
}
