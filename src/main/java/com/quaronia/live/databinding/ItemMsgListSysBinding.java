package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a RelativeLayout item in which body and rootView refer to the same view.
 */
public final class ItemMsgListSysBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout badge;

    /**
     * Set in bind by casting the root, not by id, so it needs no lookup.
     */
    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    public ItemMsgListSysBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
        @NonNull FrameLayout badge, @NonNull RelativeLayout body, @NonNull View divider,
        @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView timeText) {
      this.rootView = rootView;
      this.icon = icon;
      this.badge = badge;
      this.body = body;
      this.divider = divider;
      this.contentText = contentText;
      this.titleText = titleText;
      this.timeText = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMsgListSysBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      // Six lookups and one cast. The cast after badge needs no id, so id keeps its last looked-up
      // value until divider is searched.
      missingId: {
        id = 2131361969;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = 2131362480;
        FrameLayout badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
          break missingId;
        }

        // The root layout itself is also exposed as a view field.
        RelativeLayout body = (RelativeLayout) rootView;

        id = 2131363557;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = 2131364579;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
          break missingId;
        }

        id = 2131364595;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131364609;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        // body is rootView already cast, so passing it twice makes rootView and body point to the
        // same layout.
        return new ItemMsgListSysBinding(body, icon, badge, body, divider, contentText,
            titleText, timeText);
      }
      // Reached only through a break; the message names the first view that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
