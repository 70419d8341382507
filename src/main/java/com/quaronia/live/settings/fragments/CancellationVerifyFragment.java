/*
 * Second cancellation step: shows the masked phone number, waits for a six-digit code and sends it
 * with the country and number for verification. A response code of 0 moves the host apply activity
 * to the reason step. Below the input, a link row offers a confirm dialog that resubmits the
 * cancellation request, whose success toasts that a code was sent. The same row has a help link
 * that opens the mobile verification help screen. The country, countryInfo and phoneNumber
 * arguments feed the display, the verify call and both links.
 */
package com.quaronia.live.settings.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.live.settings.activities.CancellationApplyActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.CancellationApi;
import unnamed.Logger;
import unnamed.WorkerPool;
import io.reactivex.functions.Consumer;

@EFragment(R.layout.fragment_cancellation_verify)
public class CancellationVerifyFragment extends TitledFragment {

    @ViewById(R.id.phone_number_text)
    public TextView phoneText;

    @ViewById(R.id.expand_choice_text)
    public TextView expandMsg;

    @ViewById(R.id.et_verify_code)
    public EditText etCode;

    /**
     * Country argument passed to the verify call and to the help screen.
     */
    @FragmentArg
    public String country;

    /**
     * Display label whose text after the last space is shown as the dialing code; it is also shown
     * in the confirm dialog and passed to the help screen.
     */
    @FragmentArg
    public String countryInfo;

    ///不带 国家地区代码
    @FragmentArg
    public String phoneNumber;

    /**
     * Rx Consumer delegating to handleCancelResponse, used by submitCancellation.
     */
    public Consumer<JSONObject> cancelCallback = apiMessage -> CancellationVerifyFragment.this.handleCancelResponse(apiMessage);

    /**
     * Code 0 advances to the reason step, 200110 and 200106 each toast their own message, and
     * other codes do nothing; a JSON read failure is only printed.
     */
    private void handleVerifyResponse(JSONObject object) throws Exception {
        try {
            int code = object.getInt("code");
            if (code == 0) {
                goToReasonStep();
            } else if (code == 200110) {
                Toaster.show(R.string.error_verify_code_200110);
            } else if (code == 200106) {
                Toaster.show(R.string.error_login_incorrect_with_too_many_tries);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the keyboard for the code field and moves focus to it.
     */
    private void focusCodeInput() {
        KeyboardUtils.showSoftInput(etCode);
        etCode.setFocusable(true);
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
    }

    /**
     * On code 0 it toasts that a code was sent and rebuilds the link row; 200109 shows a
     * non-cancellable dialog; other codes do nothing. It returns early when detached because the
     * dialog needs an activity.
     */
    private void handleCancelResponse(JSONObject object) throws Exception {
        hideProgressDialog();
        try {
            if (getActivity() == null) {
                return;
            }
            Logger.debug("FillVerifyCodeFragment", "code is: " + object.getString("code"));

            int code = object.getInt("code");
            if (code == 0) {
                Toaster.show(R.string.verify_code_send);
                setupExpandMessage();
            } else if (code == 200109) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.Tips))
                        .setMessage(R.string.deregister_error);
                builder.setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {

                });
                builder.create().show();
            }
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Continue button of the confirm dialog: closes it, then resubmits the cancellation request.
     */
    private void onDialogConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        submitCancellation();
    }

    public final void verifyCode(String code) {
        addSubscription(CancellationApi.verifyCode(country, phoneNumber, code)
                .subscribe(apiMessage -> CancellationVerifyFragment.this.handleVerifyResponse(apiMessage), throwable -> handleVerifyError(throwable)));
    }

    @Click(R.id.next_btn)
    public void onVerifyClick() {
        String code = etCode.getText().toString();
        // Requires exactly six characters; anything else, including empty input, toasts and sends
        // nothing.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            Toaster.show("请填写验证码");
            return;
        }

