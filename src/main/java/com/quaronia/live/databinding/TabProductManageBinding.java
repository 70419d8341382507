/*
 * Binds the tab_product_manage layout, holding its root FrameLayout plus two required TextViews
 * found by id. inflate inflates the layout and hands it to bind, which looks up both children.
 * bind builds the binding only when both exist; otherwise it throws a NullPointerException that
 * names the missing id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class TabProductManageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTab;

  /**
   * Public, so callers that already hold the views can skip bind's lookups.
   */
  public TabProductManageBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabProductManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_product_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabProductManageBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns null when no child has the id. Breaking out of this labeled block
    // jumps to the shared error path below, with id still holding R.id.text_view, so the message
    // names that id.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A missing tv_tab throws at once with its own resource name, instead of going through the
      // labeled block.
      TextView tvTab = ViewBindings.findChildViewById(rootView, R.id.tv_tab);
      if (tvTab == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_tab)));
      }
      return new TabProductManageBinding((FrameLayout) rootView, textView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
