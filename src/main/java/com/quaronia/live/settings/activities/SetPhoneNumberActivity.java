/*
 * First step of the phone flows. The user picks a country code and enters a number; the code
 * validates it, asks the user to confirm, checks it with the server, and then opens
 * SetPasswordActivity with "country", "phone" and "pageType" extras. The country comes from
 * preferences, from AreaCodeBlockView's auto-detection listener, or from ChooseCountryActivity_
 * under request code 2; countryCode and countrySelected carry that choice into the checks in
 * onTitleBarBtnActionClick. onActivityResult ends the flow: request 1 posts a
 * BindPhoneNumberSucEvent and may return to the main screen, and request 3 moves on to friend
 * recommendations. The intent extras "isRecommendFriends", "isFromMain" and "isShowBindBg" choose
 * between these paths and the layout.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.listview.AreaCodeBlockView;

import org.json.JSONObject;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import com.quaronia.common.data.enumerable.Country;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.CountryCodeHelper;
import unnamed.PhoneNumberFormatter;
import unnamed.PhoneNumberTextWatcher;
import unnamed.PreferenceUtils;
import unnamed.ResponseSubscriber;
import unnamed.WorkerPool;
import unnamed.Router;
import unnamed.FollowActionHelper;

public class SetPhoneNumberActivity extends TitledActivity {
    private AreaCodeBlockView areaCodeView;
    /**
     * The picker is started with request code 2, and onActivityResult reads its "country" and
     * "info" extras.
     */
    private View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(SetPhoneNumberActivity.this, ChooseCountryActivity_.class);
            startActivityForResult(intent, 2);
        }
    };

    protected RelativeLayout bindBg;
    protected CommonCroutonContainer croutonContainer;
    protected TextView cannotUseView;
    /**
     * Area-code text shown in areaCodeView. It starts from the preference
     * "key_register_selected_countryinfo", or from the default prefix string, and is replaced when
     * a country is picked.
     */
    private String areaCode;
    private boolean countrySelected;
    /**
     * Country code sent as "country" to the server and to the next screen. It starts as "1" and is
     * overwritten by auto-detection and by the picker.
     */
    String countryCode;
    /**
     * Chooses request code 3 instead of 1 when starting SetPasswordActivity, which changes what
     * onActivityResult does afterwards.
     */
    boolean recommendFriends;
    VerifyCodeActivity.ActionType pageType;
    private EditText phoneEdit;
    /**
     * The entered number with its spaces removed. It is set on every action click and read later
     * by the dialog and result callbacks.
     */
    String phone;
    /**
     * Returning false leaves the key press unconsumed, so the keyboard's default editor action
     * still happens.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return false;
        }
    };
    private boolean fromMain;
    /**
     * When true, the bind background is shown and the keyboard is not raised automatically.
     */
    private boolean showBindBg;

    /**
     * Draws the agreement text in the agreement colour without an underline; a tap opens the
     * agreement page in WebViewActivityV2 with "title" and "url" extras.
     */
    private class AgreementSpan extends ClickableSpan {
        String text;

        public AgreementSpan(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.agreement_color));
            ds.setUnderlineText(false);
        }

        public void onClick(View widget) {
            Intent intent = new Intent(SetPhoneNumberActivity.this, WebViewActivityV2.class);
            intent.putExtra("title", SetPhoneNumberActivity.this.getString(R.string.user_agreement_title));
            intent.putExtra("url", "http://www.app.example/agreement");
            startActivity(intent);
        }
    }

    /**
     * The defaults assume country code "1" until a country is detected or picked. The three
     * boolean flags that follow are replaced from the intent extras in onCreate.
     */
    public SetPhoneNumberActivity() {
        // Set when the user picks a country explicitly or keeps the current one, which stops the number/country
        // mismatch prompt from firing for 11-digit numbers starting with 1.
        this.countrySelected = false;
        this.countryCode = "1";
        this.recommendFriends = false;
        this.fromMain = false;
        this.showBindBg = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_confirm_phone_number);
        areaCodeView = (AreaCodeBlockView) findViewById(R.id.area_code_view);
        areaCodeView.setOnClickListener(this.areaClickListener);
        croutonContainer = (CommonCroutonContainer) findViewById(R.id.crouton_container);
        bindBg = (RelativeLayout) findViewById(R.id.bind_bg);
        cannotUseView = (TextView) findViewById(R.id.tv_mobile_can_not_use);
        this.phoneEdit = (EditText) findViewById(R.id.phone_number);
        TextView agreementView = (TextView) findViewById(R.id.agreement);
        pageType = (VerifyCodeActivity.ActionType) getIntent().getSerializableExtra("pageType");
        this.recommendFriends = getIntent().getBooleanExtra("isRecommendFriends", false);
        this.fromMain = getIntent().getBooleanExtra("isFromMain", false);
        this.showBindBg = getIntent().getBooleanExtra("isShowBindBg", false);
        if (this.showBindBg) {
            bindBg.setVisibility(View.VISIBLE);
        } else {
            bindBg.setVisibility(View.GONE);
        }
        areaCode = PreferenceUtils.getString("key_register_selected_countryinfo", getString(R.string.chinese_phone_prefix));
        areaCodeView.setAreaCode(areaCode);
        // The number is formatted as it is typed; the watcher is added before any text can be
        // entered.
        this.phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this.phoneEdit) {
            public void afterTextChanged(Editable s) {
                // Only format the number for mainland China numbers
                if (areaCodeView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // A failed check in onTitleBarBtnActionClick marks the field as selected; the mark
                // is cleared as soon as the user edits the text.
                if (phoneEdit.isSelected()) {
                    phoneEdit.setSelected(false);
                }
            }
        });
        // The reset flow gets no agreement text. The other flows get a grey tip followed by a
        // clickable agreement link.
        if (pageType == VerifyCodeActivity.ActionType.FORGET_PASSWORD) {
            setTitle(R.string.reset_pwd);
            this.phoneEdit.setHint(R.string.input_phone_number_bind);
        } else {
            String p1 = getString(R.string.phone_bind_agree_tips);
            agreementView.setText(Html.fromHtml("<font color=#999999>" + p1 + "</font>"));
            agreementView.append(" ");
            String agreementText = getString(R.string.user_agreement);
            SpannableString spannableString = new SpannableString(agreementText);
            // The span covers the whole agreement string, so tapping any part of it opens the
            // agreement.
            spannableString.setSpan(new AgreementSpan(agreementText), 0, agreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementView.append(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            if (pageType == VerifyCodeActivity.ActionType.BIND_ACCOUNT) {
                setTitle(R.string.bind_phone);
            } else {
                setTitle(R.string.set_the_account_and_password);
            }
        }
        this.phoneEdit.setOnEditorActionListener(this.editorActionListener);
        if (!this.showBindBg) {
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils2.showSoftInput(SetPhoneNumberActivity.this, phoneEdit);
                    phoneEdit.setFocusable(true);
                    phoneEdit.setFocusableInTouchMode(true);
                    phoneEdit.requestFocus();
                }
            }, 500);
        }
        setBtnActionText(getString(R.string.next));
        // Auto-detection updates only countryCode. countrySelected stays false, so the
        // country-mismatch prompt can still appear.
        areaCodeView.setUserAreaCodeAudo(new AreaCodeBlockView.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(Country info) {
                countryCode = info.countryId;
            }
        });
        cannotUseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    KeyboardUtils2.hideSoftInput(SetPhoneNumberActivity.this, phoneEdit);
                    // The appeal link comes from preferences; when it is empty, the tap only hides
                    // the keyboard.
                    if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url", ""))) {
                        Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url", "")), new ContextCallback(SetPhoneNumberActivity.this));
                    }
                } catch (Exception e) {
                    CrashReporter.logException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The checks run in order: empty number, then exactly 11 digits for +86 or at least 6 digits
     * otherwise, then a country/number mismatch, and finally the confirmation dialog. Each failure
     * shakes the field, marks it selected and shows a warning, except the mismatch, which opens
     * the country helper instead.
     */
    public void onTitleBarBtnActionClick() {
        // Spaces are stripped because the +86 formatter inserts them while the user types.
        phone = phoneEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setSelected(true);
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(phoneEdit);
            croutonContainer.showWarning(R.string.input_phone_number);
        } else if (areaCodeView.getAreaCode().contains("+86") && phone.length() != 11) {
            phoneEdit.setSelected(true);
            AnimatorBuilder.Builder builder2 = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder2.duration = 1000L;
            builder2.target(phoneEdit);
            croutonContainer.showWarning(R.string.phone_number_illegal);
        } else if (!areaCodeView.getAreaCode().contains("+86") && phone.length() < 6) {
            phoneEdit.setSelected(true);
            AnimatorBuilder.Builder builder3 = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder3.duration = 1000L;
            builder3.target(phoneEdit);
            croutonContainer.showWarning(R.string.phone_number_illegal);
        } else if ((!this.countrySelected && phone.substring(0, 1).equals("1") && phone.length() == 11 && !this.countryCode.equals("1")) || (phone.length() != 11 && this.countryCode.equals("1"))) {
            // The number does not look like it matches the selected country
            CountryCodeHelper.getInstance().checkCountry(this, phone, new CountryCodeHelper.Listener() {
                @Override
                public void onChooseCountry() {
                    Intent intent = new Intent(SetPhoneNumberActivity.this, ChooseCountryActivity_.class);
                    startActivityForResult(intent, 2);
                }

                @Override
                public void onContinue() {
                    // Marks the country as chosen and runs the whole validation again.
                    countrySelected = true;
                    onTitleBarBtnActionClick();
                }
            });
        } else {
            CommonDialog.ConfirmDialogBuilder dialogBuilder = CommonDialog.builder(getSupportFragmentManager());
            dialogBuilder.cancelable = true;
            dialogBuilder.singleButton = false;
            dialogBuilder.title = getString(R.string.confirm_phone_number);
            // The message shows the area code without the country name, followed by the number.
            dialogBuilder.message = getString(R.string.captcha_will_be_sent_to) + "\n" + areaCodeView.getAreaCodeWithoutCountry() + " " + phone;
            dialogBuilder.positiveText = getString(R.string.ok);
            dialogBuilder.negativeText = getString(R.string.cancel);
            dialogBuilder.positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("country", countryCode);
                        params.put("mobile", phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only code 0 moves on to SetPasswordActivity, using request code 3 when
                    // friend recommendations are wanted and 1 otherwise. The codes 200105, 200100
                    // and 200109 show an error banner.
                    FollowActionHelper.checkMobile(params, pageType, null).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSuccess(Object o) {
                            JSONObject object = (JSONObject) o;
                            try {
                                Logger.debug("SetPhoneNumberActivity", "code is: " + object.getString("code"));
                                int resultCode = object.getInt("code");
                                if (resultCode == 0) {
                                    Intent intent = new Intent(SetPhoneNumberActivity.this, SetPasswordActivity.class);
                                    intent.putExtra("country", countryCode);
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("pageType", pageType);
                                    if (recommendFriends) {
                                        startActivityForResult(intent, 3);
                                    } else {
                                        startActivityForResult(intent, 1);
                                    }
                                }
                                if (resultCode == 200105) {
                                    croutonContainer.showError(R.string.the_number_provided_is_already_linked_to_a_nice_account);
                                } else if (resultCode == 200100) {
                                    croutonContainer.showError(R.string.phone_not_use);
                                } else if (resultCode == 200109) {
                                    croutonContainer.showError(R.string.service_busy);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            dialogBuilder.negativeListener = new CommonDialog.DialogCallback();
            dialogBuilder.show();
        }
    }

    /**
     * Results other than RESULT_OK return early, which also skips the super call. Request 1 comes
     * back from the password screen, 2 from the country picker, and 3 from the password screen in
     * the recommend-friends flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3) {
                    KeyboardUtils2.hideSoftInput(this, this.phoneEdit);
                    // The recommend-friends flow continues to BindPhoneRecFriendsActivity_ and
                    // closes this screen with RESULT_OK.
                    Intent intent = BindPhoneRecFriendsActivity_.intent(this).get();
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else {
                this.countrySelected = true;
                // Setting countrySelected stops the first mismatch clause; the picker returns the
                // numeric code in "country" and the display text in "info".
                this.countryCode = data.getStringExtra("country");
                String codeWithCounty = data.getStringExtra("info");
                this.areaCodeView.setAreaCode(codeWithCounty);
                CountryCodeHelper.getInstance().setCountryInfo(codeWithCounty);
                // Reformats the number already typed to suit the newly chosen area code.
                PhoneNumberFormatter.format(this.phoneEdit, this.areaCodeView.getAreaCode());
                areaCode = codeWithCounty;
            }
        } else {
            // Success from the password screen: the caller gets RESULT_OK and subscribers receive
            // the bound number.
            setResult(Activity.RESULT_OK, new Intent());
            BindPhoneNumberSucEvent event = new BindPhoneNumberSucEvent(phone);
            EventBus.getDefault().post(event);
            if (fromMain) {
                Intent intent2 = getIntentForMainActivity(this);
                // Intent.FLAG_ACTIVITY_CLEAR_TOP closes activities stacked
                // above the existing main activity instead of creating a new one.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        // Hides the keyboard whenever the screen leaves the foreground, including when the next
        // screen opens.
        KeyboardUtils2.hideSoftInput(this, this.phoneEdit);
        super.onPause();
    }
}
