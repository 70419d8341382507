package com.quaronia.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewstubSignatureChangeGuideBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * The narrower return type lets callers use the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
