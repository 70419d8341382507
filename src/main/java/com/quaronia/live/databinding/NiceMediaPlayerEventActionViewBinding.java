package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NiceMediaPlayerEventActionViewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  /**
   * The narrower return type lets callers use the RelativeLayout root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
