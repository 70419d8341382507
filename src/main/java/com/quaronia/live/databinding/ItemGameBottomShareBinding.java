/*
 * Wraps the item_game_bottom_share layout in fourteen final view fields, of which rootView and
 * container are the same object. The inflate overloads build the tree and pass its root to bind.
 * bind looks up twelve children in a fixed order: first three by literal id through a labeled
 * block, then nine by named id. The first child that is absent ends binding with a
 * NullPointerException naming its resource. No listeners or data are set here, so callers fill the
 * views after binding.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.SquareFrameLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.quaronia.live.R;

public final class ItemGameBottomShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both; changes made through either
   * field reach one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SquareFrameLayout squareFrame;

  @NonNull
  public final TextView shareText;

  /**
   * Declared as plain View, so no widget class is checked for it at bind time, and callers must
   * cast it to use type-specific methods.
   */
  @NonNull
  public final View aspectRatioLayoutFirst;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Only the view is bound; bind sets no adapter or layout manager, so the caller must supply both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView strokeTextViewFirst;

  @NonNull
  public final TextView strokeTextViewSecond;

  @NonNull
  public final TextView textViewSecond;

  /**
   * Stores its arguments as given, without lookup or checks; bind is the path that guarantees
   * every field was found in the same tree.
   */
  public ItemGameBottomShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView icon,
      @NonNull SquareFrameLayout squareFrame, @NonNull TextView shareText, @NonNull View aspectRatioLayoutFirst, @NonNull ImageView imgAvatar, @NonNull ImageView imgQrCode, @NonNull ImageView ivClose, @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recyclerView, @NonNull TextView strokeTextViewFirst, @NonNull TextView strokeTextViewSecond, @NonNull TextView textViewSecond) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.squareFrame = squareFrame;
    this.shareText = shareText;
    this.aspectRatioLayoutFirst = aspectRatioLayoutFirst;
    this.imgAvatar = imgAvatar;
    this.imgQrCode = imgQrCode;
    this.ivClose = ivClose;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
    this.strokeTextViewFirst = strokeTextViewFirst;
    this.strokeTextViewSecond = strokeTextViewSecond;
    this.textViewSecond = textViewSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemGameBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameBottomShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than
        // parent, which is the view bind needs; parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_game_bottom_share, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemGameBottomShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException ahead of
      // every missing-view check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131362972;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException here instead of the
      // missing-view error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364111;
      SquareFrameLayout squareFrame = ViewBindings.findChildViewById(rootView, id);
      if (squareFrame == null) {
        break missingId;
      }

      id = 2131364751;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Named-id views skip the labeled block and throw on the spot, with the same message text
      // the break path builds.
      View aspectRatioLayoutFirst = ViewBindings.findChildViewById(rootView, R.id.aspect_ratio_layout_first);
      if (aspectRatioLayoutFirst == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.aspect_ratio_layout_first)));
      }
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, R.id.img_avatar);
      if (imgAvatar == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.img_avatar)));
      }
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, R.id.img_qr_code);
      if (imgQrCode == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.img_qr_code)));
      }
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_close)));
      }
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, R.id.loading_container);
      if (loadingContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.loading_container)));
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
      }
      TextView strokeTextViewFirst = ViewBindings.findChildViewById(rootView, R.id.stroke_text_view_first);
      if (strokeTextViewFirst == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.stroke_text_view_first)));
      }
      TextView strokeTextViewSecond = ViewBindings.findChildViewById(rootView, R.id.stroke_text_view_second);
      if (strokeTextViewSecond == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.stroke_text_view_second)));
      }
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, R.id.text_view_second);
      if (textViewSecond == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.text_view_second)));
      }
      // Reached only when all twelve lookups returned a view, so every argument passed to the
      // constructor is non-null.
      return new ItemGameBottomShareBinding((RelativeLayout) rootView, container, icon, squareFrame,
          shareText, aspectRatioLayoutFirst, imgAvatar, imgQrCode, ivClose, loadingContainer, recyclerView, strokeTextViewFirst, strokeTextViewSecond, textViewSecond);
    }
    // Reached only through a break, with id holding the first literal id that found nothing;
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
