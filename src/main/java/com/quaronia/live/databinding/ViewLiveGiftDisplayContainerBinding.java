package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is null until set; getRoot does not check it.
 */
public final class ViewLiveGiftDisplayContainerBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
