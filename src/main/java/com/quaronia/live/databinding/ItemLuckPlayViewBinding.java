/*
 * Gives typed access to an item whose root is a SquareRelativeLayout holding two
 * RemoteDraweeViews, two ImageViews, a LinearLayout and four TextViews. inflate builds the layout
 * from its numeric layout resource and passes the root to bind, which can also take an existing
 * tree. bind looks the nine children up in field order and throws a NullPointerException naming
 * the first missing one; only a fully resolved set reaches the constructor.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.SquareRelativeLayout;
import com.quaronia.live.R;

public final class ItemLuckPlayViewBinding implements ViewBinding {
    @NonNull
    public final SquareRelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView picture;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView ivMust;

    @NonNull
    public final RemoteDraweeView ivPic;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    /**
     * Arguments are positional and unchecked. picture and ivPic share a type, as do icon and
     * ivMust and the four TextViews, so swapped arguments would still compile; keep the order bind
     * uses.
     */
    public ItemLuckPlayViewBinding(@NonNull SquareRelativeLayout rootView,
        @NonNull RemoteDraweeView picture, @NonNull ImageView icon,
        @NonNull LinearLayout container, @NonNull TextView subtitleText,
        @NonNull TextView titleText, @NonNull ImageView ivMust, @NonNull RemoteDraweeView ivPic, @NonNull TextView tvName, @NonNull TextView tvPrice) {
      this.rootView = rootView;
      this.picture = picture;
      this.icon = icon;
      this.container = container;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.ivMust = ivMust;
      this.ivPic = ivPic;
      this.tvName = tvName;
      this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemLuckPlayViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the inflater returns the layout root. The parent only
      // supplies layout params, and attachToParent true requires it to be non-null.
      View root = inflater.inflate(2131558874, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemLuckPlayViewBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // The first five lookups use numeric ids and share the labelled exit. id is set before
        // each, so if container is the first null, the message names container's id and the text
        // views after it are not looked up.
        id = 2131362595;
        RemoteDraweeView picture = ViewBindings.findChildViewById(rootView, id);
        if (picture == null) {
          break missingId;
        }

        id = 2131362912;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = 2131363261;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = 2131364596;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = 2131364671;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // From here the lookups use R.id constants and throw at once rather than breaking out, so
        // they bypass id; the message format is the same.
        ImageView ivMust = ViewBindings.findChildViewById(rootView, R.id.iv_must);
        if (ivMust == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.iv_must)));
        }
        RemoteDraweeView ivPic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
        if (ivPic == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.iv_pic)));
        }
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_name)));
        }
        TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_price)));
        }
        // Reached only when all nine views exist; the cast requires the layout root to be a
        // SquareRelativeLayout.
        return new ItemLuckPlayViewBinding((SquareRelativeLayout) rootView, picture, icon,
            container, subtitleText, titleText, ivMust, ivPic, tvName, tvPrice);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
