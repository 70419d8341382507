package com.quaronia.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentLiveShopListBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * Returns the current value of the public, non-final rootView field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
