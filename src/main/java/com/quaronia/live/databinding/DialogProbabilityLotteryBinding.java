/*
 * Binds the dialog_probability_lottery layout, a FrameLayout root with a single required
 * ScrollableViewPager child. inflate hands the inflated root to bind, which looks up the pager and
 * either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.ScrollableViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogProbabilityLotteryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScrollableViewPager viewPager;

  public DialogProbabilityLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogProbabilityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent only if attachToParent is true.
     */
    @NonNull
    public static DialogProbabilityLotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_probability_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Uses the same labelled-block pattern as the larger bindings, although it performs only one
   * lookup.
   */
  @NonNull
  public static DialogProbabilityLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the pager is absent, the throw after the block can
      // name it.
      id = 2131365027;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after the pager has
      // been found.
      return new DialogProbabilityLotteryBinding((FrameLayout) rootView, viewPager);
    }
    // Reached only when the pager lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
