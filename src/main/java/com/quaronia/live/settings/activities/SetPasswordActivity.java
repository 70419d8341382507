/*
 * Collects a new password and the SMS verification code for the phone number passed in by the
 * previous screen, then acts on the server's answer according to the page type.
 * onTitleBarBtnActionClick checks the input and hands the code to the inherited verifyCode. The
 * result comes back in onVerifyCodeSuc, which resets the password, binds the account, or registers
 * a new user from the register info read out of preferences. onCreate fills the password field and
 * the mobile, country and type fields that those later callbacks read, so it must run first. After
 * a successful registration the activity opens the friend-recommendation screen and finishes with
 * RESULT_OK.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.CommonCroutonContainer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import unnamed.FollowCallback;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.RsaUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.FollowActionHelper;
import unnamed.UserInfoUploader;

/**
 * Extends VerifyCodeActivity. onCreate assigns its fields mobile, country, type, resendButton,
 * editTextVerificationCode and commonCroutonContainerView, and its verifyCode reports success back
 * through the onVerifyCodeSuc override below.
 */
public class SetPasswordActivity extends VerifyCodeActivity {
    private EditText passwordEdit;
    /**
     * Snapshot of the password field, taken each time the action button is pressed. The reset and
     * bind branches use it, while the registration branch reads the field again.
     */
    private String password;
    private TextView agreementView;
    /**
     * Value of "platform" in the stored register info. When it equals "mobile", registration also
     * sends the verification token as "token" and the phone number as "wid".
     */
    private String platform;
    /**
     * Parsed from preferences in onCreate, extended by the MOBILE_REGISTER branch and sent whole
     * to register. It stays null when the stored text is not a JSON object, because the
     * constructor throws before the assignment.
     */
    JSONObject registerInfo;

