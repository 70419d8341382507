package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;

public final class ViewMainEmojiPanelBinding implements ViewBinding {
  @NonNull
  public KPSwitchPanelFrameLayout rootView;

  /**
   * The narrower return type lets callers use the KPSwitchPanelFrameLayout root without a cast.
   */
  @Override
  @NonNull
  public KPSwitchPanelFrameLayout getRoot() {
    return rootView;
  }
}
