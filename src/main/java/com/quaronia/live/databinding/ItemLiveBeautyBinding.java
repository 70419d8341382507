/*
 * Wraps the item_live_beauty layout in six final view fields under a LinearLayout root. The
 * inflate overloads build the tree and call bind. bind finds four children by literal id through a
 * labeled block and one by named id with a direct throw, and it reports the first missing view in
 * that order with a NullPointerException naming its resource.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLiveBeautyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Its type is enforced by bind's typed assignment, so a view with this id of another class
   * throws ClassCastException during binding.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Only stores its arguments; bind performs every lookup before calling it.
   */
  public ItemLiveBeautyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull CircleImageView avatar, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.frame = frame;
    this.avatar = avatar;
    this.icon = icon;
    this.label = label;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemLiveBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; attaching afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_live_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemLiveBeautyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // id is overwritten before each lookup. Example: if frame and avatar exist but icon does
      // not, the break leaves id at the third literal, the message names it, and the label and
      // ivSelect lookups are skipped.
      id = 2131362446;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362597;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362969;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364545;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This named lookup throws on the spot, with the same message text as the break path.
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
      if (ivSelect == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_select)));
      }
      // The root is cast to LinearLayout only after all five lookups succeed, so a root of another
      // class fails with ClassCastException here.
      return new ItemLiveBeautyBinding((LinearLayout) rootView, frame, avatar, icon, label, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
