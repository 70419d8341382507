/*
 * Keeps typed references to the views of the titlebar layout so callers reach them without
 * repeated id lookups. A caller gets an instance from inflate, which builds the layout and hands
 * its root to bind, or calls bind directly on a root inflated elsewhere. bind finds sixteen
 * children by id, casts the root for two more slots, and passes all eighteen values to the
 * constructor in one positional call. Any absent child ends in a NullPointerException that names
 * its id. Every field is final, so the binding reflects the tree as it stood when bind ran.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding; getRoot here returns the RelativeLayout at the top of the layout.
 */
public final class TitlebarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to the child with id top_layout, not to the root.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Bound to the child with id back.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Same object as rootView: bind fills this slot by casting the root, with no id lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Bound to the tv_title child; titleView is a different view, found by title_view.
   */
  @NonNull
  public final NiceEmojiTextView emojiTextView;

  /**
   * Bound to the right_icon child.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * bind calls this positionally, and six parameters are plain TextView, so swapping two of them
   * in either place would still compile yet bind the wrong views.
   */
  public TitlebarBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull RelativeLayout container, @NonNull Button button, @NonNull LinearLayout leftLayout,
      @NonNull NiceEmojiTextView emojiTextView, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout bottomLayout,
      @NonNull NiceEmojiTextView emojiSubtitle, @NonNull LinearLayout btnBack, @NonNull TextView btnExtra, @NonNull TextView btnRight, @NonNull TextView titleText, @NonNull Button titlebarActionBtn, @NonNull LinearLayout titlebarReturn, @NonNull TextView titlebarTitle) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.container = container;
    this.button = button;
    this.leftLayout = leftLayout;
    this.emojiTextView = emojiTextView;
    this.parentLayout = parentLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.bottomLayout = bottomLayout;
    this.emojiSubtitle = emojiSubtitle;
    this.btnBack = btnBack;
    this.btnExtra = btnExtra;
    this.btnRight = btnRight;
    this.titleText = titleText;
    this.titlebarActionBtn = titlebarActionBtn;
    this.titlebarReturn = titlebarReturn;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as the layout's outermost view, the one a caller adds to a hierarchy or passes to
    // setContentView.
    return rootView;
  }

  /**
   * Bound to the right_text child.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final NiceEmojiTextView emojiSubtitle;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnExtra;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button titlebarActionBtn;

  @NonNull
  public final LinearLayout titlebarReturn;

  @NonNull
  public final TextView titlebarTitle;

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams and the caller
     * supplies them when adding the root.
     */
    @NonNull
    public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from the parent's type, while the attach itself is left to the check below.
        View root = inflater.inflate(R.layout.titlebar, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All inflation goes through bind, so a layout lacking a required id fails here rather
        // than at first use of a field.
        return bind(root);
    }
  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before each search, so a break leaves it holding the failed id; if title_view
    // and top_layout are found but back is not, id equals R.id.back when control reaches the throw
    // after the block.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleViewemoji = ViewBindings.findChildViewById(rootView, id);
      if (titleViewemoji == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before any of the
      // lookups that follow can report a missing view.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      NiceEmojiTextView emojiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emojiSubtitle == null) {
        break missingId;
      }

      // From here each absent view throws at once with its own id rather than breaking out, so id
      // stays at R.id.subtitle; the message has the same form either way.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_back)));
      }
      TextView btnExtra = ViewBindings.findChildViewById(rootView, R.id.btn_extra);
      if (btnExtra == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_extra)));
      }
      TextView btnRight = ViewBindings.findChildViewById(rootView, R.id.btn_right);
      if (btnRight == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_right)));
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      Button titlebarActionBtn = ViewBindings.findChildViewById(rootView, R.id.titlebar_action_btn);
      if (titlebarActionBtn == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_action_btn)));
      }
      LinearLayout titlebarReturn = ViewBindings.findChildViewById(rootView, R.id.titlebar_return);
      if (titlebarReturn == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_return)));
      }
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, R.id.titlebar_title);
      if (titlebarTitle == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.titlebar_title)));
      }
      // The root is cast again for rootView; the arguments must follow the constructor's parameter
      // order exactly.
      return new TitlebarBinding((RelativeLayout) rootView, titleView, topLayout, back, leftLayout,
          titleViewemoji, parentLayout, rightIcon, rightText, bottomLayout, emojiSubtitle, btnBack, btnExtra, btnRight, titleText, titlebarActionBtn, titlebarReturn, titlebarTitle);
    }
    // Reached only through a break; getResourceName turns id into a package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
