package com.quaronia.live.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NoDataTipLayoutBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  /**
   * The narrower return type lets callers use the TextView root without a cast.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
