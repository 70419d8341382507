/*
 * Signs a user in with a phone number and a six-digit SMS code. "Get code" validates the number,
 * starts a 61-second resend countdown and asks the server to send a code; an SmsReceiveEvent
 * posted on EventBus fills the code field. Submitting validates the number and the code, then
 * passes country, mobile and code to the inherited login call, whose callback handles success,
 * not-found, token and error outcomes. The country state (countryCode, countryInfo,
 * countrySelected, useDefaultCountry) is shared by validation, the help link and both request
 * payloads. That state is updated by the area-code view listener and by the country picker's
 * result.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.view.ViewCompat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.receivers.SMSReceive;
import com.quaronia.live.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.listview.AreaCodeBlockView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonDialog;
import unnamed.CroutonStyles;
import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CrashReporter;
import unnamed.FollowActionHelper;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.AppVersionUtils;
import unnamed.KeyboardUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import unnamed.ResponseSubscriber;
import unnamed.ToastUtils2;
import unnamed.PhoneNumberFormatter;
import unnamed.CountryCodeHelper;
import unnamed.PhoneNumberTextWatcher;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class LoginWithVerifyCodeActivity extends BaseLoginActivity {
    private static final String TAG = LoginWithVerifyCodeActivity.class.getSimpleName();
    @ViewById
    protected EditText mobileEdit;

    @ViewById
    protected EditText codeEdit;

    @ViewById
    protected AreaCodeBlockView areaCodeView;

    @ViewById
    protected Button getCodeButton;

    @ViewById
    protected RelativeLayout phoneLayout;

    @ViewById
    protected TextView helpText;

    @ViewById
    protected TextView agreementText;

    @ViewById
    protected CommonCroutonContainer croutonContainer;

    /**
     * When this is non-empty, initViews puts it into the mobile field and moves focus and the soft
     * keyboard to the code field after 400 ms.
     */
    @Extra
    protected String prefilledMobile;

    /**
     * Holds the saved "country,mobile" preference split on commas; only initViews reads it.
     */
    private String[] savedMobileParts;

    /**
     * Caps the code field at six characters: pasting "1234567" leaves "123456" with the cursor at
     * the end. Setting text inside onTextChanged re-enters this watcher, but that second pass sees
     * six characters and stops.
     */
    protected TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String regCode = codeEdit.getText().toString();
            if (regCode.length() > 6) {
                codeEdit.setText(regCode.substring(0, 6));
                codeEdit.setSelection(6);
            }
        }
    };

    /**
     * Null until the first code request, which is why cancelCountDown and the request's onError
     * both check it before use.
     */
    private CountDownTimer countDownTimer;

    /**
     * Called from onDestroy and from the end of onFinish; cancelling a timer that has already
     * finished has no further effect.
     */
    protected void cancelCountDown() {
        Logger.debug(TAG, "the count down timer is canceled");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs on the main thread because it writes to a view. The whole message goes into the code
     * field, and the code watcher trims anything past six characters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(
            SmsReceiveEvent event) {
        try {
            if (event != null && !TextUtils.isEmpty(event.message)) {
                codeEdit.setText(event.message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true only when the country picker returns OK. Together with useDefaultCountry it decides
     * whether an 11-digit number starting with 1 triggers the country check.
     */
    private boolean countrySelected = false;
    /**
     * Sent as "country" in both the code request and the login payload. The validation methods
     * treat "1" as the code whose numbers must have exactly 11 digits.
     */
    private String countryCode = "1";
    /**
     * Label sent to the help screen; it is replaced by the picker's "info" extra after a country
     * is picked.
     */
    private String countryInfo = "中国大陆 +86";
    /**
     * Stays true unless preferences hold a saved "country,mobile" pair with a non-empty number. It
     * is passed to areaCodeView.setup and also gates the country check.
     */
    private boolean useDefaultCountry = true;

    /**
     * Registered for SMS_RECEIVED in onCreate and unregistered in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();

    /**
     * Only the antispam failure type acts: it opens the visitor login and closes this screen,
     * while the ok type and any other type do nothing. The null guard matters because a switch on
     * a null String throws.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(
            NotificationCenter event) {
        if (event == null || event.type == null) {
            return;
        }

        try {
            String name = event.type;
            switch (name) {
                case "type_antispam_verify_ok":
                    break;
                case "type_antispam_verify_fail":
                    Intent intent = LoginWithVisitorActivity_.intent(this).get();
                    startActivity(intent);
                    this.finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown is cancelled before teardown. Each unregister is wrapped separately so that
     * one failing does not skip the other or super.onDestroy.
     */
    @Override
    public void onDestroy() {
        cancelCountDown();
        try {
            this.unregisterReceiver(this.smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Spaces are stripped so the length checks count digits only; "138 0000 0000" becomes 11
     * characters. Checks run in order (number, then code length, then network), and the first
     * failure stops the login.
     */
    private void submitLogin() {
        String mobile = mobileEdit.getText().toString().replaceAll(" ", "");
        if (!checkPhoneNumber(mobile)) {
            return;
        }
        String code = codeEdit.getText().toString();
        // The watcher already caps input at six characters, so this branch catches codes that are
        // too short or empty.
        if (code.length() != 6) {
            codeEdit.setSelected(true);
            croutonContainer.showMessage(R.string.captcha_error);
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(codeEdit);
            return;
        }
        // Checked last so that input errors are reported even when offline.
        if (!AppVersionUtils.isNetworkAvailable(this)) {
            croutonContainer.showMessage(R.string.network_error);
            return;
        }

        loginWithVerifyCode(mobile, code);

    }

    /**
     * Builds the payload with country, mobile and login_code and hands it to the inherited login
     * with the "mobile" type. The anonymous callback captures mobile for saving and for the token
     * path.
     */
    public void loginWithVerifyCode(final String mobile, String code) {
        JSONObject params = new JSONObject();
        try {
            params.put("country", countryCode);
            params.put("mobile", mobile);
            params.put("login_code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        login(params, "mobile", new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Saves a value such as "86,13800000000". On a later visit initViews splits it,
                // keeps "86" and passes it to the area-code view as the starting country.
                PreferenceUtils.putString("save_mobile_number_and_country",
                                         LoginWithVerifyCodeActivity.this.countryCode + "," + mobile);
                Map<String, String> params = new HashMap<>();
                params.put("Version", "V1");
                params.put("Function_Tapped", "Mobile");
                params.put("New_User", "No");
                NiceLogAgent.onActionDelayEventByWorker(LoginWithVerifyCodeActivity.this, "Login_Successed",
                                                        params);
                // An empty intent with RESULT_OK tells the caller that sign-in succeeded. finish
                // is posted 200 ms later through WorkerPool rather than called at once.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            }

            // Handled the same way as a wrong code: the captcha message is shown and a shake is
            // built on the code field.
            @Override
            public void onAccountNotFound() {
                codeEdit.setSelected(true);
                croutonContainer.showMessage(R.string.captcha_error);
                AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
                shake.duration = 1000L;
                shake.target(codeEdit);
            }

            @Override
            public void onAccountSuspended() {
            }

            @Override
            public void onAccountBlocked() {
            }

            // Packs mobile, country and the received token into extras and passes them to
            // handleLoginNotFound with true and the "mobile" type.
            @Override
            public void onTokenReceived(String token) {
                JSONObject extras = new JSONObject();
                try {
                    extras.put("mobile", mobile);
                    extras.put("country", countryCode);
                    extras.put("token", token);
                    handleLoginNotFound(true, "mobile", extras);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Every path ends in a login-failure dialog whose message depends on connectivity.
            // Only a readable code while online also sends the response text to CrashReporter.
            @Override
            public void onLoginError(JSONObject response) {
                try {
                    // The returned value is never used; this call only makes a response without an
                    // int "code" (or a null response) throw and land in the catch below, which
                    // shows a dialog chosen by connectivity.
                    response.getInt("code");
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.unknow_error);
                        builder.cancelable = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                        CrashReporter.report(new Exception("onLoginFailed:" + response.toString()));
                    } else {
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.no_network_tip_msg);
                        builder.cancelable = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!NetworkUtils.isConnected(getApplicationContext())) {
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.no_network_tip_msg);
                        builder.cancelable = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                    } else {
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getSupportFragmentManager());
                        builder.title = getString(R.string.login_Failure);
                        builder.message = getString(R.string.unknow_error);
                        builder.cancelable = true;
                        builder.positiveText = getString(R.string.ok);
                        builder.show();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        }, "Mobile");
    }

    /**
     * Runs four checks in order; each failure shows a message or a prompt and returns false.
     * Example: with countryCode "1", "1380000000" (10 digits) fails the second check. With an area
     * code not ending in "+86", "12345" fails the third check for being under six digits.
     */
    private boolean checkPhoneNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            croutonContainer.showMessage(R.string.please_enter_mobile_phone);
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(phoneLayout);
            return false;
        }

        // 国内手机号不足11位
        if (countryCode.equals("1") && (mobile.length() != 11)) {
            croutonContainer.showMessage(R.string.phone_number_illegal);
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(phoneLayout);
            return false;
        }

        // pre validate non-mainland numbers
        if (!areaCodeView.getAreaCode().endsWith("+86") && mobile.length() < 6) {
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(phoneLayout);
            croutonContainer.showMessage(R.string.phone_number_illegal);
            return false;
        }

        // With the default country still in use and nothing picked, an 11-digit number starting
        // with 1 under a code other than "1" matches the first part. CountryCodeHelper then asks
        // the user about the country instead of letting the request go ahead.
        if (
                // 默认国家号码（可能是中国）的手机位数符合国内手机规范
                (useDefaultCountry && !countrySelected && mobile.substring(0, 1).equals("1") && mobile.length() == 11 && !countryCode.equals("1"))
                        // 国内手机号不是11位
                        || (mobile.length() != 11 && countryCode.equals("1"))) {

            // onChooseCountry opens the picker with request code 3, which onActivityResult
            // applies; onContinue does nothing. The method returns false either way, so the user
            // must tap again after answering.
            CountryCodeHelper.getInstance().checkCountry(this, mobile, new CountryCodeHelper.Listener() {

                @Override
                public void onChooseCountry() {
                    Intent intent = new Intent(LoginWithVerifyCodeActivity.this, ChooseCountryActivity_.class);
                    startActivityForResult(intent, 3);
                }

                @Override
                public void onContinue() {

                }

            });
            return false;
        }
        return true;
    }

    /**
     * The SMS receiver and the EventBus registration made here are both undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        this.registerReceiver(smsReceiver, filter);
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected final void initViews() {
        setCenterTitle(getString(R.string.verfication_sign_in));
        // Cleared first so the field only ever shows the prefilled extra or nothing.
        mobileEdit.setText("");

        if (!TextUtils.isEmpty(prefilledMobile)) {
            mobileEdit.setText(prefilledMobile);

            // The 400 ms delay gives the layout time to settle before the keyboard opens on the
            // code field.
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils2.showSoftInput(LoginWithVerifyCodeActivity.this, codeEdit);
                    codeEdit.setFocusable(true);
                    codeEdit.setFocusableInTouchMode(true);
                    codeEdit.requestFocus();
                }
            }, 400);

        }

        // The length watcher is attached before clearing, so every later change to the code field,
        // including SMS input, passes through it.
        codeEdit.addTextChangedListener(codeTextWatcher);
        codeEdit.setText("");

        // NO_HIDE_DESCENDANTS hides both fields and their children from accessibility services.
        ViewCompat.setImportantForAccessibility(mobileEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(codeEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        // On a prefilled number the help link appears at once, but only if the number passes the
        // same checks as a code request.
        if (updateHelpVisibility()) {
            showHelpLink();
        }

        // Formatting is applied only while the area code contains "+86"; numbers for other
        // countries stay exactly as typed.
        mobileEdit.addTextChangedListener(new PhoneNumberTextWatcher(mobileEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                if (LoginWithVerifyCodeActivity.this.areaCodeView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(editable);
                }
            }
        });

        // Action id 6 is EditorInfo.IME_ACTION_DONE. Returning false still lets the system run its
        // default handling after the submit.
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent event) {
                if (6 == actionId) {
                    submitLogin();
                }
                return false;
            }

        });

        // Consuming long presses stops text selection and the context menu on the agreement text.
        agreementText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // 记住的 "国家代码,手机号"，有效时取出国家代码
        String savedMobile = PreferenceUtils.getString("save_mobile_number_and_country", "");
        // savedMobile is reused: a valid pair such as "86,13800000000" is cut down to "86".
        // Otherwise the raw value, even an empty string, goes to setup with useDefaultCountry
        // true.
        if (!TextUtils.isEmpty(savedMobile)) {
            savedMobileParts = savedMobile.split(",");
            if (savedMobileParts.length == 2 && !TextUtils.isEmpty(savedMobileParts[1])) {
                useDefaultCountry = false;
                savedMobile = savedMobileParts[0];
            } else {
                useDefaultCountry = true;
            }
        } else {
            useDefaultCountry = true;
        }

        // The listener updates only countryCode. countrySelected stays false here, so a country
        // chosen this way does not switch off the default-country check.
        areaCodeView.setup(savedMobile, new AreaCodeBlockView.OnCountrySelectedListener() {

            @Override
            public void onCountrySelected(Country country) {
                countryCode = country.countryId;
            }

        }, useDefaultCountry);

        // The agreement line is a gray HTML prefix followed by a clickable title span, joined by
        // appending to agreementText.
        String remind = "acme提示：未注册acme账号的手机号，登录时将自动注册acme账号，且代表您已经同意 ";
        String html = "<font color=#333333>" + remind + "</font>";
        agreementText.append(Html.fromHtml(html));
        String userAgreement = getString(R.string.user_agreement_title);
        SpannableString ssUserAgreement = new SpannableString(userAgreement);
        // Opens the agreement page in WebViewActivityV2 with sharing off, but only when the
        // network is available; otherwise it shows the network error message.
        ClickableSpan agreeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AppVersionUtils.isNetworkAvailable(weakActivity.get())) {
                    Intent intent = new Intent(LoginWithVerifyCodeActivity.this, WebViewActivityV2.class);
                    intent.putExtra("title", getString(R.string.user_agreement_title));
                    intent.putExtra("url", getString(R.string.nice_url));
                    intent.putExtra("share", false);
                    LoginWithVerifyCodeActivity.this.startActivity(intent);
                } else {
                    croutonContainer.showMessage(R.string.network_error);
                }
            }

            // Overrides the default link style so the span is dark gray and underlined instead of
            // the theme's link color.
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#333333"));
                tp.setUnderlineText(true);
            }
        };
        ssUserAgreement.setSpan(agreeSpan, 0, userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.append(ssUserAgreement);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight color stops the tapped span from flashing a colored background.
        agreementText.setHighlightColor(0);
    }

    /**
     * The number is captured when the link is built, so the help screen gets the number as it was
     * at that moment. helpText is cleared first so that repeated calls do not append a second
     * link.
     */
    final void showHelpLink() {
        final String mobile = mobileEdit.getText().toString().replaceAll(" ", "");
        helpText.setText("");
        String helpStr = getString(R.string.not_receive_verify_code);
        String helpHtml = "<font color=#c5c5c5>" + helpStr + "</font>";
        helpText.append(Html.fromHtml(helpHtml));
        helpText.setHighlightColor(0);
        String moreHelp = getString(R.string.tap_here);
        SpannableString ssMoreHelp = new SpannableString(moreHelp);
        ClickableSpan helpSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = MobileVerifyHelpActivity_.intent(LoginWithVerifyCodeActivity.this)
                        .country(countryCode)
                        .mobile(mobile)
                        .countryInfo(countryInfo)
                        .get();
                LoginWithVerifyCodeActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#333333"));
                tp.setUnderlineText(true);
            }
        };
        ssMoreHelp.setSpan(helpSpan, 0, moreHelp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helpText.append(ssMoreHelp);
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Repeats checkPhoneNumber's conditions without its messages or shakes. On any failure it
     * hides the help text and returns false; otherwise it shows the help text and returns true.
     * The country-check branch can still open the CountryCodeHelper prompt.
     */
    final boolean updateHelpVisibility() {
        String mobile = mobileEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            helpText.setVisibility(View.GONE);
            return false;
        } else if (countryCode.equals("1") && (mobile.length() != 11)) {
            helpText.setVisibility(View.GONE);
            return false;
        } else if (!areaCodeView.getAreaCode().endsWith("+86") && mobile.length() < 6) {
            helpText.setVisibility(View.GONE);
            return false;
        } else if (
                (useDefaultCountry && !countrySelected && mobile.substring(0, 1).equals("1") && mobile.length() == 11 && !countryCode.equals("1"))
                        || (mobile.length() != 11 && countryCode.equals("1"))) {
            CountryCodeHelper.getInstance().checkCountry(this, mobile, new CountryCodeHelper.Listener() {

                @Override
                public void onChooseCountry() {
                    Intent intent = new Intent(LoginWithVerifyCodeActivity.this, ChooseCountryActivity_.class);
                    startActivityForResult(intent, 3);
                }

                @Override
                public void onContinue() {

                }

            });
            helpText.setVisibility(View.GONE);
            return false;
        } else {
            helpText.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Hides any progress dialog left over from a code request when the screen comes back to the
     * front.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideProgressDialog();
    }

    /**
     * The inherited callback manager gets the first chance at the result, and results other than
     * OK are ignored. Request code 3 applies a picked country; code 4 closes this screen; any
     * other code goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (getCallbackManager().onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                // Marking the country as selected disables the default-country prompt for later
                // checks. The number is then reformatted for the new area code.
                countrySelected = true;
                countryCode = intent.getStringExtra("country");
                countryInfo = intent.getStringExtra("info");
                areaCodeView.setAreaCode(countryInfo);
                CountryCodeHelper.getInstance().setCountryInfo(countryInfo);
                PhoneNumberFormatter.format(mobileEdit, areaCodeView.getAreaCode());
                break;
            case 4:
                this.finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Only finishes the activity, without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The platform preference and the analytics event are written even when submitLogin stopped
     * early on invalid input.
     */
    @Click
    protected final void onLoginClicked() {
        submitLogin();
        PreferenceUtils.putString("login_platform", "mobile");
        Map<String, String> params = new HashMap<>();
        params.put("Version", "");
        params.put("Function_Tapped", "verifycode");
        params.put("From", "Exists_Account");
        NiceLogAgent.onActionDelayEventByWorker(this, "Login_Tapped", params);
    }

    /**
     * The number is validated before anything changes, so a rejected number leaves the button and
     * the countdown untouched.
     */
    @Click
    protected final void onGetCodeClicked() {
        final String mobile = mobileEdit.getText().toString().replaceAll(" ", "");
        if (!checkPhoneNumber(mobile)) {
            return;
        }

        // A selected button means a countdown is already running, so taps during it send another
        // request without starting a second timer.
        if (!getCodeButton.isSelected()) {
            getCodeButton.setClickable(false);
            getCodeButton.setSelected(true);
            // Counts down 61,000 ms in 1,000 ms steps. Integer division shows whole seconds, so
            // 45,800 ms left appears as "(45s)".
            countDownTimer = new CountDownTimer(61 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = getString(R.string.resend_captcha);
                    text += "(" + (millisUntilFinished / 1000) + "s)";
                    getCodeButton.setText(text);
                    getCodeButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
                }

                @Override
                public void onFinish() {
                    // onError also calls onFinish directly. The selected check avoids resetting
                    // the button twice, and cancelCountDown stops the real timer in that case.
                    if (getCodeButton.isSelected()) {
                        getCodeButton.setClickable(true);
                        getCodeButton.setSelected(false);
                        getCodeButton.setText(getString(R.string.get_code));
                        getCodeButton.setTextColor(getResources().getColor(R.color.main_color));
                    }
                    cancelCountDown();
                }
            };

            countDownTimer.start();
        }

        // Moves focus to the code field so the incoming code can be typed right away.
        codeEdit.setSelected(true);
        codeEdit.requestFocus();
        Crouton.clearCroutonsForActivity(this);
        showProgressDialog();

        // The request carries the stripped number, the current countryCode and "check" set to
        // "no".
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobile);
            params.put("country", countryCode);
            params.put("check", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks for a code under the MOBILE_REGISTER action. The progress dialog shown above is
        // hidden in both onSuccess and onError.
        FollowActionHelper.requestVerifyCode(params, VerifyCodeActivity.ActionType.MOBILE_REGISTER, null)
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onError(Throwable tr) {
                        // A failed request hides the progress dialog, shows a message and ends the
                        // resend countdown so the user can retry.
                        hideProgressDialog();
                        croutonContainer.showMessage(R.string.network_error);
                        if (countDownTimer != null) {
                            countDownTimer.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to a JSONObject; a missing "code" throws and ends in
                        // the catch, with the dialog already hidden.
                        JSONObject resultMap = (JSONObject) result;
                        hideProgressDialog();
                        try {
                            int errCode = resultMap.getInt("code");
                            // Code 200100 shows the phone-number-unavailable message and 200109
                            // shows the service-busy message. Code 0 rechecks the help link and
                            // shows a sent toast, and any other code goes to CrashReporter.
                            if (errCode == 200100) {
                                // weakActivity is checked for null before Crouton uses the
                                // activity it holds.
                                if (weakActivity != null) {
                                    Crouton.showText(weakActivity.get(), R.string.phone_number_unavailable,
                                                            CroutonStyles.alertStyle, R.id.crouton_container);
                                }
                            } else if (errCode == 200109) {
                                if (weakActivity != null) {
                                    Crouton.showText(weakActivity.get(), R.string.service_busy,
                                                            CroutonStyles.alertStyle, R.id.crouton_container);
                                }
                            } else {
                                if (errCode == 0) {
                                    if (updateHelpVisibility()) {
                                        showHelpLink();
                                    }
                                    ToastUtils2.makeText(LoginWithVerifyCodeActivity.this,
                                                            R.string.code_send_success, Toast.LENGTH_SHORT).show();
                                } else {
                                    CrashReporter.report(new Exception("CheckPhoneNumberValid failed! code=" + errCode));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
