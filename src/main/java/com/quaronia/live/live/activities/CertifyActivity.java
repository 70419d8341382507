/*
 * Collects a real name, an ID card number and a mobile number, then starts identity verification.
 * Submitting checks that the name is present and the ID is 18 characters long. If the Alipay
 * scheme is available and the birth date in the ID shows an age of at least 18, RxBus.certify is
 * called and certifyCallback opens the Alipay app with the returned url; otherwise a web
 * verification page opens in WebViewActivityV2. The business number from the Alipay flow is kept
 * both in certifyData and in preferences, so the result can be queried when the app returns with
 * certifySrc "alipay" through onNewIntent, even if the activity was recreated. A successful result
 * finishes the activity.
 */
package com.quaronia.live.live.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.live.event.CreateLiveEvent;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CertifyData;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowActionHelper;
import unnamed.AppVersionUtils;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.PagedUserList;
import unnamed.PreferenceUtils;
import unnamed.RxBus;
import unnamed.SaltGenerator;
import unnamed.WorkerPool;

/**
 * 实名认证界面
 */
@EActivity
@ActivityCenterTitleRes(value = R.string.anchor_real_name_certify)
public class CertifyActivity extends TitledActivity implements View.OnFocusChangeListener {
    /**
     * Source of the visit: only "alipay" marks a return from Alipay verification, and both
     * onResume and onNewIntent branch on it.
     */
    @Extra
    public String certifySrc = "nice";
    /**
     * Guide text shown in a banner when views load; when it is non-empty, leaving the page posts
     * CreateLiveEvent(true).
     */
    @Extra
    public String authGuideStr;
    @ViewById
    protected CommonCroutonContainer croutonContainer;
    @ViewById
    protected EditText nameInput;
    @ViewById
    protected EditText mobileInput;
    @ViewById
    protected EditText idCardInput;
    @ViewById
    protected TextView agreementText;
    @ViewById
    protected Button submitButton;

    /**
     * Set only by the Alipay callback and cleared before each new Alipay attempt; while it is
     * null, onNewIntent falls back to the business number stored in preferences.
     */
    private CertifyData certifyData = null;

    /**
     * Prefilled from the bound mobile account when views load, and read again from the input on
     * submit.
     */
    String mobileNumber;

