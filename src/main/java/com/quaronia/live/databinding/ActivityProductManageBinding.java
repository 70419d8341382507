/*
 * Wraps an inflated layout holding a TabLayout, a nested title bar and a FixedViewPager, and
 * exposes them as typed fields. Both inflate overloads end in bind. bind finds the three children
 * in order, stops at the first one that is missing, and throws with that id's resource name, so a
 * returned instance never holds a null view.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.ui.FixedViewPager;

public final class ActivityProductManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Stores the references unchecked; bind is the path that ensures they are all present.
   */
  public ActivityProductManageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitlebarBinding titlebar, @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titlebar = titlebar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(2131558488, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and falls to the throw; if, say, no pager is found, id holds the
    // third id when the message is built.
    missingId: {
      id = 2131364166;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364269;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Only the nested binding made from the title bar view is kept, not the view itself.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = 2131365007;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityProductManageBinding((LinearLayout) rootView, tabLayout, binding_titlebar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
