package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * The root is itself a RemoteDraweeView. getRoot returns the current, non-final rootView field.
 */
public final class ViewstubGiftTipsGuideBinding implements ViewBinding {
  @NonNull
  public RemoteDraweeView rootView;

  @Override
  @NonNull
  public RemoteDraweeView getRoot() {
    return rootView;
  }
}
