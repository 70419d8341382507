package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewChatByPhotoBottomBinding implements ViewBinding {
  @NonNull
  public android.view.View rootView;

  /**
   * The root is typed only as View, so layout-specific calls need a cast.
   */
  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }
}
