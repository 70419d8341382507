package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.views.CommonCroutonContainer_;

public final class ViewstubCommoncroutoncontainerBinding implements ViewBinding {
  @NonNull
  public CommonCroutonContainer_ rootView;

  /**
   * The narrower return type lets callers use the CommonCroutonContainer_ root without a cast.
   */
  @Override
  @NonNull
  public CommonCroutonContainer_ getRoot() {
    return rootView;
  }
}
