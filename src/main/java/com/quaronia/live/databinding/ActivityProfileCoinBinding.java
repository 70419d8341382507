package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityProfileCoinBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  /**
   * Returns rootView as currently assigned. Nothing in this class sets it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
