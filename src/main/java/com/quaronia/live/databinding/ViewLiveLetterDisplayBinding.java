package com.quaronia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootView as-is, null until something assigns it.
 */
public final class ViewLiveLetterDisplayBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
