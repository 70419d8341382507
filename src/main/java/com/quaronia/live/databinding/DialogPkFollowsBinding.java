/*
 * Holds typed references to the views of the dialog_pk_follows layout, so dialog code can reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands the root
 * to bind. bind finds each required child by ID, reuses the cast root for the frameLayout slot,
 * and passes everything to the constructor. A missing child ends binding with a
 * NullPointerException that names the absent resource, so an instance is only returned once every
 * lookup has succeeded. Callers install the top-level view obtained from getRoot.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogPkFollowsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  /**
   * Refers to the same object as rootView, because bind fills both from the cast root, so changes
   * made through either reference affect one view.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final FrameLayout llDialogRoot;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only stores the given references and performs no lookups or checks; bind is the path that
   * supplies views found under a single inflated root.
   */
  public DialogPkFollowsBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull FrameLayout frameLayout,
      @NonNull MaterialHeader header, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout emptyFrame,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull ImageView ivReturn, @NonNull RelativeLayout llContent, @NonNull FrameLayout llDialogRoot, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.frameLayout = frameLayout;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyFrame = emptyFrame;
    this.titleText = titleText;
    this.countText = countText;
    this.ivReturn = ivReturn;
    this.llContent = llContent;
    this.llDialogRoot = llDialogRoot;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    /**
     * Inflates with no parent, so the root's layout_* attributes are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static DialogPkFollowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and, when asked, adds the root afterwards. Passing
     * parent still lets the inflater build layout params for the root, and bind runs on the same
     * root whether or not it was attached.
     */
    @NonNull
    public static DialogPkFollowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pk_follows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Looks up children in a fixed order inside the labelled block. id is assigned before each
   * lookup, so a null result that breaks out leaves id holding the ID that failed. For example, if
   * the icon and container lookups succeed but the header lookup returns null, id stays at the
   * header's value and the thrown message uses that resource's name.
   */
  @NonNull
  public static DialogPkFollowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362959;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363243;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself fills this slot, so no lookup or null check is needed; a root that is not
      // a FrameLayout fails here with ClassCastException instead.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = 2131363446;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363795;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363830;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364276;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = 2131364448;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364837;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // These four lookups use named R.id constants and throw immediately instead of breaking out,
      // so each one reports its own name; they run only after all the numeric-ID lookups have
      // succeeded.
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, R.id.iv_return);
      if (ivReturn == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_return)));
      }
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_content)));
      }
      FrameLayout llDialogRoot = ViewBindings.findChildViewById(rootView, R.id.ll_dialog_root);
      if (llDialogRoot == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_dialog_root)));
      }
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
      if (tvEmpty == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_empty)));
      }
      // frameLayout is passed twice, once as the root and once as the frameLayout field.
      return new DialogPkFollowsBinding(frameLayout, icon, container, frameLayout,
          header, recyclerView, refreshLayout, emptyFrame, titleText, countText, ivReturn, llContent, llDialogRoot, tvEmpty);
    }
    // Reached only through a break; getResourceName turns the recorded ID into its full resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
