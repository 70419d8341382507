/*
 * Wraps the item_group_send layout in three final fields: the FrameLayout root, a FrameLayout
 * child and a TextView. The inflate overloads build the tree and call bind. bind finds both
 * children by literal id and throws a NullPointerException naming the first one that is missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemGroupSendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Unlike the container in the gallery and share bindings, this one is a child found by id, not
   * the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView sendText;

  public ItemGroupSendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView sendText) {
    this.rootView = rootView;
    this.container = container;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; the attach on the next
        // line needs a non-null parent.
        View root = inflater.inflate(R.layout.item_group_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemGroupSendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // If the container lookup fails, id still holds its value and the sendText lookup is never
      // tried.
      id = 2131362447;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364744;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children were found, so a root of another
      // class throws ClassCastException here.
      return new ItemGroupSendBinding((FrameLayout) rootView, container, sendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
