/*
 * Phone-and-password login screen. initViews underlines the link labels, restores the last
 * successful country and number from preferences into the area-code block and phone field, and
 * lets the keyboard's Done action submit. finishLoginActivities validates the number against the
 * selected country and may ask CountryCodeHelper to confirm or change the country, with
 * ChooseCountryActivity_ returning under request 3. It then checks the password and connectivity,
 * RSA-encrypts the password and calls the inherited login, whose LoginCallback handles blocked
 * (request 5) or suspended (request 4) accounts, success and coded errors. countryCode, areaInfo,
 * countrySelected and useDefaultArea are shared between initViews, validation and
 * onActivityResult.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.core.view.ViewCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.listview.AreaCodeBlockView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CountryCodeHelper;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PhoneNumberFormatter;
import unnamed.PhoneNumberTextWatcher;
import unnamed.PreferenceUtils;
import unnamed.RsaUtils;
import unnamed.WorkerPool;
import unnamed.Router;

/**
 * 用手机号和密码登录的界面
 */
@ActivityCenterTitleRes(value = R.string.login)
@EActivity
public class LoginActivity extends BaseLoginActivity {

    /**
     * Set to this screen in initViews. Being weak, it does not keep a finished Activity from being
     * collected, and it is not cleared in this class.
     */
    public static WeakReference<Activity> instance;

    /**
     * The mobile edit text.
     */
    @ViewById
    protected EditText mobileEditText;

    /**
     * The password edit text.
     */
    @ViewById
    protected EditText passwordEditText;

    /**
     * The forget pwd text view.
     */
    @ViewById
    protected TextView forgetPwdTextView;

    /**
     * 验证码登录入口
     */
    @ViewById
    protected TextView verifyLoginTextView;

    @ViewById
    protected TextView loginHelpTextView;

    @ViewById
    protected AreaCodeBlockView areaCodeBlockView;

    @ViewById
    protected CommonCroutonContainer croutonContainer;

    /**
     * 预先填入的手机号
     */
    @Extra
    protected String phoneNumber;

    /**
     * Holds the saved "country,phone" preference split on the comma, with index 1 being the phone
     * number. The country listeners read it only when useDefaultArea is false, which is set only
     * after a two-part split.
     */
    private String[] savedMobileAndCountry;

    /**
     * Becomes true only when ChooseCountryActivity_ returns a country under request 3. From then
     * on, the default-area country prompt in finishLoginActivities no longer fires.
     */
    private boolean countrySelected = false;

    /**
     * Sent to the server as "country". The area-code listener replaces it, and so does request 3's
     * result. While it is "1", the number must be exactly 11 characters.
     */
    private String countryCode = "1";

    /**
     * Text shown for the selected area. It is passed to the multi-account verify screen and
     * replaced by the "info" extra from request 3.
     */
    private String areaInfo = "中国大陆 +86";

    /**
     * True when no usable saved number was found, so the area block starts from its default. It
     * gates both the country prompt and whether the country listeners refill the phone field.
     */
    private boolean useDefaultArea = true;


