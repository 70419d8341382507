/*
 * Gathers references to the many views of a layout whose root is a RelativeLayout, so screen code
 * can use typed fields instead of repeated lookups. inflate builds the tree, and bind resolves the
 * children in two groups. First it looks up thirty children by numeric id, exiting a labelled
 * block on the first miss. Then it looks up twenty-seven children by named R.id constants, each
 * throwing at once when absent. The root view is stored twice, as rootLayout and as
 * firstRelativeLayout. The binding holds no other state, and all its fields are final.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import com.quaronia.live.R;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  /**
   * The root of the tree, set by casting the view given to bind. firstRelativeLayout refers to the
   * very same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  /**
   * Found by id like the other widgets. The lookup is generic, so if the view at that id is not a
   * Button, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button button;

  /**
   * Declared as plain View, so any widget type at its id is accepted with no cast failure. Typed
   * fields, by contrast, tie bind to the widget class used in the layout.
   */
  @NonNull
  public final View dividerView;

  /**
   * Not a child lookup: bind assigns the root itself here, so this and rootLayout are two names
   * for one view.
   */
  @NonNull
  public final RelativeLayout firstRelativeLayout;

  /**
   * A genuine child found by id, distinct from the root held by rootLayout and
   * firstRelativeLayout.
   */
  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * First field of the group that bind resolves through named R.id constants. Each field in this
   * group has its own immediate throw when missing, rather than using the shared labelled exit.
   */
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final FrameLayout agreementLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Resolved under the same rule as its group: if no descendant has R.id.code_edit, bind throws
   * naming that id, and no binding is created.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final FrameLayout codeLayout;

  @NonNull
  public final TextView codeTipsText;

  @NonNull
  public final FrameLayout countryLayout;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final ImageView languageButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginPolicyText;

  @NonNull
  public final TextView loginTipsText;

  /**
   * Like codeEdit and phoneEdit, an EditText found by a named id. The layout must declare an
   * EditText or a subclass at that id, or the assignment in bind fails.
   */
  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final FrameLayout passwordLayout;

  @NonNull
  public final EditText phoneEdit;

  /**
   * Typed as View, like switchPasswordMode and the two last-login tags, so bind only requires that
   * a view with this id exists, whatever its class.
   */
  @NonNull
  public final View switchCodeMode;

  @NonNull
  public final View switchPasswordMode;

  @NonNull
  public final TextView titleText;

  /**
   * Also a plain View. It is still required: if it is absent, bind throws just as it does for the
   * typed fields.
   */
  @NonNull
  public final View weiboLastLoginTag;

  @NonNull
  public final TextView weiboLoginButton;

  @NonNull
  public final View wxLastLoginTag;

  @NonNull
  public final TextView wxLoginButton;

  /**
   * Every argument is positional, and many neighbours share a type, such as fourteen TextViews in
   * a row. Reordering parameters here without matching the call at the end of bind would compile
   * but wire fields to the wrong views.
   */
  public ActivityLoginPhoneBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull EditText thirdEditText, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull ImageView fourthImageView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout, @NonNull Button button,
      @NonNull View dividerView, @NonNull RelativeLayout firstRelativeLayout,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull CheckBox agreementCheckBox, @NonNull FrameLayout agreementLayout, @NonNull TextView agreementText, @NonNull TextView areaCodeText, @NonNull ImageView backButton, @NonNull TextView closeButton, @NonNull EditText codeEdit, @NonNull FrameLayout codeLayout, @NonNull TextView codeTipsText, @NonNull FrameLayout countryLayout, @NonNull TextView feedbackText, @NonNull TextView forgetPasswordText, @NonNull TextView getCodeText, @NonNull ImageView languageButton, @NonNull TextView loginButton, @NonNull TextView loginPolicyText, @NonNull TextView loginTipsText, @NonNull EditText passwordEdit, @NonNull FrameLayout passwordLayout, @NonNull EditText phoneEdit, @NonNull View switchCodeMode, @NonNull View switchPasswordMode, @NonNull TextView titleText, @NonNull View weiboLastLoginTag, @NonNull TextView weiboLoginButton, @NonNull View wxLastLoginTag, @NonNull TextView wxLoginButton) {
    // Assignment only, with no checks; the non-null guarantee comes from bind, not from here.
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.button = button;
    this.dividerView = dividerView;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    // The named-id group starts here, in the same order as its parameters and as its lookups in
    // bind.
    this.agreementCheckBox = agreementCheckBox;
    this.agreementLayout = agreementLayout;
    this.agreementText = agreementText;
    this.areaCodeText = areaCodeText;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.codeEdit = codeEdit;
    this.codeLayout = codeLayout;
    this.codeTipsText = codeTipsText;
    this.countryLayout = countryLayout;
    this.feedbackText = feedbackText;
    this.forgetPasswordText = forgetPasswordText;
    this.getCodeText = getCodeText;
    this.languageButton = languageButton;
    this.loginButton = loginButton;
    this.loginPolicyText = loginPolicyText;
    this.loginTipsText = loginTipsText;
    this.passwordEdit = passwordEdit;
    this.passwordLayout = passwordLayout;
    this.phoneEdit = phoneEdit;
    this.switchCodeMode = switchCodeMode;
    this.switchPasswordMode = switchPasswordMode;
    this.titleText = titleText;
    this.weiboLastLoginTag = weiboLastLoginTag;
    this.weiboLoginButton = weiboLoginButton;
    this.wxLastLoginTag = wxLastLoginTag;
    this.wxLoginButton = wxLoginButton;
  }

  /**
   * Returns the RelativeLayout stored as rootLayout, the same object as firstRelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used for layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not the parent. Attaching, when
    // asked for, happens explicitly on the next lines.
    View root = inflater.inflate(2131558467, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves every child or throws; it never returns a partial binding. Views in the first group
   * report a miss through the shared code after the block. Views in the second group throw where
   * they are checked. Both paths produce the same message prefix.
   */
  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before the lookup is what lets the code after the block report this view's id
      // if the lookup returns null.
      id = 2131362180;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362396;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131362399;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131362405;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131362798;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362888;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131363028;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = 2131363214;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363216;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363304;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363326;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363376;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      // Lookups follow increasing numeric id rather than field order; button is declared early
      // among the fields but is looked up fourteenth.
      id = 2131363401;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363611;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out of the block. A root that is not a
      // RelativeLayout throws ClassCastException here, before any later child is checked.
      RelativeLayout firstRelativeLayout = (RelativeLayout) rootView;

      // id is reassigned after the cast, so a miss here reports this id, not the one checked
      // before the cast.
      id = 2131364269;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = 2131364335;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364347;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364363;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364474;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364482;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364506;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364584;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364613;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364682;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364692;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364723;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131364866;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131364876;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Last use of the labelled exit. Lookups after this point no longer update id.
      id = 2131364878;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // From here on, id is not updated; each miss builds its own message from the R.id constant
      // and throws inside the block.
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, R.id.agreement_check_box);
      if (agreementCheckBox == null) {
          // getResourceName is called only on the failure path, so a successful bind never asks
          // the resources for names.
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.agreement_check_box)));
      }
      FrameLayout agreementLayout = ViewBindings.findChildViewById(rootView, R.id.agreement_layout);
      if (agreementLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.agreement_layout)));
      }
      TextView agreementText = ViewBindings.findChildViewById(rootView, R.id.agreement_text);
      if (agreementText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.agreement_text)));
      }
      // The order of these checks only decides which missing view is reported first; every one of
      // them must be present for bind to succeed.
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, R.id.area_code_text);
      if (areaCodeText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.area_code_text)));
      }
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.back_button)));
      }
      TextView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.close_button)));
      }
      // codeEdit and passwordEdit are both required, so the layout must contain both input fields
      // at once.
      EditText codeEdit = ViewBindings.findChildViewById(rootView, R.id.code_edit);
      if (codeEdit == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.code_edit)));
      }
      FrameLayout codeLayout = ViewBindings.findChildViewById(rootView, R.id.code_layout);
      if (codeLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.code_layout)));
      }
      TextView codeTipsText = ViewBindings.findChildViewById(rootView, R.id.code_tips_text);
      if (codeTipsText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.code_tips_text)));
      }
      FrameLayout countryLayout = ViewBindings.findChildViewById(rootView, R.id.country_layout);
      if (countryLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.country_layout)));
      }
      TextView feedbackText = ViewBindings.findChildViewById(rootView, R.id.feedback_text);
      if (feedbackText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.feedback_text)));
      }
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, R.id.forget_password_text);
      if (forgetPasswordText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.forget_password_text)));
      }
      TextView getCodeText = ViewBindings.findChildViewById(rootView, R.id.get_code_text);
      if (getCodeText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.get_code_text)));
      }
      ImageView languageButton = ViewBindings.findChildViewById(rootView, R.id.language_button);
      if (languageButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.language_button)));
      }
      TextView loginButton = ViewBindings.findChildViewById(rootView, R.id.login_button);
      if (loginButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.login_button)));
      }
      TextView loginPolicyText = ViewBindings.findChildViewById(rootView, R.id.login_policy_text);
      if (loginPolicyText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.login_policy_text)));
      }
      TextView loginTipsText = ViewBindings.findChildViewById(rootView, R.id.login_tips_text);
      if (loginTipsText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.login_tips_text)));
      }
      // Same pattern as the checks above: if this is null, bind throws with the R.id.password_edit
      // name and builds no binding.
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, R.id.password_edit);
      if (passwordEdit == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.password_edit)));
      }
      FrameLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.password_layout);
      if (passwordLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.password_layout)));
      }
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, R.id.phone_edit);
      if (phoneEdit == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.phone_edit)));
      }
      // The lookup result is a plain View, so this check can fail only when the id is absent,
      // never because of the widget type.
      View switchCodeMode = ViewBindings.findChildViewById(rootView, R.id.switch_code_mode);
      if (switchCodeMode == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.switch_code_mode)));
      }
      View switchPasswordMode = ViewBindings.findChildViewById(rootView, R.id.switch_password_mode);
      if (switchPasswordMode == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.switch_password_mode)));
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // Required despite being a plain View: the tag view must exist in the layout, or bind
      // throws.
      View weiboLastLoginTag = ViewBindings.findChildViewById(rootView, R.id.weibo_last_login_tag);
      if (weiboLastLoginTag == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.weibo_last_login_tag)));
      }
      TextView weiboLoginButton = ViewBindings.findChildViewById(rootView, R.id.weibo_login_button);
      if (weiboLoginButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.weibo_login_button)));
      }
      View wxLastLoginTag = ViewBindings.findChildViewById(rootView, R.id.wx_last_login_tag);
      if (wxLastLoginTag == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.wx_last_login_tag)));
      }
      // Last required lookup. Once it passes, every local is non-null, and the constructor call
      // cannot see a null from bind.
      TextView wxLoginButton = ViewBindings.findChildViewById(rootView, R.id.wx_login_button);
      if (wxLoginButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.wx_login_button)));
      }
      // Casts rootView again for rootLayout. It is the same object already held in
      // firstRelativeLayout, so both fields end up equal.
      return new ActivityLoginPhoneBinding((RelativeLayout) rootView, checkBox, firstEditText,
          secondEditText, thirdEditText, firstImageView, secondImageView, thirdImageView,
          fourthImageView, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          button, dividerView, firstRelativeLayout, secondRelativeLayout, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10,
          textView11, textView12, textView13, textView14, agreementCheckBox, agreementLayout, agreementText, areaCodeText, backButton, closeButton, codeEdit, codeLayout, codeTipsText, countryLayout, feedbackText, forgetPasswordText, getCodeText, languageButton, loginButton, loginPolicyText, loginTipsText, passwordEdit, passwordLayout, phoneEdit, switchCodeMode, switchPasswordMode, titleText, weiboLastLoginTag, weiboLoginButton, wxLastLoginTag, wxLoginButton);
    }
    // Reached only by a break from the first group. id then holds the first numeric id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same message form as the named-id checks, so a missing view reads the same
    // whichever group it belongs to.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
