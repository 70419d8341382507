/*
 * Binds a FrameLayout root and sixteen descendants of the view_live_action_item layout into final
 * fields for direct access. inflate builds the tree and passes it to bind, which searches every id
 * in a fixed order before constructing the binding. The first eight lookups use literal ids and
 * break to a shared throw at the end. The last eight use named constants and throw in place.
 * Either way, a missing view ends the search with a NullPointerException naming that resource, and
 * later views are not looked up.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ViewLiveActionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView actionLine1Center;

  @NonNull
  public final FrameLayout actionLine1Layout;

  @NonNull
  public final TextView actionLine1Left;

  @NonNull
  public final TextView actionLine1Right;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  /**
   * Arguments follow bind's lookup order, the eight literal-id views first and the eight
   * constant-id views after; nothing here checks them for null.
   */
  public ViewLiveActionItemBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView firstImage, @NonNull TextView firstText,
      @NonNull LinearLayout firstLayout, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull LinearLayout secondLayout,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView actionLine1Center, @NonNull FrameLayout actionLine1Layout, @NonNull TextView actionLine1Left, @NonNull TextView actionLine1Right, @NonNull RemoteDraweeView ivIcon, @NonNull LinearLayout llContent, @NonNull TextView tvContent2, @NonNull TextView tvContent3) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.secondLayout = secondLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.actionLine1Center = actionLine1Center;
    this.actionLine1Layout = actionLine1Layout;
    this.actionLine1Left = actionLine1Left;
    this.actionLine1Right = actionLine1Right;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ViewLiveActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends root its layout params only; root becomes parent's child through addView
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_live_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ViewLiveActionItemBinding bind(@NonNull View rootView) {
    int id;
    // For the first eight lookups, a break skips everything below and lands on the throw with id
    // still set to the failing value; for example, a missing thirdText reports 2131361877.
    missingId: {
      id = 2131361868;
      RemoteDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131361874;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131361875;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131361876;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131361877;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363243;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131364401;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131364402;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // From here each lookup throws on its own instead of breaking, and builds the message from
      // the same constant it searched for. id keeps 2131364402 but is not read on these paths.
      TextView actionLine1Center = ViewBindings.findChildViewById(rootView, R.id.action_line1_center);
      if (actionLine1Center == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.action_line1_center)));
      }
      // Reached only when all earlier views exist. A message naming action_line1_layout therefore
      // means the eight literal-id views and action_line1_center were all found.
      FrameLayout actionLine1Layout = ViewBindings.findChildViewById(rootView, R.id.action_line1_layout);
      if (actionLine1Layout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.action_line1_layout)));
      }
      TextView actionLine1Left = ViewBindings.findChildViewById(rootView, R.id.action_line1_left);
      if (actionLine1Left == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.action_line1_left)));
      }
      TextView actionLine1Right = ViewBindings.findChildViewById(rootView, R.id.action_line1_right);
      if (actionLine1Right == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.action_line1_right)));
      }
      // The RemoteDraweeView and LinearLayout locals need the found view to have that class;
      // otherwise the assignment throws ClassCastException rather than the missing-view error.
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_icon)));
      }
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_content)));
      }
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, R.id.tv_content2);
      if (tvContent2 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_content2)));
      }
      // Last lookup: if tv_content3 is absent, every other view was found, yet no binding is
      // returned.
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, R.id.tv_content3);
      if (tvContent3 == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_content3)));
      }
      // Built only when all sixteen lookups returned a view; the root must be a FrameLayout or
      // this cast throws ClassCastException.
      return new ViewLiveActionItemBinding((FrameLayout) rootView, firstImage, firstText,
          firstLayout, secondText, thirdText, secondLayout, fourthText, fifthText, actionLine1Center, actionLine1Layout, actionLine1Left, actionLine1Right, ivIcon, llContent, tvContent2, tvContent3);
    }
    // Reached only through a break from the first eight lookups; the last eight never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
