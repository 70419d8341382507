package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

/**
 * The root is itself a ShimmerFrameLayout. getRoot returns the current, non-final rootView field
 * value.
 */
public final class ViewstubShimmerFrameLayoutBoldBinding implements ViewBinding {
  @NonNull
  public ShimmerFrameLayout rootView;

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }
}
