/*
 * Gives typed access to the item_msg_list layout: a RelativeLayout root with a SimpleDraweeView, a
 * RelativeLayout, a FrameLayout, four TextViews and an ImageView, plus the root exposed a second
 * time as bodyLayout. Both inflate overloads end in bind, which resolves the eight children in
 * order and throws a NullPointerException naming the first missing id.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemMsgListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    /**
     * A child found by id, unlike bodyLayout, which is the root.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout badgeLayout;

    /**
     * Same object as rootView. bind fills it from the root rather than by id lookup, so it can
     * never be the missing view.
     */
    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    public ItemMsgListBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView avatar,
        @NonNull RelativeLayout contentLayout, @NonNull FrameLayout badgeLayout,
        @NonNull RelativeLayout bodyLayout, @NonNull TextView contentText,
        @NonNull TextView countText, @NonNull TextView timeText, @NonNull TextView titleText,
        @NonNull ImageView iconImage) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.contentLayout = contentLayout;
      this.badgeLayout = badgeLayout;
      this.bodyLayout = bodyLayout;
      this.contentText = contentText;
      this.countText = countText;
      this.timeText = timeText;
      this.titleText = titleText;
      this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }


    @NonNull
    public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root that bind casts.
        // The parent only supplies layout params, and attachToParent true requires it to be
        // non-null.
        View root = inflater.inflate(R.layout.item_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemMsgListBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // Each lookup sets id first, so the message names the first view that is absent. With
        // avatar found but contentLayout missing, id holds contentLayout's id when the block is
        // left.
        id = 2131361965;
        SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = 2131361966;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = 2131362480;
        FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout == null) {
          break missingId;
        }

        // The root layout itself is also exposed as a view field.
        RelativeLayout bodyLayout = (RelativeLayout) rootView;

        // If the root is not a RelativeLayout, the cast just above throws ClassCastException
        // before this lookup and the later ones run.
        id = 2131364579;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
          break missingId;
        }

        id = 2131364595;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
          break missingId;
        }

        id = 2131364609;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = 2131364856;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131364992;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        // rootView and bodyLayout receive the same reference, from two separate casts of the root.
        return new ItemMsgListBinding((RelativeLayout) rootView, avatar, contentLayout, badgeLayout,
            bodyLayout, contentText, countText, timeText, titleText, iconImage);
      }
      // getResourceName turns the numeric id into its package:type/entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