        verifyCode(code);
    }

    /**
     * Hides the keyboard before switching fragments; the switch happens only when hosted by
     * CancellationApplyActivity.
     */
    public final void goToReasonStep() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(etCode);
        }
        if (getActivity() instanceof CancellationApplyActivity) {
            ((CancellationApplyActivity) getActivity()).goToReasonFragment(false);
        }
    }

    /**
     * Shows a progress dialog that handleCancelResponse or the error lambda hides.
     */
    public final void submitCancellation() {
        showProgressDialog();
        addSubscription(CancellationApi.submitCancellation()
                .subscribe(cancelCallback, throwable -> {
                    hideProgressDialog();
                    handleCancelError(throwable);
                }));
    }

    /**
     * Builds three pieces in the link row: a clickable underlined span that opens the confirm
     * dialog, plain colored text, and a clickable span that opens the help screen. setText
     * replaces earlier content, so calling this again after a resend does not duplicate the row.
     */
    public final void setupExpandMessage() {
        if (getActivity() == null) {
            return;
        }
        String clickForBegin = getString(R.string.regist_phone_expand_text_0);
        SpannableString spanText = new SpannableString(clickForBegin);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                showConfirmDialog();
            }

        }, 0, clickForBegin.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        expandMsg.setText(spanText);

        String still_failed = "<font color=#333333>" + getString(R.string.regist_phone_expand_text_1) + "</font>";
        expandMsg.append(Html.fromHtml(still_failed));

        String checkOut = getString(R.string.regist_phone_expand_text_2);
        SpannableString spanCheck = new SpannableString(checkOut);
        spanCheck.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = MobileVerifyHelpActivity_.intent(CancellationVerifyFragment.this.getActivity())
                        .withCountry(country)
                        .withMobile(phoneNumber)
                        .withCountryInfo(countryInfo)
                        .get();
                CancellationVerifyFragment.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, checkOut.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        expandMsg.append(spanCheck);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        expandMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void handleVerifyError(Throwable throwable) throws Exception {
        Toaster.show(R.string.unknown);
    }

    public static void handleCancelError(Throwable throwable) throws Exception {
        Toaster.show(R.string.unknown);
    }

    /**
     * Shows the dialog first, then replaces its window content with the custom layout, hides the
     * close view, and fills in the country label and number.
     */
    public final void showConfirmDialog() {
        if (getActivity() == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(true);
        dialog.show();
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setContentView(R.layout.dialog_mobile_not_receive);
        dialog.getWindow().findViewById(R.id.close).setVisibility(View.GONE);
        dialog.getWindow().findViewById(R.id.continue_btn).setOnClickListener(v -> onDialogConfirm(dialog, v));

        TextView tvSubhead1 = dialog.getWindow().findViewById(R.id.tv_subhead1);
        tvSubhead1.setText(countryInfo);

        TextView tvSubhead2 = dialog.getWindow().findViewById(R.id.tv_subhead2);
        tvSubhead2.setText(phoneNumber);
    }

    @AfterViews
    public void initViews() {
        findViews();

        setSubtitleText("账号注销 2/3");

        if (getActivity() == null) {
            return;
        }
        // Long presses are consumed so they don't reach the text view's default handling.
        expandMsg.setOnLongClickListener(view -> true);

        if ((countryInfo != null && phoneNumber != null)) {
            // The part after the last space. For example, "X +86" gives "+86".
            String realCode = countryInfo.substring(countryInfo.lastIndexOf(' ') + 1);
            String text1 = String.format("%s %s", "当前号码：", realCode);
            // +86 号码隐藏中间四位
            if (text1.contains("+86")) {
                // For "12345678901" this shows "123****8901"; numbers shorter than seven
                // characters make substring throw.
                String phoneMask = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
                phoneText.setText(String.format("%s %s", text1, phoneMask));
            } else {
                phoneText.setText(String.format("%s %s", text1, phoneNumber));
            }
        }
        // Focus and keyboard are requested after a 500 ms delay rather than immediately.
        WorkerPool.postDelayed(() -> focusCodeInput(), 500);
        setupExpandMessage();
    }

    @Override
    public void onPressedBackBtn() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(etCode);
        }
        super.onPressedBackBtn();
    }
}
