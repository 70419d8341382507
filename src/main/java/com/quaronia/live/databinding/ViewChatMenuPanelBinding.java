/*
 * Binds the view_chat_menu_panel layout: a FrameLayout root holding a RecyclerView found by
 * menu_list. bind performs that single lookup and either returns the binding or throws a
 * NullPointerException naming menu_list.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ViewChatMenuPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by the id menu_list under the root.
   */
  @NonNull
  public final RecyclerView menuList;

  public ViewChatMenuPanelBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMenuPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_menu_panel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMenuPanelBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // With one lookup, a break always leaves id equal to R.id.menu_list.
    missingId: {
      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after the list is found and throws
      // ClassCastException for another root type.
      return new ViewChatMenuPanelBinding((FrameLayout) rootView, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
