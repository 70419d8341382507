/*
 * Holds the RelativeLayout root of personal_tag_guide_view; no child views are bound. The inflate
 * overloads create the tree and both end in bind, which null-checks and casts the root before
 * building the binding.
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

public final class PersonalTagGuideViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private PersonalTagGuideViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalTagGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalTagGuideViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_tag_guide_view, parent, false);
        if (attachToParent) {
            // addView runs before bind, so an exception from bind would leave the root already
            // inside parent; on this path bind can fail only on a wrong root type.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalTagGuideViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PersonalTagGuideViewBinding((RelativeLayout) rootView);
    }
}
