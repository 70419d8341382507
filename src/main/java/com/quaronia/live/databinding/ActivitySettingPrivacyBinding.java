/*
 * Binds the activity_setting_privacy layout, keeping typed references to its RelativeLayout root
 * and to many check boxes, image, text and layout views, plus a nested title bar binding. The
 * inflate overloads create the tree and pass its root to bind. bind resolves every child in a
 * fixed order, first through a labeled block of numbered IDs, then through direct lookups by named
 * R.id constants. It builds the title bar binding along the way and finally constructs this
 * binding. A child that cannot be found ends binding with a NullPointerException naming that
 * resource, so a binding returned by bind holds no null fields.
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

public final class ActivitySettingPrivacyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final RelativeLayout layout6;

  @NonNull
  public final RelativeLayout layout7;

  @NonNull
  public final RelativeLayout layout8;

  /**
   * Holds a nested binding, not a view; bind creates it with TitlebarBinding.bind from the child
   * found by the title bar lookup.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * This field and the ones after it are filled from lookups by named R.id constants, each of
   * which throws at its own check when missing.
   */
  @NonNull
  public final CheckBox cbAllowAddMeFromContacts;

  @NonNull
  public final CheckBox cbAllowAt;

  @NonNull
  public final CheckBox cbAllowChat;

  @NonNull
  public final CheckBox cbAllowFriendsDynamic;

  @NonNull
  public final CheckBox cbAnalytics;

  @NonNull
  public final CheckBox cbApm;

  @NonNull
  public final CheckBox cbPersonalizedPush;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final ImageView ivChatToMeGuide;

  /**
   * Typed as plain View, so bind applies no narrower type check to this child.
   */
  @NonNull
  public final View layoutSettingPermission;

  @NonNull
  public final LinearLayout llAccountPrivacy;

  @NonNull
  public final RelativeLayout rlBlacklist;

  @NonNull
  public final RelativeLayout rlWithdrawPrivacy;

  /**
   * Assigns each argument to its field and nothing more. Checking that each view was found happens
   * only in bind, so direct callers must supply non-null views themselves.
   */
  public ActivitySettingPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull CheckBox checkBox6,
      @NonNull CheckBox checkBox7, @NonNull CheckBox checkBox8, @NonNull ImageView imageView,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layout2,
      @NonNull LinearLayout layout3, @NonNull RelativeLayout layout4,
      @NonNull RelativeLayout layout5, @NonNull RelativeLayout layout6,
      @NonNull RelativeLayout layout7, @NonNull RelativeLayout layout8,
      @NonNull TitlebarBinding titlebar, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull CheckBox cbAllowAddMeFromContacts, @NonNull CheckBox cbAllowAt, @NonNull CheckBox cbAllowChat, @NonNull CheckBox cbAllowFriendsDynamic, @NonNull CheckBox cbAnalytics, @NonNull CheckBox cbApm, @NonNull CheckBox cbPersonalizedPush, @NonNull CheckBox cbPrivate, @NonNull ImageView ivChatToMeGuide, @NonNull View layoutSettingPermission, @NonNull LinearLayout llAccountPrivacy, @NonNull RelativeLayout rlBlacklist, @NonNull RelativeLayout rlWithdrawPrivacy) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.imageView = imageView;
    this.layout = layout;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.titlebar = titlebar;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.cbAllowAddMeFromContacts = cbAllowAddMeFromContacts;
    this.cbAllowAt = cbAllowAt;
    this.cbAllowChat = cbAllowChat;
    this.cbAllowFriendsDynamic = cbAllowFriendsDynamic;
    this.cbAnalytics = cbAnalytics;
    this.cbApm = cbApm;
    this.cbPersonalizedPush = cbPersonalizedPush;
    this.cbPrivate = cbPrivate;
    this.ivChatToMeGuide = ivChatToMeGuide;
    this.layoutSettingPermission = layoutSettingPermission;
    this.llAccountPrivacy = llAccountPrivacy;
    this.rlBlacklist = rlBlacklist;
    this.rlWithdrawPrivacy = rlWithdrawPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's own root is returned and parent only shapes its
    // layout params. The addView below attaches on request and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup in this block first stores its ID in id, and a null result breaks out, leaving
    // that ID for the throw after the block. The checks stop at the first miss. For example, if
    // the first four check boxes are found and the fifth is not, the block exits with id at the
    // fifth check box's value and nothing after it is searched.
    missingId: {
      id = 2131362126;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362127;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131362128;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = 2131362129;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = 2131362130;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = 2131362131;
      CheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = 2131362134;
      CheckBox checkBox7 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox7 == null) {
        break missingId;
      }

      id = 2131362135;
      CheckBox checkBox8 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox8 == null) {
        break missingId;
      }

      id = 2131362818;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363081;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363084;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // The assignment's declared type sets the expected class: this lookup expects a LinearLayout
      // while its neighbours expect RelativeLayout. A view of another class under this ID throws
      // ClassCastException instead of breaking out.
      id = 2131363210;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131363873;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131363874;
      RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = 2131363941;
      RelativeLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = 2131363942;
      RelativeLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = 2131363964;
      RelativeLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = 2131364281;
      // Looked up as a plain View because it is only passed to TitlebarBinding.bind, not stored as
      // a view.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built here, before the three text views are searched. If it throws,
      // those lookups and all the later ones never run.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // id is overwritten again for the following lookups, so a missing text view is reported
      // under its own ID rather than the title bar's.
      id = 2131364879;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364941;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364942;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // From here on, each lookup throws directly with the resource name of its own R.id constant
      // instead of breaking out. These later views are searched only after every numbered lookup
      // above has succeeded.
      CheckBox cbAllowAddMeFromContacts = ViewBindings.findChildViewById(rootView, R.id.cb_allow_add_me_from_contacts);
      if (cbAllowAddMeFromContacts == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_allow_add_me_from_contacts)));
      }
      CheckBox cbAllowAt = ViewBindings.findChildViewById(rootView, R.id.cb_allow_at);
      if (cbAllowAt == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_allow_at)));
      }
      CheckBox cbAllowChat = ViewBindings.findChildViewById(rootView, R.id.cb_allow_chat);
      if (cbAllowChat == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_allow_chat)));
      }
      CheckBox cbAllowFriendsDynamic = ViewBindings.findChildViewById(rootView, R.id.cb_allow_friends_dynamic);
      if (cbAllowFriendsDynamic == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_allow_friends_dynamic)));
      }
      CheckBox cbAnalytics = ViewBindings.findChildViewById(rootView, R.id.cb_analytics);
      if (cbAnalytics == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_analytics)));
      }
      CheckBox cbApm = ViewBindings.findChildViewById(rootView, R.id.cb_apm);
      if (cbApm == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_apm)));
      }
      CheckBox cbPersonalizedPush = ViewBindings.findChildViewById(rootView, R.id.cb_personalized_push);
      if (cbPersonalizedPush == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_personalized_push)));
      }
      CheckBox cbPrivate = ViewBindings.findChildViewById(rootView, R.id.cb_private);
      if (cbPrivate == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cb_private)));
      }
      ImageView ivChatToMeGuide = ViewBindings.findChildViewById(rootView, R.id.iv_chat_to_me_guide);
      if (ivChatToMeGuide == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_chat_to_me_guide)));
      }
      // Any view class is accepted here, since the variable and field are typed as View.
      View layoutSettingPermission = ViewBindings.findChildViewById(rootView, R.id.layout_setting_permission);
      if (layoutSettingPermission == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.layout_setting_permission)));
      }
      LinearLayout llAccountPrivacy = ViewBindings.findChildViewById(rootView, R.id.ll_account_privacy);
      if (llAccountPrivacy == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_account_privacy)));
      }
      RelativeLayout rlBlacklist = ViewBindings.findChildViewById(rootView, R.id.rl_blacklist);
      if (rlBlacklist == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_blacklist)));
      }
      // This is the final lookup; reaching the constructor call means every child and the nested
      // title bar binding were resolved.
      RelativeLayout rlWithdrawPrivacy = ViewBindings.findChildViewById(rootView, R.id.rl_withdraw_privacy);
      if (rlWithdrawPrivacy == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_withdraw_privacy)));
      }
      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException at this last step.
      return new ActivitySettingPrivacyBinding((RelativeLayout) rootView, checkBox, checkBox2,
          checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, imageView, layout,
          layout2, layout3, layout4, layout5, layout6, layout7, layout8, binding_titlebar, textView,
          textView2, textView3, cbAllowAddMeFromContacts, cbAllowAt, cbAllowChat, cbAllowFriendsDynamic, cbAnalytics, cbApm, cbPersonalizedPush, cbPrivate, ivChatToMeGuide, layoutSettingPermission, llAccountPrivacy, rlBlacklist, rlWithdrawPrivacy);
    }
    // Reached only by a break from the labeled block. getResourceName converts the ID left in id
    // into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
