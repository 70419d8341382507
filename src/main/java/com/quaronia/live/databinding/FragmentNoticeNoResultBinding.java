/*
 * Wraps the LinearLayout root of the fragment_notice_no_result layout; both inflate paths end in
 * bind, and getRoot is its only accessor.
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

public final class FragmentNoticeNoResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private FragmentNoticeNoResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoticeNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed for layout params while the inflater does not attach; addView does it on
     * request and needs a non-null parent.
     */
    @NonNull
    public static FragmentNoticeNoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notice_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when the view is null and ClassCastException when it is not a
     * LinearLayout.
     */
    @NonNull
    public static FragmentNoticeNoResultBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentNoticeNoResultBinding((LinearLayout) rootView);
    }
}
