/*
 * Binds the fragment_live_wish_gift_list layout's page indicator, view pager, two text views and a
 * top line to final fields. inflate creates the layout and hands its root to bind. bind resolves
 * every view through one labeled block, so any missing id ends in the shared NullPointerException
 * that names it.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.ui.FixedViewPager;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentLiveWishGiftListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecycleBlockIndicator pageIndicator;

  @NonNull
  public final FixedViewPager pageViewpager;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topLine;

  public FragmentLiveWishGiftListBinding(@NonNull FrameLayout rootView,
      @NonNull RecycleBlockIndicator pageIndicator, @NonNull FixedViewPager pageViewpager,
      @NonNull TextView confirmText, @NonNull TextView titleText, @NonNull View topLine) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.pageViewpager = pageViewpager;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentLiveWishGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveWishGiftListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The view is attached by the explicit addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_wish_gift_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentLiveWishGiftListBinding bind(@NonNull View rootView) {
    int id;
    // No lookup here throws in place. id always holds the id of the latest attempt, so the error
    // code after the block names the missing view; for example, a missing page_viewpager reports
    // R.id.page_viewpager.
    missingId: {
      id = R.id.page_indicator;
      RecycleBlockIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.page_viewpager;
      FixedViewPager pageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pageViewpager == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed; a root of another type
      // throws ClassCastException.
      return new FragmentLiveWishGiftListBinding((FrameLayout) rootView, pageIndicator,
          pageViewpager, confirmText, titleText, topLine);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
