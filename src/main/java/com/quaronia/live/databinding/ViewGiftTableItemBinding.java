/*
 * Holds a LinearLayout root with two RemoteDraweeView and two TextView descendants, so callers use
 * fields instead of searching the tree. inflate builds the tree and calls bind, which checks the
 * four ids in turn. If one is absent, bind throws a NullPointerException naming the first such id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

public final class ViewGiftTableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RemoteDraweeView secondImage;

  /**
   * Keeps the four children as given; only bind verifies they are non-null before calling this.
   */
  public ViewGiftTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView firstImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull RemoteDraweeView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs root's layout params here; root is added to parent afterward when
    // attachToParent is set.
    View root = inflater.inflate(2131559176, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftTableItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips construction; id then holds that lookup's value, so a missing
    // secondText reports 2131362538.
    missingId: {
      id = 2131361872;
      RemoteDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362525;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362538;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362539;
      RemoteDraweeView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ViewGiftTableItemBinding((LinearLayout) rootView, firstImage, firstText,
          secondText, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
