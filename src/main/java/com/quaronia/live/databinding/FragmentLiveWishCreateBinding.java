/*
 * Binds the views of the fragment_live_wish_create layout, whose root must be a FrameLayout, to
 * typed final fields. The inflate overloads inflate the layout, optionally append it to a parent
 * and pass the root to bind. bind looks up each child by id and throws NullPointerException naming
 * the first missing one before it constructs the binding.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.live.wish.LiveWishItemView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentLiveWishCreateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LiveWishItemView wishItemOne;

  @NonNull
  public final LiveWishItemView wishItemThree;

  @NonNull
  public final LiveWishItemView wishItemTwo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final LiveWishItemView wishLeft;

  /**
   * Only stores the references. Four LiveWishItemView and four TextView parameters share types, so
   * argument order is the only thing tying each view to its field.
   */
  public FragmentLiveWishCreateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LiveWishItemView wishItemOne, @NonNull LiveWishItemView wishItemThree,
      @NonNull LiveWishItemView wishItemTwo, @NonNull TextView tvConfirm, @NonNull LiveWishItemView wishLeft) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.wishItemOne = wishItemOne;
    this.wishItemThree = wishItemThree;
    this.wishItemTwo = wishItemTwo;
    this.tvConfirm = tvConfirm;
    this.wishLeft = wishLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentLiveWishCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveWishCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false builds LayoutParams from the parent. Attachment happens only
        // through the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_wish_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentLiveWishCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups from confirm_text through wish_item_two break to the shared error code with id
    // naming the failing view; for example, a missing title_text leaves id equal to
    // R.id.title_text.
    missingId: {
      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wish_item_one;
      LiveWishItemView wishItemOne = ViewBindings.findChildViewById(rootView, id);
      if (wishItemOne == null) {
        break missingId;
      }

      id = R.id.wish_item_three;
      LiveWishItemView wishItemThree = ViewBindings.findChildViewById(rootView, id);
      if (wishItemThree == null) {
        break missingId;
      }

      id = R.id.wish_item_two;
      LiveWishItemView wishItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (wishItemTwo == null) {
        break missingId;
      }

      // tv_confirm and wish_left throw in place with their own ids, giving the same message text,
      // while id stays at R.id.wish_item_two.
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_confirm)));
      }
      LiveWishItemView wishLeft = ViewBindings.findChildViewById(rootView, R.id.wish_left);
      if (wishLeft == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.wish_left)));
      }
      // The cast requires a FrameLayout root. It runs only after every lookup has succeeded, so a
      // missing view is reported before a wrong root type.
      return new FragmentLiveWishCreateBinding((FrameLayout) rootView, confirmText, subtitleText,
          titleText, wishItemOne, wishItemThree, wishItemTwo, tvConfirm, wishLeft);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
