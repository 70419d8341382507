/*
 * Binds the views of the fragment_gallery_layout layout to typed final fields. The inflate
 * overloads create the layout and pass the root to bind, which can also take an existing root.
 * bind resolves 19 child ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. contentLayout is not looked up: it is the root itself, so rootView and
 * contentLayout refer to one object. Two field names differ from their ids: title comes from
 * gallery_title and recyclerView from gallery_recycler_view.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.views.PopupPhotoBucketsView_;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.views.PopupPhotoBucketsView;

public final class FragmentGalleryLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed PopupPhotoBucketsView_ and bound from R.id.buckets_view. dropdownWrapper is a different
   * class, PopupPhotoBucketsView, bound from R.id.dropdown_wrapper.
   */
  @NonNull
  public final PopupPhotoBucketsView_ bucketsView;

  /**
   * Always the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  /**
   * Bound from R.id.permission_view. noPermissionView is a second PermissionAllowView, bound from
   * R.id.no_permission_view.
   */
  @NonNull
  public final PermissionAllowView permissionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceEmojiTextView emojiText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView alreadySelectNumberTv;

  @NonNull
  public final ImageView dropdownArrow;

  @NonNull
  public final PopupPhotoBucketsView dropdownWrapper;

  @NonNull
  public final PermissionAllowView noPermissionView;

  @NonNull
  public final ImageView titlebarArrow;

  @NonNull
  public final RelativeLayout titlebarCenterWrapper;

  @NonNull
  public final LinearLayout titlebarClose;

  @NonNull
  public final Button titlebarNext;

  @NonNull
  public final TextView titlebarTitle;

  /**
   * Takes the root and 20 views by position. bind passes contentLayout in both the first and fifth
   * places.
   */
  public FragmentGalleryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull ImageView backButton, @NonNull PopupPhotoBucketsView_ bucketsView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull PermissionAllowView permissionView, @NonNull RecyclerView recyclerView,
      @NonNull NiceEmojiTextView emojiText, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout buttonLayout, @NonNull Button confirmButton, @NonNull TextView alreadySelectNumberTv, @NonNull ImageView dropdownArrow, @NonNull PopupPhotoBucketsView dropdownWrapper, @NonNull PermissionAllowView noPermissionView, @NonNull ImageView titlebarArrow, @NonNull RelativeLayout titlebarCenterWrapper, @NonNull LinearLayout titlebarClose, @NonNull Button titlebarNext, @NonNull TextView titlebarTitle) {
    this.rootView = rootView;
    this.title = title;
    this.backButton = backButton;
    this.bucketsView = bucketsView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.permissionView = permissionView;
    this.recyclerView = recyclerView;
    this.emojiText = emojiText;
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.confirmButton = confirmButton;
    this.alreadySelectNumberTv = alreadySelectNumberTv;
    this.dropdownArrow = dropdownArrow;
    this.dropdownWrapper = dropdownWrapper;
    this.noPermissionView = noPermissionView;
    this.titlebarArrow = titlebarArrow;
    this.titlebarCenterWrapper = titlebarCenterWrapper;
    this.titlebarClose = titlebarClose;
    this.titlebarNext = titlebarNext;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches with addView only when asked. That call
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_gallery_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentGalleryLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup in the first group, so that after a break the lines after
    // the block can report it.
    int id;
    missingId: {
      // The field is named title but is bound from R.id.gallery_title.
      id = R.id.gallery_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buckets_view;
      PopupPhotoBucketsView_ bucketsView = ViewBindings.findChildViewById(rootView, id);
      if (bucketsView == null) {
        break missingId;
      }

      // Not a lookup: the root is cast to RelativeLayout and reused. If the root is of another
      // type, ClassCastException is thrown here, before the remaining lookups run.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.permission_view;
      PermissionAllowView permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      // The field is named recyclerView but is bound from R.id.gallery_recycler_view.
      id = R.id.gallery_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emoji_text;
      NiceEmojiTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The remaining 9 lookups throw directly with their own id instead of breaking, so id stays
      // at R.id.confirm_button. It is never read on these paths.
      TextView alreadySelectNumberTv = ViewBindings.findChildViewById(rootView, R.id.already_select_number_tv);
      if (alreadySelectNumberTv == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.already_select_number_tv)));
      }
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, R.id.dropdown_arrow);
      if (dropdownArrow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.dropdown_arrow)));
      }
      PopupPhotoBucketsView dropdownWrapper = ViewBindings.findChildViewById(rootView, R.id.dropdown_wrapper);
      if (dropdownWrapper == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.dropdown_wrapper)));
      }
      PermissionAllowView noPermissionView = ViewBindings.findChildViewById(rootView, R.id.no_permission_view);
      if (noPermissionView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.no_permission_view)));
      }
      ImageView titlebarArrow = ViewBindings.findChildViewById(rootView, R.id.titlebar_arrow);
      if (titlebarArrow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_arrow)));
      }
      RelativeLayout titlebarCenterWrapper = ViewBindings.findChildViewById(rootView, R.id.titlebar_center_wrapper);
      if (titlebarCenterWrapper == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_center_wrapper)));
      }
      LinearLayout titlebarClose = ViewBindings.findChildViewById(rootView, R.id.titlebar_close);
      if (titlebarClose == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_close)));
      }
      Button titlebarNext = ViewBindings.findChildViewById(rootView, R.id.titlebar_next);
      if (titlebarNext == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_next)));
      }
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, R.id.titlebar_title);
      if (titlebarTitle == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_title)));
      }
      // contentLayout is passed as the root and again as the contentLayout field, so getRoot and
      // contentLayout return the same view.
      return new FragmentGalleryLayoutBinding(contentLayout, title, backButton,
          bucketsView, contentLayout, emptyLayout, permissionView, recyclerView, emojiText,
          bottomLayout, buttonLayout, confirmButton, alreadySelectNumberTv, dropdownArrow, dropdownWrapper, noPermissionView, titlebarArrow, titlebarCenterWrapper, titlebarClose, titlebarNext, titlebarTitle);
    }
    // Reached only from a break in the first group. Example: if R.id.emoji_text is missing, id
    // equals R.id.emoji_text, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
