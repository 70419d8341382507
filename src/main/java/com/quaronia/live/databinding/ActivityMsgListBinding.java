/*
 * Binds a small layout with a RelativeLayout root, a FrameLayout child and an included title bar.
 * For the title bar, bind finds the included view by id and wraps it in its own TitlebarBinding.
 * That nested binding is stored rather than the raw view, so title bar children are reached
 * through titlebar. A missing child makes bind throw with the id's resource name.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMsgListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding, not a view; its root is the included view found by id in bind.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  public ActivityMsgListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull TitlebarBinding titlebar) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558470, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131362503;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131364269;
      // Looked up as a plain View, since only its presence matters here; TitlebarBinding.bind
      // resolves its contents.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this bind unchanged, so a problem
      // inside the included layout also prevents this binding from being built.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root is cast only after both children are resolved; a non-RelativeLayout root fails
      // here with ClassCastException.
      return new ActivityMsgListBinding((RelativeLayout) rootView, frameLayout, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
