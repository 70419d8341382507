package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.SquareDraweeView;

/**
 * The root is itself a SquareDraweeView. getRoot returns the current, non-final rootView field.
 */
public final class ViewstubImgAvatarForAdUserBinding implements ViewBinding {
  @NonNull
  public SquareDraweeView rootView;

  @Override
  @NonNull
  public SquareDraweeView getRoot() {
    return rootView;
  }
}
