/*
 * Binds the fragment_pk_treasure_record layout: a RelativeLayout root with a back ImageView, an
 * image with id iv_treasure_logo, a RecyclerView, a SwipeRefreshLayout, a container RelativeLayout
 * and a title TextView. inflate produces the root and passes it to bind. bind finds the six
 * children in order and throws NullPointerException naming the first missing one, and the
 * constructor stores them.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentPkTreasureRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Bound to iv_treasure_logo, the same id the treasure binding uses for badgeImage. Each binding
   * searches only beneath its own root, so the two never share a view.
   */
  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final TextView titleText;

  /**
   * Public and does no checks. bind is the route that ensures each view exists beneath the root
   * before it reaches here.
   */
  public FragmentPkTreasureRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull AppCompatImageView emptyImage,
      @NonNull RecyclerView recordList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RelativeLayout contentPanel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.emptyImage = emptyImage;
    this.recordList = recordList;
    this.swipeRefresh = swipeRefresh;
    this.contentPanel = contentPanel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentPkTreasureRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPkTreasureRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root for bind. Attaching, when asked for, happens in the
        // next step.
        View root = inflater.inflate(R.layout.fragment_pk_treasure_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentPkTreasureRecordBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_treasure_record_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // If iv_treasure_record_back is found but this id is not, the exception names
      // iv_treasure_logo.
      id = R.id.iv_treasure_logo;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv_treasure_record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // Looked up after the RecyclerView. A missing refresh layout on its own still stops the
      // whole binding; no field is made optional.
      id = R.id.srl_treasure_record;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rl_treasure_record_container;
      RelativeLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.tv_treasure_record_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise the cast throws ClassCastException.
      return new FragmentPkTreasureRecordBinding((RelativeLayout) rootView, backImage, emptyImage,
          recordList, swipeRefresh, contentPanel, titleText);
    }
    // id holds whichever of the six lookups broke out, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
