package com.quaronia.live.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a bare ImageView, so there are no children to bind.
 */
public final class ViewLiveTabGuideBinding implements ViewBinding {

  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
