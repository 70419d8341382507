package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentLanguageConfigBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  /**
   * Returns the current value of the public, non-final rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