    /**
     * Runs the checks in order and returns at the first failure, so the user sees one message at a
     * time; only input that passes all of them reaches login.
     */
    private void finishLoginActivities() {
        // Spaces are stripped before any length check; for example, "138 1234 5678" becomes
        // "13812345678", which is 11 characters.
        final String phone = mobileEditText.getText().toString().replaceAll(" ", "");
        // 输入格式检查
        if (TextUtils.isEmpty(phone)) {
            // 抖动
            croutonContainer.showMessage(R.string.please_enter_mobile_phone);
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(mobileEditText);
            return;
        }
        // With countryCode "1", only exactly 11 characters pass; for example, 10 or 12 get
        // phone_number_illegal.
        if (countryCode.equals("1") && phone.length() != 11) {
            // 抖动
            croutonContainer.showMessage(R.string.phone_number_illegal);
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(mobileEditText);
            return;
        }
        // Outside +86 the only length rule is a minimum of 6, so "12345" fails and "123456"
        // passes.
        if (!areaCodeBlockView.getAreaCode().endsWith("+86") && phone.length() < 6) {
            // 抖动
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(mobileEditText);
            croutonContainer.showMessage(R.string.phone_number_illegal);
            return;
        }

        // substring(0, 1) cannot throw here, because an empty phone has already returned above.
        // The first case sends the user to CountryCodeHelper when the default area is still in
        // use, no country was picked, the number is 11 characters starting with 1, and countryCode
        // is not "1".
        if ((useDefaultArea && !countrySelected && phone.substring(0, 1).equals("1") && phone.length() == 11 && !countryCode.equals("1")) ||
                (phone.length() != 11 && countryCode.equals("1"))) {
            // onChooseCountry opens ChooseCountryActivity_ with request 3, which onActivityResult
            // handles. onContinue runs this whole validation again from the start.
            CountryCodeHelper.getInstance().checkCountry(LoginActivity.this, phone, new CountryCodeHelper.Listener() {
                @Override
                public void onChooseCountry() {
                    Intent intent = new Intent(LoginActivity.this, ChooseCountryActivity_.class);
                    LoginActivity.this.startActivityForResult(intent, 3);
                }

                @Override
                public void onContinue() {
                    finishLoginActivities();
                }
            });
            return;
        }
        // The password is taken exactly as typed, spaces included. An empty one, or one shorter
        // than 6 or longer than 16 characters (for example 5 or 17), is rejected below.
        final String password = passwordEditText.getText().toString();
        if (password.isEmpty()) {
            croutonContainer.showMessage(R.string.input_pwd);
            // 抖动
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(passwordEditText);
            return;
        }

        if (password.length() < 6 || password.length() > 16) {
            croutonContainer.showMessage(R.string.pwd_format_error);
            // 抖动
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(passwordEditText);
            return;
        }
        // Connectivity is checked after the format checks, so format errors are still reported
        // while offline.
        if (!NetworkUtils.isNetworkConnected(LoginActivity.this)) {
            croutonContainer.showMessage(R.string.network_error);
            return;
        }
        JSONObject object = new JSONObject();
        Logger.debug("LoginActivity", "phone number is: " + phone);
        // The encrypted afterRSA string is what goes into the request, and it is also what the
        // multi-account verification screens receive; the plain password is not passed on.
        final String afterRSA = RsaUtils.encrypt(password,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
        try {
            object.put("country", countryCode);
            object.put("mobile", phone);
            object.put("password", afterRSA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // login is inherited; every branch of the callback it invokes is defined here.
        login(object, "mobile", new LoginCallback() {

            @Override
            public void onAccountBlocked() {
                // Blocked accounts open the verify screen with type 1 and request 5, and suspended
                // accounts with type 0 and request 4. onActivityResult takes no action on either
                // result.
                Intent intent = MultiAccountVerifyLoginActivity_.intent(LoginActivity.this).country(countryCode)
                        .setPhoneNumber(phone).password(afterRSA).setCountryInfo(areaInfo).setType(1).get();
                startActivityForResult(intent, 5);
            }

            @Override
            public void onAccountSuspended() {
                Intent intent = MultiAccountVerifyLoginActivity_.intent(LoginActivity.this).country(countryCode)
                        .setPhoneNumber(phone).password(afterRSA).setCountryInfo(areaInfo).setType(0).get();
                startActivityForResult(intent, 4);
            }

            @Override
            public void onLoginSuccess() {
                // Stores "country,phone", for example "1,13812345678", which initViews splits on
                // the comma next time to restore the area and number.
                PreferenceUtils.putString("save_mobile_number_and_country", countryCode + "," + phone);
                KeyboardUtils2.hideSoftInput(LoginActivity.this, passwordEditText);
                Intent intent = new Intent();
                // Sets RESULT_OK for the caller; nothing in this callback calls finish.
                setResult(RESULT_OK, intent);
                // 登录成功日志
                Map<String, String> map = new HashMap<>();
                map.put("Version", "V1");
                map.put("Function_Tapped", "Mobile");
                map.put("New_User", "No");
                NiceLogAgent.onActionDelayEventByWorker(LoginActivity.this, "Login_Successed", map);
            }

            @Override
            public void onAccountNotFound() {
            }

            @Override
            public void onLoginError(JSONObject response) {
                try {
                    // 返回有问题
                    final int code = response.getInt("code");
                    // 200101 shows a single-button failure dialog, and 200120 offers to switch to
                    // code login. Any other code, while online, reports the full response to
                    // CrashReporter and shows an unknown-error dialog; while offline, it shows a
                    // no-network dialog.
                    if (code == 200101) {
                        // 密码或手机号有问题
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.pwd_or_phone_num_illegal);
                        builder.singleButton = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                    } else if (code == 200120) {
                        // 未设置过登录密码

                        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());

                        builder.message = getString(R.string.not_pw_quick_login_tips);
                        builder.negativeText = getString(R.string.cancel);
                        builder.negativeListener = new CommonDialog.DialogCallback();
                        builder.positiveText = getString(R.string.sign_in);
                        builder.positiveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the field's raw text, spaces included, as "phoneNum",
                                // then closes this screen so Back from code login does not come
                                // back here.
                                Intent intent = new Intent(LoginActivity.this, LoginWithVerifyCodeActivity_.class);
                                intent.putExtra("phoneNum", mobileEditText.getText().toString());
                                startActivity(intent);
                                finish();
                            }
                        };
                        builder.show();


                    } else {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            // 错误弹窗
                            CrashReporter.report(new Exception("onLoginFailed:" + response.toString()));
                            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                            builder.title = getString(R.string.login_Failure);
                            builder.message = getString(R.string.unknow_error);
                            builder.singleButton = true;
                            builder.positiveText = getString(R.string.ok);
                            builder.show();
                        } else {
                            // 网络错误
                            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                            builder.title = getString(R.string.login_Failure);
                            builder.message = getString(R.string.no_network_tip_msg);
                            builder.singleButton = true;
                            builder.positiveText = getString(R.string.ok);
                            builder.show();
                        }
                    }
                } catch (Exception e) {
                    // A response without an int "code" (or a null response) lands here. Shows a
                    // no-network dialog when offline or an unknown-error dialog when online.
                    e.printStackTrace();
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.no_network_tip_msg);
                        builder.singleButton = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                    } else {
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.unknow_error);
                        builder.singleButton = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                    }
                }
            }

            @Override
            public void onTokenReceived(String tips) {
            }


            @Override
            public void onCancel() {
                // Cancelling falls back to handleLoginNotFound for the "mobile" method, with no
                // extra data.
                handleLoginNotFound(true, "mobile", null);
            }
        }, "Mobile");

    }

    @AfterViews
    protected final void initViews() {
        setTitleBarIcon(R.drawable.settings_blocked_users_remove);
        setupPlatformViews();
        String text = getString(R.string.forget_pwd);
        forgetPwdTextView.setText(Html.fromHtml("<u>" + text + "</u>"));
        String textVerifyLogin = getString(R.string.verfication_sign_in);
        verifyLoginTextView.setText(Html.fromHtml("<u>" + textVerifyLogin + "</u>"));
        String textLoginHelp = getString(R.string.login_help);
        loginHelpTextView.setText(Html.fromHtml("<u>" + textLoginHelp + "</u>"));
        // The cast to Activity only picks the WeakReference's type parameter.
        instance = new WeakReference<>((Activity) this);
        // NO_HIDE_DESCENDANTS keeps both fields and anything inside them from being reported to
        // accessibility services.
        ViewCompat.setImportantForAccessibility(mobileEditText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(passwordEditText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        // PhoneNumberTextWatcher's formatting applies only while the area code contains "+86"; for
        // other areas the text stays as typed.
        mobileEditText.addTextChangedListener(new PhoneNumberTextWatcher(mobileEditText) {
            @Override
            public void afterTextChanged(Editable editable) {
                if (areaCodeBlockView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(editable);
                }
            }
        });
        try {
            // When a phoneNumber extra was given, it fills the field, and 400 ms later focus and
            // the keyboard move to the password.
            if (!TextUtils.isEmpty(phoneNumber)) {
                mobileEditText.setText(phoneNumber);
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils2.showSoftInput(LoginActivity.this, passwordEditText);
                        passwordEditText.setFocusable(true);
                        passwordEditText.setFocusableInTouchMode(true);
                        passwordEditText.requestFocus();
                    }
                }, 400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.debug("LoginActivity", "submit: " + actionId);
                // Only IME_ACTION_DONE submits. Returning false lets the editor run its default
                // handling for the action as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 直接发送登录
                    finishLoginActivities();
                }
                return false;
            }
        });

        // The empty default means a first launch, or one after the preference is cleared, takes
        // the last branch.
        String savedString = PreferenceUtils.getString("save_mobile_number_and_country", "");
        if (!TextUtils.isEmpty(savedString)) {
            savedMobileAndCountry = savedString.split(",");
            // Only a value that splits into exactly two parts restores the number, and setup gets
            // false. Anything else, such as "1," (which splits into one part), goes to setup whole
            // with true.
            if (savedMobileAndCountry.length == 2 && !TextUtils.isEmpty(savedMobileAndCountry[1])) {
                useDefaultArea = false;
                Logger.error("LoginActivity", savedMobileAndCountry[0]);
                // 显示上次登陆的国家
                areaCodeBlockView.setup(savedMobileAndCountry[0], new AreaCodeBlockView.OnCountrySelectedListener() {
                    @Override
                    public void onCountrySelected(Country areaCode) {
                        // Each country the block reports replaces countryCode. Because
                        // useDefaultArea is false on this branch, the saved number is written back
                        // into the field.
                        countryCode = areaCode.countryId;
                        if (!useDefaultArea) {
                            mobileEditText.setText(savedMobileAndCountry[1]);
                            if (!TextUtils.isEmpty(savedMobileAndCountry[1])) {
                                // The cursor goes to the end of the text as it stands after
                                // setText, formatted or not.
                                mobileEditText.setSelection(mobileEditText.getText().length());
                            }
                        }
                    }
                }, false);
            } else {
                useDefaultArea = true;
                areaCodeBlockView.setup(savedString, new AreaCodeBlockView.OnCountrySelectedListener() {
                    @Override
                    public void onCountrySelected(Country areaCode) {
                        countryCode = areaCode.countryId;
                        if (!useDefaultArea) {
                            mobileEditText.setText(savedMobileAndCountry[1]);
                            if (!TextUtils.isEmpty(savedMobileAndCountry[1])) {
                                mobileEditText.setSelection(savedMobileAndCountry[1].length() + 2);
                            }
                        }
                    }
                }, true);
            }
        } else {
            useDefaultArea = true;
            // 不显示上次登陆的国家
            areaCodeBlockView.setup(savedString, new AreaCodeBlockView.OnCountrySelectedListener() {
                @Override
                public void onCountrySelected(Country areaCode) {
                    countryCode = areaCode.countryId;
                    if (!useDefaultArea) {
                        mobileEditText.setText(savedMobileAndCountry[1]);
                        if (!TextUtils.isEmpty(savedMobileAndCountry[1])) {
                            mobileEditText.setSelection(savedMobileAndCountry[1].length() + 2);
                        }
                    }
                }
            }, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any progress dialog still up when this screen comes back to the front.
        hideProgressDialog();
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback manager gets the result first; if it handles it, nothing below runs.
        if (getCallbackManager().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Only RESULT_OK is handled, so a cancelled country picker leaves countrySelected,
        // countryCode and areaInfo unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 3:
                        // After the new country and info are stored, the phone field is
                        // reformatted for the new area code.
                        countrySelected = true;
                        countryCode = data.getStringExtra("country");
                        areaInfo = data.getStringExtra("info");
                        areaCodeBlockView.setAreaCode(areaInfo);
                        CountryCodeHelper.getInstance().setCountryInfo(areaInfo);
                        PhoneNumberFormatter.format(mobileEditText, areaCodeBlockView.getAreaCode());
                        break;
                    case 4:
                    // OK results from the verification screens need no action here.
                    case 5:
                        break;
                    default:
                        // Other OK results go to the parent's handler.
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 返回后跳到游客模式
        startActivity(LoginWithVisitorActivity_.intent(LoginActivity.this).get());
        // Back opens the visitor login and closes this screen instead of returning to the previous
        // one.
        finish();
    }

    /**
     * 登录按钮
     */
    @Click
    protected final void onLoginClick() {
        // Validation and login start first. The platform preference and the tap event below are
        // recorded on every click, even when validation fails.
        finishLoginActivities();
        PreferenceUtils.putString("login_platform", "mobile");
        /** 登录操作日志 */
        Map<String, String> map = new HashMap<>();
        map.put("Version", "V2");
        map.put("Function_Tapped", "Mobile");
        map.put("From", "Exists_Account");
        NiceLogAgent.onActionDelayEventByWorker(LoginActivity.this, "Login_Tapped", map);

    }

    /**
     * 登录帮助，打开反馈页面
     */
    @Click
    protected final void onLoginHelpClick() {
        // When offline, the feedback page is not opened and a network_error message is shown.
        if (!NetworkUtils.isNetworkConnected(LoginActivity.this)) {
            croutonContainer.showMessage(R.string.network_error);
            return;
        }
        Uri uri = Uri.parse("http://www.app.example/feedback_login");
        // The feedback page is routed with this Activity as the context.
        Router.routeUri(uri, new ContextCallback(this));
    }

    @Click
    protected final void onVerifyLoginClick() {
        // Passes the phone field's current text, formatting included, to the code-login screen.
        // Unlike the 200120 path, this screen stays open.
        Intent intent = LoginWithVerifyCodeActivity_.intent(this).setPhoneNum(mobileEditText.getText().toString()).get();
        startActivity(intent);
    }


}
