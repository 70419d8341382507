/*
 * Binds a layout with a LinearLayout root that holds one ImageView and one TextView, keeping all
 * three as final fields. inflate creates the tree, optionally attaches it and calls bind. bind
 * looks the two children up in order and builds the binding, or it throws and names the first id
 * it could not find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStarLevelFullFireTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public ViewStarLevelFullFireTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStarLevelFullFireTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the returned view is the layout root rather than parent;
    // the addView below attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(2131559290, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStarLevelFullFireTaskBinding bind(@NonNull View rootView) {
    int id;
    // If image is absent, id still holds 2131362618 when control leaves the block, so the text
    // lookup never runs and the message names that resource.
    missingId: {
      id = 2131362618;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364821;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the inflated root has another type.
      return new ViewStarLevelFullFireTaskBinding((LinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