    TextWatcher passwordWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Pasting 20 characters keeps the first 16. The setText call fires this watcher again, but
        // the text is then exactly 16 long, so the check does not loop.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cap the password at 16 characters
            String editable = SetPasswordActivity.this.passwordEdit.getText().toString();
            if (editable.length() > 16) {
                SetPasswordActivity.this.passwordEdit.setText(editable.substring(0, 16));
                // Moves the cursor to the end, since replacing the text would otherwise leave it
                // at the start.
                SetPasswordActivity.this.passwordEdit.setSelection(16);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Reads the "phone", "country" and "pageType" extras. If pageType is missing, type is null,
     * the switch below throws, the catch logs it, and the default title stays.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_set_password);
        passwordEdit = (EditText) findViewById(R.id.password);
        editTextVerificationCode = (EditText) findViewById(R.id.verification_code);
        passwordEdit.addTextChangedListener(this.passwordWatcher);
        editTextVerificationCode.addTextChangedListener(this.textVerificationCodeWatcher);
        resendButton = (Button) findViewById(R.id.resendVerificationCode);
        resendButton.setOnClickListener(resendClickListener);
        resendButton.setSelected(true);
        agreementView = (TextView) findViewById(R.id.agreement);
        commonCroutonContainerView = (CommonCroutonContainer) findViewById(R.id.crouton_container);
        mobile = getIntent().getStringExtra("phone");
        country = getIntent().getStringExtra("country");
        type = (ActionType) getIntent().getSerializableExtra("pageType");
        // Delayed by 500 ms so that showing the keyboard and taking focus run after onCreate has
        // returned and the layout is attached.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.showSoftInput(SetPasswordActivity.this, editTextVerificationCode);
                editTextVerificationCode.setFocusable(true);
                editTextVerificationCode.setFocusableInTouchMode(true);
                editTextVerificationCode.requestFocus();
            }
        }, 500);
        setBtnActionText(getString(R.string.ok));
        setIntervalToChangeBtnResendStatus(resendButton);
        try {
            switch (type) {
                case FORGET_PASSWORD:
                    setTitle(R.string.reset_pwd);
                    // Only the reset flow changes bindAccountMode; the bind and register flows
                    // keep the inherited value.
                    bindAccountMode = false;
                    agreementView.setText(R.string.password_is_case_sensitive_and_must_be_6_16_characters);
                    break;
                case BIND_ACCOUNT:
                    setTitle(R.string.set_pwd);
                    agreementView.setText(R.string.set_pwd_phone_tips);
                    break;
                case MOBILE_REGISTER:
                    setTitle(R.string.set_pwd_two);
                    agreementView.setText(R.string.set_pwd_phone_tips);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
            e.printStackTrace();
        }
        try {
            // An empty stored value also makes the JSONObject constructor throw, which leaves both
            // registerInfo and platform null.
            registerInfo = new JSONObject(PreferenceUtils.getString("user_register_info", ""));
            platform = registerInfo.getString("platform");
        } catch (JSONException e) {
            CrashReporter.logMessage("register get information in userInfo failed");
            CrashReporter.logException(e);
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * The checks run in a fixed order and only the first failure is shown: empty password, a
     * space, a code that is not exactly 6 characters, then a password length outside 6–16. For
     * example, password "abc" with a 5-digit code reports the code error, because the code is
     * checked before the length.
     */
    public void onTitleBarBtnActionClick() {
        KeyboardUtils2.hideSoftInput(this, editTextVerificationCode);
        password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            commonCroutonContainerView.showResLong(R.string.input_pwd);
        } else if (password.contains(" ")) {
            commonCroutonContainerView.showResLong(R.string.the_password_cant_contain_spaces);
        } else {
            String code = editTextVerificationCode.getText().toString();
            if (code.length() != 6) {
                commonCroutonContainerView.showResLong(R.string.captcha_error);
            } else if (password.length() < 6 || password.length() > 16) {
                commonCroutonContainerView.showResLong(R.string.pwd_format_error);
            } else {
                // verifyCode is inherited; on success it calls onVerifyCodeSuc with the server
                // response.
                verifyCode(country, mobile, code, rootLayout);
            }
        }
    }

    @Override
    public void onVerifyCodeSuc(JSONObject successObj) {
        try {
            switch (type) {
                case FORGET_PASSWORD: {
                    String string = successObj.getString("token");
                    // Copies the password snapshot taken when the button was clicked.
                    String pwd = password;
                    JSONObject params = new JSONObject();
                    try {
                        params.put("token", string);
                        // The new password is sent encrypted with the server's RSA public key
                        params.put("newp", RsaUtils.encrypt(pwd,
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the success path is handled. The result object is ignored: a toast is
                    // shown, RESULT_OK is returned to the caller and the screen closes.
                    FollowActionHelper.resetPassword(params).subscribe(new Consumer() {
                        @Override
                        public void accept(Object result) throws Exception {
                            try {
                                ToastUtils2.makeText(SetPasswordActivity.this, R.string.modify_pwd_sucs, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });
                    break;
                }
                case BIND_ACCOUNT:
                    // The plain password goes to the inherited bindAccount together with the
                    // verification token.
                    bindAccount(password, successObj.getString("token"), mobile);
                    break;
                case MOBILE_REGISTER: {
                    // The dialog is hidden in both the onFailure and onSuccess callbacks of the
                    // register call.
                    showProgressDialog();
                    try {
                        // Adds the phone-binding data to the register info read in onCreate. The
                        // same object is then sent to register and read again in onSuccess for the
                        // avatar fields.
                        registerInfo.put("bind_mobile", "yes");
                        registerInfo.put("mobile", mobile);
                        registerInfo.put("country", country);
                        registerInfo.put("mobile_token", successObj.getString("token"));
                        // Reads the field again rather than the password snapshot; the two match
                        // unless the field changed after the click.
                        registerInfo.put("password", RsaUtils.encrypt(passwordEdit.getText().toString(),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                        if (platform.equals("mobile")) {
                            registerInfo.put("token", successObj.getString("token"));
                            registerInfo.put("wid", mobile);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        CrashReporter.logMessage("set bind mobile userInfo error");
                        CrashReporter.logException(e3);
                    }
                    // The callback must be assigned before register is called so that the result
                    // reaches it.
                    FollowActionHelper api = new FollowActionHelper();
                    api.callback = new FollowCallback() {
                        @Override
                        public void onFailure(JSONObject obj) {
                            try {
                                hideProgressDialog();
                                // Failure codes map as follows: 200104 shows the
                                // already-registered message, 200111 shows the name-taken message,
                                // and a missing or any other code shows the generic failure. For
                                // {"code":200111}, the first test fails and the second condition
                                // is false, so the last branch runs.
                                if (obj.has("code") && obj.getInt("code") == 200104) {
                                    commonCroutonContainerView.showResShort(R.string.has_register_nice);
                                } else if (!obj.has("code") || obj.getInt("code") != 200111) {
                                    commonCroutonContainerView.showResShort(R.string.regiest_fail);
                                } else {
                                    commonCroutonContainerView.showResShort(R.string.has_nice_name);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSuccess(final User user, final String uid, String token) {
                            try {
                                hideProgressDialog();
                                try {
                                    // The worker service is requested only from saveUser's
                                    // onComplete, so the profile and avatar uploads start after
                                    // the user has been saved locally.
                                    AppConfig.Holder.getInstance().saveUser(user, uid, new AppConfig.Callback() {
                                        @Override
                                        public void onComplete() {
                                            requireWorkerService(new BaseActivity.WorkerServiceListener() {
                                                @Override
                                                public void onReady(UserInfoUploader uploader) {
                                                    try {
                                                        PreferenceUtils.putString("is_new_user", "1");
                                                        uploader.uploadUserInfo(user, uid);
                                                        // The avatar is uploaded only when "custom_avatar"
                                                        // is "yes"; its URI string comes from
                                                        // "custom_avatar_uri" in the same register info.
                                                        if (registerInfo.has("custom_avatar") && registerInfo.getString("custom_avatar").equals("yes")) {
                                                            uploader.uploadAvatar(Uri.parse(registerInfo.getString("custom_avatar_uri")), null);
                                                        }
                                                        KeyboardUtils2.hideSoftInput(SetPasswordActivity.this, editTextVerificationCode);
                                                        Intent intent = BindPhoneRecFriendsActivity_.intent(SetPasswordActivity.this).get();
                                                        // Request code 2 is the one that onActivityResult
                                                        // below acts on. setResult then reports success to
                                                        // whoever started this screen.
                                                        startActivityForResult(intent, 2);
                                                        setResult(Activity.RESULT_OK);
                                                        finish();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    api.register(registerInfo, false);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("SetPasswordActivity", "resultCode is: " + resultCode);
        Logger.debug("SetPasswordActivity", "RESULT_OK is: " + -1);
        Logger.debug("SetPasswordActivity", "requestCode is: " + requestCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            Intent intent2 = new Intent();
            setResult(Activity.RESULT_OK, intent2);
            finish();
        }
    }
}
