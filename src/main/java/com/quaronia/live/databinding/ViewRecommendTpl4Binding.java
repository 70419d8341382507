/*
 * Wraps the LinearLayout root of R.layout.view_recommend_tpl4 with no references to its children.
 * inflate hands the inflated root to bind, which null-checks and casts it.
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

public final class ViewRecommendTpl4Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ViewRecommendTpl4Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendTpl4Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendTpl4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_recommend_tpl4, parent, false);
        // Attaches only on request, and a true attachToParent demands a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendTpl4Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is any type other than LinearLayout.
        return new ViewRecommendTpl4Binding((LinearLayout) rootView);
    }
}
