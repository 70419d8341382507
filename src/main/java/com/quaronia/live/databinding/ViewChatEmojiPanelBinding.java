/*
 * Binds the view_chat_emoji_panel layout, whose FrameLayout root doubles as the emoji container,
 * so no child lookup takes place.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewChatEmojiPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, filled by casting the root.
   */
  @NonNull
  public final FrameLayout emojiContainer;

  public ViewChatEmojiPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emojiContainer) {
    this.rootView = rootView;
    this.emojiContainer = emojiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_emoji_panel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatEmojiPanelBinding bind(@NonNull View rootView) {
    // Checked before the casts, since casting null would succeed and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout emojiContainer = (FrameLayout) rootView;

    return new ViewChatEmojiPanelBinding((FrameLayout) rootView, emojiContainer);
  }
}
