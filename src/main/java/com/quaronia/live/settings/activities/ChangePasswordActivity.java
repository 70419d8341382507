/*
 * Lets a signed-in user change the password by entering the old and new ones. A shared TextWatcher
 * enables the save action once either field has text; the save handler checks the input, encrypts
 * both passwords with RsaUtils and posts them to account/changepass. The reply code decides the
 * outcome: success shows a toast and closes the screen, and a wrong old password shows a Crouton
 * message. An eye icon switches the new password between hidden and visible, and a link opens the
 * forgot-password flow.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import unnamed.HttpClient;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ChangePasswordResult;
import io.reactivex.functions.Consumer;
import unnamed.CroutonStyles;
import unnamed.RsaUtils;
import unnamed.ToastUtils2;

@ActivityCenterTitleRes(value = R.string.modify_pwd)
public class ChangePasswordActivity extends TitledActivity {

  private Button actionButton;
  private EditText previousPasswordEdit;
  private EditText newPasswordEdit;
  private RelativeLayout croutonContainer;
  private RelativeLayout forgetPasswordLayout;
  private ImageView passwordEyeView;
  /**
   * Written only by passwordWatcher; it is true when either field has text, not when both are
   * valid.
   */
  private boolean passwordValid = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    actionButton = (Button) findViewById(R.id.titlebar_action_btn);
    actionButton.setTextColor(getResources().getColor(R.color.reset_password_color));
    previousPasswordEdit = (EditText) findViewById(R.id.previous_password);
    newPasswordEdit = (EditText) findViewById(R.id.new_password);
    // passwordWatcher is a field initializer, so it already exists when onCreate attaches it to
    // both fields.
    newPasswordEdit.addTextChangedListener(passwordWatcher);
    previousPasswordEdit.addTextChangedListener(passwordWatcher);
    // Keeps accessibility services from reading the password fields and their children.
    ViewCompat.setImportantForAccessibility(newPasswordEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    ViewCompat.setImportantForAccessibility(previousPasswordEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    forgetPasswordLayout = (RelativeLayout) findViewById(R.id.txt_forget_pwd);
    forgetPasswordLayout.setOnClickListener(forgetPasswordListener);

    croutonContainer = (RelativeLayout) findViewById(R.id.crouton_container);
    passwordEyeView = (ImageView) findViewById(R.id.img_pwd_eye);
    // Starts unselected to match the hidden input type of the new password field.
    passwordEyeView.setSelected(false);
    passwordEyeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selected state is toggled first, so the input type is chosen from the new state;
        // only the new password field changes.
        passwordEyeView.setSelected(!passwordEyeView.isSelected());
        newPasswordEdit.setInputType(
            passwordEyeView.isSelected() ? EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
        );
      }
    });

    super.setBtnActionText(getString(R.string.save));
  }

  @Override
  public void onTitleBarBtnActionClick() {
    // Ignores taps while both fields are empty.
    if (!passwordValid) {
      return;
    }
    String previousPassword = previousPasswordEdit.getText().toString();
    String newPassword = newPasswordEdit.getText().toString();
    // The checks run in this order: both fields non-empty, no space in the new password, then both
    // lengths 6 to 16; a space is only checked in the new password.
    if (!TextUtils.isEmpty(previousPassword) && !TextUtils.isEmpty(newPassword)) {
      if (newPassword.contains(" ")) {
        // Each Crouton is shown only when weakActivity is set, and its result is the Crouton's
        // host.
        if (weakActivity != null) {
          Crouton.showText(weakActivity.get(), R.string.the_password_cant_contain_spaces, CroutonStyles.infoStyle, croutonContainer);
        }
        return;
      } else if (previousPassword.length() >= 6
          && previousPassword.length() <= 16
          && newPassword.length() >= 6
          && newPassword.length() <= 16) {
        // Reaching here means both passwords are 6 to 16 characters inclusive; for example, an old
        // "abc123" (6) and a new "secret99" (8) pass, while a 17-character new password goes to
        // the pwd_form_error branch.
        JSONObject params = new JSONObject();
        try {
          // The old and new passwords are each passed through RsaUtils.encrypt with the same key
          // string and sent as "oldp" and "newp".
          String previousPasswordEncoded = RsaUtils.encrypt(previousPassword,
              "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
          params.put("oldp", previousPasswordEncoded);
          String newPasswordEncoded = RsaUtils.encrypt(newPassword,
              "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
          params.put("newp", newPasswordEncoded);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The result object is handed to HttpClient.request and then subscribed to; the consumer
        // treats each emitted value as a JSONObject with a numeric code.
        ChangePasswordResult request = new ChangePasswordResult();
        HttpClient.request("account/changepass", params, request).load();
        request.subscribe(new Consumer() {
          @Override
          public final void accept(Object o) throws Exception {
            JSONObject result = (JSONObject) o;
            try {
              // If code is missing or not numeric, getInt throws and the catch below only logs it,
              // leaving the screen open with no message.
              int resultCode = result.getInt("code");
              switch (resultCode) {
                case 0: {
                  ToastUtils2.makeText(ChangePasswordActivity.this, R.string.modify_pwd_sucs, Toast.LENGTH_SHORT).show();
                  finish();
                  break;
                }
                // wrong old password
                case 200101: {
                  if (weakActivity != null) {
                    Crouton.showText(weakActivity.get(), R.string.old_pwd_failed, CroutonStyles.infoStyle, croutonContainer);
                  }
                  break;
                }
                // Any other code is ignored: the screen stays open and shows nothing.
                default:
                  break;
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      } else {
        if (weakActivity != null) {
          Crouton.showText(weakActivity.get(), R.string.pwd_form_error, CroutonStyles.infoStyle, croutonContainer);
        }
      }
    } else {
      if (weakActivity != null) {
        Crouton.showText(weakActivity.get(), R.string.pwd_not_empty, CroutonStyles.infoStyle, croutonContainer);
      }

    }
  }

  /**
   * Shared by both fields; only both fields empty turns the button back to reset_password_color
   * and clears passwordValid.
   */
  private TextWatcher passwordWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable editable) {
      if (previousPasswordEdit.getText().length() == 0
          && newPasswordEdit.getText().length() == 0) {
        actionButton.setTextColor(getResources().getColor(R.color.reset_password_color));
        passwordValid = false;
      } else {
        actionButton.setTextColor(getResources().getColor(R.color.txt_titlebar_btn_action));
        passwordValid = true;
      }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
  };

  /**
   * Opens SetPhoneNumberActivity in FORGET_PASSWORD mode without closing this screen, so Back
   * returns here.
   */
  private View.OnClickListener forgetPasswordListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent intent = new Intent(ChangePasswordActivity.this, SetPhoneNumberActivity.class);
      intent.putExtra("pageType", VerifyCodeActivity.ActionType.FORGET_PASSWORD);
      startActivity(intent);
    }
  };

}
