/*
 * Binds the view_popup_share_v2 layout: a RelativeLayout root plus a Button, a TextView and two
 * RecyclerViews. inflate builds the tree and calls bind, which resolves the four children by id
 * and passes them to the constructor to store. A missing child makes bind throw a
 * NullPointerException naming its resource, so no binding is returned with an absent view.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.widget.TextView;

public final class ViewPopupShareV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnShareMore;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores arguments unchecked; rvShare and recyclerView are both RecyclerView, so their order
   * matters for direct callers.
   */
  public ViewPopupShareV2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnShareMore,
      @NonNull RecyclerView rvShare, @NonNull TextView btnCancel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnShareMore = btnShareMore;
    this.rvShare = rvShare;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params because attachToRoot is false; attaching happens below
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_popup_share_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupShareV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first two lookups record their id and break on null, leaving that id for the throw after
    // the block; a missing rv_share yields a message with that resource name.
    missingId: {
      id = R.id.btn_share_more;
      Button btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // These two lookups throw by themselves with the same message and do not touch id.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
      }
      return new ViewPopupShareV2Binding((RelativeLayout) rootView, btnShareMore, rvShare, btnCancel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
