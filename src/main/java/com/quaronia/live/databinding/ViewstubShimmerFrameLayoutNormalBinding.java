/*
 * Binds a layout whose root is the project's ShimmerFrameLayout, with no child fields. The
 * one-argument inflate delegates with a null parent and no attaching. The three-argument inflate
 * inflates, optionally adds the root to parent and hands it to bind, which rejects null and casts
 * the root to ShimmerFrameLayout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

public final class ViewstubShimmerFrameLayoutNormalBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootView;

    private ViewstubShimmerFrameLayoutNormalBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubShimmerFrameLayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubShimmerFrameLayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves attaching to the addView call below, so the returned view is always the
        // layout root; that call throws NullPointerException if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(R.layout.viewstub_shimmer_frame_layout_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubShimmerFrameLayoutNormalBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is any class other than
        // ShimmerFrameLayout.
        return new ViewstubShimmerFrameLayoutNormalBinding((ShimmerFrameLayout) rootView);
    }
}
