/*
 * Binds the activity_setting_general layout, holding typed references to its LinearLayout root,
 * three check boxes, several text, image and layout views, and a nested title bar binding. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the children in a
 * fixed order, builds the title bar binding from one of them, and then constructs this binding.
 * The first child that cannot be found stops binding with a NullPointerException naming its
 * resource, so a binding from bind carries no null fields.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ActivitySettingGeneralBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  /**
   * Holds a nested binding rather than a view. bind builds it with TitlebarBinding.bind from the
   * child found by the title bar lookup.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RelativeLayout layoutSettingClear;

  @NonNull
  public final RelativeLayout layoutSettingLanguage;

  /**
   * Only stores the given references. bind is the path that checks each one was found, so a
   * binding built here directly carries whatever it was given.
   */
  public ActivitySettingGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull LinearLayout layout4,
      @NonNull TitlebarBinding titlebar, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RelativeLayout layoutSettingClear, @NonNull RelativeLayout layoutSettingLanguage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.textView = textView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.layout = layout;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.titlebar = titlebar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.layoutSettingClear = layoutSettingClear;
    this.layoutSettingLanguage = layoutSettingLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that parent, if any, only supplies layout params.
    // attachToParent set to true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_setting_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingGeneralBinding bind(@NonNull View rootView) {
    int id;
    // Each numbered lookup sets id before searching, and a null result breaks out so the throw
    // after the block can name that ID. Lookups run top to bottom and stop at the first miss. For
    // example, if all three check boxes are found but the first text view is not, the message
    // names the text view's resource and the remaining views are never searched.
    missingId: {
      id = 2131362179;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362182;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131362183;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = 2131362263;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362649;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362654;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363074;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363077;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131363078;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131363240;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131364269;
      // This child is found as a plain View because it is only handed on to TitlebarBinding.bind
      // rather than stored directly.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if TitlebarBinding.bind
      // throws, the later text views and layouts are never checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = 2131364935;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364938;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The last two lookups use named R.id constants and throw on their own instead of breaking
      // out. The message has the same shape and names the missing resource.
      RelativeLayout layoutSettingClear = ViewBindings.findChildViewById(rootView, R.id.layout_setting_clear);
      if (layoutSettingClear == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_setting_clear)));
      }
      RelativeLayout layoutSettingLanguage = ViewBindings.findChildViewById(rootView, R.id.layout_setting_language);
      if (layoutSettingLanguage == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_setting_language)));
      }
      // The root is cast unchecked; a root that is not a LinearLayout throws ClassCastException
      // only after every child and the title bar binding succeeded.
      return new ActivitySettingGeneralBinding((LinearLayout) rootView, checkBox, checkBox2,
          checkBox3, textView, imageView, imageView2, layout, layout2, layout3, layout4,
          binding_titlebar, textView2, textView3, layoutSettingClear, layoutSettingLanguage);
    }
    // Only a break reaches this point. getResourceName turns the ID left in id into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