    private RxBus.Callback certifyCallback = new RxBus.Callback() {
        @Override
        public void onCertifyData(CertifyData certifyData) {
            try {
                CertifyActivity.this.certifyData = certifyData;
                // Storing the business number lets it survive the activity being recreated while
                // the user is in the Alipay app.
                PreferenceUtils.putString("alipay_certify_biz_no", CertifyActivity.this.certifyData.bizNo);
                // The dialog stays up until queryCertifyResult answers after the user comes back.
                showProgressDialog();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The verification url from the service is URL-encoded and appended as the url
                // parameter of the Alipay app link.
                intent.setData(Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&url="
                        + URLEncoder.encode(certifyData.url)));
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onAlipayCertify(String name, String idCard, String mobileNumber) {
            // The service can send the user to web verification instead; this matches the fallback
            // used on submit.
            openWebCertify(name, idCard, mobileNumber);
        }

        @Override
        public void onIllegalIdCard() {
            croutonContainer.showMessage(R.string.anchor_certify_illegal_idcard);
        }

        @Override
        public void onError(Throwable th) {
            th.printStackTrace();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackFunctionTapped("display_input_identify");
        // Each new screen starts with no pending business number, so a number from an earlier
        // visit is not queried.
        PreferenceUtils.putString("alipay_certify_biz_no", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("CertifyActivity", " ==== onResume ===="+certifySrc);
        // On a normal resume the dialog is hidden and the keyboard opens on the name field after
        // 200 ms. On a return from Alipay the dialog stays up for the result query that
        // onNewIntent starts, because Android calls onNewIntent before onResume.
        if (TextUtils.isEmpty(certifySrc) || !"alipay".equals(certifySrc)) {
            hideProgressDialog();
            // nameInput is null until the views have been injected.
            if (nameInput == null) {
                return;
            }

            WorkerPool.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    KeyboardUtils2.showSoftInput(CertifyActivity.this, nameInput);
                }
            }, 200);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared first, so a new intent without the extra is not treated as a return from Alipay.
        certifySrc = "";
        if(intent == null){
            return;
        }

        certifySrc = intent.getStringExtra("certifySrc");
        if(TextUtils.isEmpty(certifySrc) || !"alipay".equals(certifySrc)){
            return;
        }
        if(certifyData != null){
            queryCertifyResult(certifyData.bizNo);
        } else {
            // After a recreation certifyData is gone, so the number saved in preferences is used;
            // both branches are also reported to CrashReporter.
            String bizNo = PreferenceUtils.getString("alipay_certify_biz_no", "");
            if (!TextUtils.isEmpty(bizNo)) {
                queryCertifyResult(bizNo);
                CrashReporter.report(new Exception("Certify_On_New_Intent_With_LocalDataPrvdr"));
            } else {
                CrashReporter.report(new Exception("Certify_On_New_Intent_Without_Data"));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils2.hideSoftInput(this, getCurrentFocus());
    }

    @AfterViews
    protected final void initViews() {
        setTitleBarIcon(R.drawable.settings_blocked_users_remove);

        final String leftText = getString(R.string.anchor_auto_certify_fail);
        final String clickText = getString(R.string.anchor_certify_click);
        // 点击文字打开网页认证
        SpannableString text = new SpannableString(leftText + clickText);
        // Only clickText is clickable, from leftText.length() to the end of the combined string;
        // for example, a 10-character leftText and a 4-character clickText give a span from 10 to
        // 14.
        text.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View v) {
                // 打开网页认证
                trackFunctionTapped("button_click_here");
                // Uses the mobileNumber field, which stays null if no mobile account was loaded
                // and submit has not run yet.
                openWebCertify(nameInput.getText().toString().trim(),
                        idCardInput.getText().toString().trim(), mobileNumber);
            }

            @Override
            public final void updateDrawState(TextPaint paint) {
                paint.setFakeBoldText(false);
                paint.setUnderlineText(true);
            }
        }, leftText.length(), leftText.length() + clickText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setText(text);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the tap background.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);

        // The selected state serves as the error highlight on these fields, and it starts off.
        nameInput.setSelected(false);
        mobileInput.setSelected(false);
        idCardInput.setSelected(false);

        nameInput.setOnFocusChangeListener(this);
        idCardInput.setOnFocusChangeListener(this);

        // Submit stays disabled until inputWatcher sees a name and an 18-character ID.
        submitButton.setEnabled(false);
        nameInput.addTextChangedListener(inputWatcher);
        idCardInput.addTextChangedListener(inputWatcher);

        if (!TextUtils.isEmpty(authGuideStr)) {
            croutonContainer.showText(authGuideStr, 3000);
        }

        // Replaces the listener set above on idCardInput. It still calls onFocusChange first, and
        // when focus is lost with an ID that is not 18 characters it highlights the field, shakes
        // it and shows the warning.
        idCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                CertifyActivity.this.onFocusChange(view, hasFocus);
                if (!hasFocus) {
                    String idCard = idCardInput.getText().toString().trim();
                    if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
                        idCardInput.setSelected(true);
                        AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
                        shake.duration = 1000L;
                        shake.target(idCardInput);
                        croutonContainer.showMessage(R.string.anchor_certify_illegal_idcard);
                    }
                }
            }
        });
        // Returning true consumes every long press on the agreement text.
        agreementText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View p0) {
                return true;
            }
        });

        // Only the first account whose platform is "mobile" is used: the second comma-separated
        // field of its bindName becomes the prefilled mobile number, and the loop stops at that
        // account even when bindName is null.
        FollowActionHelper.loadAccounts("", "").subscribe(new Consumer<PagedUserList>() {
            @Override
            public void accept(PagedUserList list) throws Exception {
                for (Object item : list.accounts) {
                    Account account = (Account) item;
                    if (!"mobile".equals(account.platform)) {
                        continue;
                    }
                    if (account.bindName != null) {
                        String temp = account.bindName.split(",")[1];
                        CertifyActivity.this.mobileNumber = temp;
                        CertifyActivity.this.mobileInput.setText(CertifyActivity.this.mobileNumber);
                    }
                    break;
                }
            }
        });
    }


    @Override
    public void onPressedBackBtn() {
        if (!TextUtils.isEmpty(authGuideStr)) {
            // Both back paths post the same event and tracking call and should be kept alike.
            EventBus.getDefault().post(new CreateLiveEvent(true));
        }
        trackFunctionTapped("close_page");
        super.onPressedBackBtn();
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(authGuideStr)) {
            EventBus.getDefault().post(new CreateLiveEvent(true));
        }
        trackFunctionTapped("close_page");
        super.onBackPressed();
    }

    @Click
    protected final void onAuthClick() {
        // 执行点击提交按钮逻辑
        trackFunctionTapped("button_start_auth");

        String name = this.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            this.nameInput.setSelected(true);
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(this.nameInput);
            return;
        }

        String idCard = this.idCardInput.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            this.idCardInput.setSelected(true);
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(this.idCardInput);
            this.croutonContainer.showMessage(R.string.anchor_certify_illegal_idcard);
            return;
        }

        if (idCard.length() != 18) {
            this.idCardInput.setSelected(true);
            AnimatorBuilder.Builder shake = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shake.duration = 1000L;
            shake.target(this.idCardInput);
            this.croutonContainer.showMessage(R.string.anchor_certify_illegal_idcard);
            return;
        }

        this.mobileNumber = this.mobileInput.getText().toString().trim();

        // The Alipay path needs both an app that handles the scheme and a passing isValidIdCard;
        // every other case goes to web verification with the same inputs.
        if(AppVersionUtils.isSchemeAvailable(this, "alipays://") && isValidIdCard(idCard)) {
            String mobileNumber = this.mobileNumber;
            // Clears the state of any earlier attempt, so a return from Alipay can only query the
            // new number.
            certifyData = null;
            PreferenceUtils.putString("alipay_certify_biz_no", "");
            RxBus.certify(name, idCard, mobileNumber, certifyCallback);
        } else {
            openWebCertify(name, idCard, mobileNumber);
        }
    }

    /**
     * Checks an age of at least 18 from the birth date in characters 6 to 13 (year 6–9, month
     * 10–11, day 12–13) against the device calendar. For example, with ageYear 18, a birth month
     * of 5 and a birth day of 20, a current month 5 day 19 gives false and day 20 gives true. If
     * the digits cannot be parsed, the method returns true.
     */
    private static boolean isValidIdCard(String idCard) {
        try {
            int birthYear = Integer.parseInt(idCard.substring(6, 10));
            int birthMonth = Integer.parseInt(idCard.substring(10, 12));
            int birthDate = Integer.parseInt(idCard.substring(12, 14));

            Calendar cal = Calendar.getInstance();
            int nowYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to compare it with the month digits.
            int nowMonth = cal.get(Calendar.MONTH) + 1;
            int nowDate = cal.get(Calendar.DATE);

            int ageYear = nowYear - birthYear;
            return ageYear > 18 || (ageYear == 18 && (nowMonth > birthMonth || (nowMonth == birthMonth && nowDate >= birthDate)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Shows the progress dialog until the result arrives. true finishes the activity, while false
     * or an error only hides the dialog and leaves the user on the form.
     */
    private void queryCertifyResult(String bizNo) {
        showProgressDialog();
        RxBus.queryCertifyResult(bizNo).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean t) throws Exception {
                hideProgressDialog();
                Logger.log("CertifyActivity", " result === " + t);
                if (t) {
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) throws Exception {
                hideProgressDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * 打开实名认证的webView
     */
    final void openWebCertify(String val, String idCard, String mobileNumber) {
        try {
            Intent intent = new Intent();
            // SaltGenerator.buildUrl turns the three values into the page URL, which is passed in
            // the "url" extra.
            intent.putExtra("url", SaltGenerator.buildUrl(val, idCard, mobileNumber));
            intent.setClass(this, WebViewActivityV2.class);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Clears the error highlight of the view with id et_name or et_id_card when its focus
        // changes; other views are ignored.
        switch (v.getId()) {
            case R.id.et_name:
                if (this.nameInput.isSelected()) {
                    this.nameInput.setSelected(false);
                    return;
                } else {
                    return;
                }
            case R.id.et_id_card:
                if (this.idCardInput.isSelected()) {
                    this.idCardInput.setSelected(false);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Records the tap under the event "identify_info_input", with the action in "function_tapped";
     * failures are caught.
     */
    final void trackFunctionTapped(String function) {
        // 埋点统计
        try {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("function_tapped", function);
            NiceLogAgent.onActionDelayEventByWorker(this, "identify_info_input", paramMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps submit enabled only while the name is non-empty and the ID has 18 characters; a valid
     * pair also dismisses the banner.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                submitButton.setEnabled(false);
                return;
            }
            String idCard = idCardInput.getText().toString().trim();
            if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
                submitButton.setEnabled(false);
            } else {
                if (!submitButton.isEnabled()) {
                    submitButton.setEnabled(true);
                }
                croutonContainer.dismiss();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
