/*
 * Screen where the user types a six-digit verification code sent to a phone number, with links to
 * resend the code, get help, or start an account appeal. init runs after the views are bound. It
 * registers an SMS broadcast receiver and registers this fragment on the EventBus, formats the
 * phone label, focuses the code field after a delay, and builds the link text through
 * setupResendText. The title-bar action checks the code's length and hands it to the host
 * VerifyNiceCoinActivity. Bus events either fill the field from an SMS or send a failed antispam
 * check to visitor login. onDestroy undoes both registrations.
 */
package com.quaronia.live.login.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.login.activities.LoginWithVisitorActivity_;
import com.quaronia.live.login.activities.VerifyNiceCoinActivity;
import com.quaronia.live.receivers.SMSReceive;
import com.quaronia.live.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.live.views.CommonCroutonContainer;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowActionHelper;
import unnamed.KeyboardUtils2;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;

@EFragment
public class NiceCoinFillVerifyCodeFragment extends TitledFragment
{
    /**
     * Log tag used when printing the resend response code.
     */
    static final String TAG = NiceCoinFillVerifyCodeFragment.class.getSimpleName();
    /**
     * Passed unchanged to the resend request and to the help screen.
     */
    @FragmentArg
    public String country;
    /**
     * The part after its last space is shown as the dialing code; the full text also appears in
     * the resend confirmation dialog and goes to the help screen.
     */
    @FragmentArg
    public String countryInfo;
    @ViewById
    public CommonCroutonContainer commonCroutonContainer;
    @ViewById
    public TextView expandMsg;
    @ViewById
    public EditText editTextVerificationCode;
    @ViewById
    protected TextView tvPhone;
    @FragmentArg
    public String phoneNumber;
    /**
     * Holds the host weakly, so the fragment does not keep a destroyed activity reachable. The
     * submit and appeal handlers read it and check it for null.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The same receiver instance must be used to register in init and to unregister in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context throws
        // ClassCastException here.
        this.activityRef = new WeakReference<>(((Activity)context));
    }

    @AfterViews
    protected final void init() {
        // The receiver is registered before the null-activity return below. With no activity
        // nothing is registered, and a later unregister failure in onDestroy is caught there.
        IntentFilter intentfilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        if (this.getActivity() != null) {
            this.getActivity().registerReceiver(smsReceiver, intentfilter);
        }
        if (getActivity() == null) {
            return;
        }
        // Tapping or focusing the field clears any error crouton and the selected state that
        // showErrorView sets to mark an error.
        this.editTextVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                NiceCoinFillVerifyCodeFragment.this.commonCroutonContainer.clearCroutons();
                if (NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.isSelected()) {
                    NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setSelected(false);
                }
            }
        });
        this.editTextVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(final View view, final boolean hasFocus) {
                NiceCoinFillVerifyCodeFragment.this.commonCroutonContainer.clearCroutons();
                if (NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.isSelected()) {
                    NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setSelected(false);
                }
            }
        });
        // Returning true consumes long presses on the link text, so nothing else reacts to them.
        this.expandMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(final View view) {
                return true;
            }
        });
        this.initTitleBar();
        // Title and action text use the host activity's resources, which is why the null-activity
        // return above comes first.
        this.setTitle(this.getActivity().getResources().getString(R.string.fill_verify_code_title));
        this.setBtnActionText(this.getString(R.string.complete));
        final String countryInfo = this.countryInfo;
        // The label is set only when both values are present; otherwise tvPhone keeps its layout
        // text.
        if (countryInfo != null && this.phoneNumber != null) {
            // Uses the part of countryInfo after its last space as the dialing code.
            final String s = countryInfo.substring(countryInfo.lastIndexOf(' ') + 1);
            // If countryInfo has no space, lastIndexOf gives -1, so the whole string is used. For
            // a +86 code the number is grouped 3-4-rest: 13812345678 with s "+86" becomes "+86 138
            // 1234 5678". This needs a number of at least seven characters, or substring throws.
            if (s.contains("+86")) {
                final String substring = this.phoneNumber.substring(0, 3);
                final String substring2 = this.phoneNumber.substring(3, 7);
                final String substring3 = this.phoneNumber.substring(7);
                final TextView tvPhone = this.tvPhone;
                final StringBuilder sb = new StringBuilder();
                sb.append(s).append(' ').append(substring + " " + substring2 + " " + substring3);
                tvPhone.setText((CharSequence)sb.toString());
            }
            else {
                // Other codes show the number unsplit after the code, e.g. "+1 5551234567".
                this.tvPhone.setText((CharSequence)(s + " " + this.phoneNumber));
            }
        }
        // Enables the SmsReceiveEvent and NotificationCenter handlers below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Waits 500 ms, then opens the keyboard and makes the code field focusable and focused.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public final void run() {
                KeyboardUtils2.showSoftInput(NiceCoinFillVerifyCodeFragment.this.getContext(), (View)NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode);
                NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setFocusable(true);
                NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setFocusableInTouchMode(true);
                NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.requestFocus();
            }
        }, 500);
        // Builds the clickable link text last, once the views and their listeners are set.
        this.setupResendText();
    }

    /**
     * Rebuilds expandMsg from scratch. The first setText replaces earlier content and the rest is
     * appended, so calling it again after a resend does not duplicate the links. The result reads:
     * resend link, grey hint, help link, grey hint, appeal link.
     */
    final void setupResendText() {
        if (this.getActivity() == null) {
            return;
        }
        final String string = this.getString(R.string.resend_captcha);
        final SpannableString spannableString = new SpannableString((CharSequence)string);
        // Resend link: asks for confirmation in a dialog that shows the number and country info,
        // then requests a new code.
        spannableString.setSpan((Object)new ClickableSpan() {
            @Override
            public final void onClick(final View view) {
                NiceCoinFillVerifyCodeFragment.this.commonCroutonContainer.clearCroutons();
                if (NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.isSelected()) {
                    NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setSelected(false);
                }
                if (NiceCoinFillVerifyCodeFragment.this.getActivity() != null) {
                    final AlertDialog create = new AlertDialog.Builder((Context)NiceCoinFillVerifyCodeFragment.this.getActivity()).create();
                    // The content view is set after show() because AlertDialog builds its own
                    // layout when first shown, which would replace a view set earlier. Being
                    // non-cancelable, the dialog ignores back presses and outside taps.
                    create.setCancelable(false);
                    create.show();
                    create.getWindow().setContentView(R.layout.view_confirm_send_message);
                    // The modify button is hidden, so OK is the only action left in this dialog.
                    create.getWindow().findViewById(R.id.btn_modify).setVisibility(View.GONE);
                    create.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View view) {
                            // Closes the confirmation and shows a progress dialog; both result
                            // callbacks below hide it again.
                            create.dismiss();
                            NiceCoinFillVerifyCodeFragment.this.showProgressDialog();
                            FollowActionHelper.requestVerifyCode(NiceCoinFillVerifyCodeFragment.this.country, NiceCoinFillVerifyCodeFragment.this.phoneNumber, 1, false).subscribe(new Consumer() {
                                @Override
                                public final void accept(final Object o) throws Exception {
                                    final JSONObject jsonObject = (JSONObject)o;
                                    NiceCoinFillVerifyCodeFragment.this.hideProgressDialog();
                                    try {
                                        // getString and getInt throw JSONException if "code" is
                                        // missing, and the catch below reports that.
                                        Logger.debug(NiceCoinFillVerifyCodeFragment.TAG, "code is: " + jsonObject.getString("code"));
                                        final int int1 = jsonObject.getInt("code");
                                        // Code 0 shows a success toast and rebuilds the link text.
                                        if (int1 == 0) {
                                            try {
                                                ToastUtils2.makeText(NiceCoinFillVerifyCodeFragment.this.getActivity(), R.string.code_send_success, Toast.LENGTH_SHORT).show();
                                                NiceCoinFillVerifyCodeFragment.this.setupResendText();
                                                return;
                                            }
                                            catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        else if (int1 == 200109) {
                                            // Code 200109 shows a too-many-requests tip whose OK
                                            // button has an empty handler. The tip is skipped if
                                            // the fragment has lost its activity.
                                            if (NiceCoinFillVerifyCodeFragment.this.getActivity() == null) {
                                                return;
                                            }
                                            final AlertDialog.Builder builder = new AlertDialog.Builder((Context)NiceCoinFillVerifyCodeFragment.this.getActivity());
                                            builder.setCancelable(false);
                                            builder.setTitle((CharSequence)NiceCoinFillVerifyCodeFragment.this.getString(R.string.tips)).setMessage(R.string.verify_num_too_much);
                                            builder.setPositiveButton((CharSequence)NiceCoinFillVerifyCodeFragment.this.getString(R.string.ok), (DialogInterface.OnClickListener)new DialogInterface.OnClickListener() {
                                                @Override
                                                public final void onClick(final DialogInterface dialogInterface, final int n) {
                                                }
                                            });
                                            builder.create().show();
                                            return;
                                        }
                                        // Any other code is reported with its value; the progress
                                        // dialog was already hidden at the top.
                                        CrashReporter.report(new Exception("MultiAccountFillVerifyCodeFragment.regainAuthorizationVerifyCode failed! code=" + int1));
                                    }
                                    catch (Exception t) {
                                        // Parse or UI errors are printed and reported, and the
                                        // progress dialog is hidden again.
                                        NiceCoinFillVerifyCodeFragment.this.hideProgressDialog();
                                        t.printStackTrace();
                                        CrashReporter.report(t);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(final Throwable throwable) throws Exception {
                                    // Request errors only hide the progress dialog and print the
                                    // trace; the user sees no message.
                                    NiceCoinFillVerifyCodeFragment.this.hideProgressDialog();
                                    throwable.printStackTrace();
                                }
                            });
                        }
                    });
                    // Shows the number and country info so the user can check where the code will
                    // be sent.
                    final TextView textView = (TextView)create.getWindow().findViewById(R.id.txt_location);
                    ((TextView)create.getWindow().findViewById(R.id.txt_telephone)).setText((CharSequence)NiceCoinFillVerifyCodeFragment.this.phoneNumber);
                    textView.setText((CharSequence)NiceCoinFillVerifyCodeFragment.this.countryInfo);
                }
            }

            @Override
            public final void updateDrawState(final TextPaint textPaint) {
                // Draws each link underlined in a fixed dark colour instead of the default link
                // style.
                textPaint.setColor(Color.parseColor("#333333"));
                textPaint.setUnderlineText(true);
            }
        }, 0, string.length(), 17);
        this.expandMsg.setText((CharSequence)spannableString);
        // The grey hints are wrapped in HTML font tags and parsed by Html.fromHtml, so the string
        // resources are read as HTML.
        final String string2 = this.getString(R.string.not_receive_captcha_new);
        final TextView expandMsg = this.expandMsg;
        final StringBuilder sb = new StringBuilder("<font color=");
        sb.append("#c5c5c5");
        sb.append(">");
        sb.append(string2);
        sb.append("</font>");
        expandMsg.append((CharSequence)Html.fromHtml(sb.toString()));
        final String string3 = this.getString(R.string.tap_here);
        final SpannableString spannableString2 = new SpannableString((CharSequence)string3);
        // Help link: opens MobileVerifyHelpActivity_ with the same country, number and country
        // info.
        spannableString2.setSpan((Object)new ClickableSpan() {
            @Override
            public final void onClick(final View view) {
                NiceCoinFillVerifyCodeFragment.this.commonCroutonContainer.clearCroutons();
                if (NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.isSelected()) {
                    NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setSelected(false);
                }
                final Intent b = MobileVerifyHelpActivity_.intent((Context)NiceCoinFillVerifyCodeFragment.this.getActivity()).country(NiceCoinFillVerifyCodeFragment.this.country).mobile(NiceCoinFillVerifyCodeFragment.this.phoneNumber).countryInfo(NiceCoinFillVerifyCodeFragment.this.countryInfo).get();
                NiceCoinFillVerifyCodeFragment.this.startActivity(b);
            }

            @Override
            public final void updateDrawState(final TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#333333"));
                textPaint.setUnderlineText(true);
            }
        }, 0, string3.length(), 17);
        this.expandMsg.append((CharSequence)spannableString2);
        final String string4 = this.getString(R.string.phone_cannot_use);
        final TextView expandMsg2 = this.expandMsg;
        final StringBuilder sb2 = new StringBuilder("<font color=");
        sb2.append("#b2b2b2");
        sb2.append(">");
        sb2.append(string4);
        sb2.append("</font>");
        expandMsg2.append((CharSequence)Html.fromHtml(sb2.toString()));
        final String string5 = this.getString(R.string.start_appeal);
        final SpannableString spannableString3 = new SpannableString((CharSequence)string5);
        // Appeal link: hides the keyboard, then asks for confirmation before opening the appeal
        // page. Nothing is shown if the activity is missing or finishing.
        spannableString3.setSpan((Object)new ClickableSpan() {
            @Override
            public final void onClick(final View view) {
                KeyboardUtils2.hideSoftInput(NiceCoinFillVerifyCodeFragment.this.getActivity(), NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode);
                NiceCoinFillVerifyCodeFragment.this.commonCroutonContainer.clearCroutons();
                if (NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.isSelected()) {
                    NiceCoinFillVerifyCodeFragment.this.editTextVerificationCode.setSelected(false);
                }
                if (NiceCoinFillVerifyCodeFragment.this.getActivity() != null) {
                    if (NiceCoinFillVerifyCodeFragment.this.getActivity().isFinishing()) {
                        return;
                    }
                    final CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(NiceCoinFillVerifyCodeFragment.this.getFragmentManager());
                    confirmDialogBuilder.title = NiceCoinFillVerifyCodeFragment.this.getResources().getString(R.string.nice_tip);
                    confirmDialogBuilder.message = NiceCoinFillVerifyCodeFragment.this.getResources().getString(R.string.account_appeal);
                    confirmDialogBuilder.positiveText = NiceCoinFillVerifyCodeFragment.this.getResources().getString(R.string.start_to_appeal);
                    confirmDialogBuilder.positiveListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(final View view) {
                            try {
                                // The appeal address is read from preferences under
                                // key_user_appeal_url. If it is empty or no activity was ever
                                // attached, confirming does nothing, and routing errors are only
                                // printed.
                                if (!TextUtils.isEmpty((CharSequence)PreferenceUtils.getString("key_user_appeal_url", "")) && NiceCoinFillVerifyCodeFragment.this.activityRef != null) {
                                    Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url", "")), new ContextCallback((Context)NiceCoinFillVerifyCodeFragment.this.activityRef.get()));
                                }
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    };
                    confirmDialogBuilder.negativeListener = new CommonDialog.DialogCallback();
                    confirmDialogBuilder.show();
                }
            }

            @Override
            public final void updateDrawState(final TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#333333"));
                textPaint.setUnderlineText(true);
            }
        }, 0, string5.length(), 17);
        this.expandMsg.append((CharSequence)spannableString3);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links
        // render but do not respond.
        this.expandMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Submit action: hides the keyboard and accepts only a code of exactly six characters, so
     * "12345" or "1234567" shows the error instead. A valid code reaches loginWithVerifyCode only
     * when the live host is a VerifyNiceCoinActivity.
     */
    @Override
    public final void onTitleBarBtnActionClick() {
        if (this.getActivity() != null) {
            KeyboardUtils2.hideSoftInput(this.getActivity(), this.editTextVerificationCode);
        }
        final String string = this.editTextVerificationCode.getText().toString();
        if (string.length() != 6) {
            this.showErrorView();
            return;
        }
        if (this.activityRef != null && this.activityRef.get() != null && this.activityRef.get() instanceof VerifyNiceCoinActivity) {
            ((VerifyNiceCoinActivity)this.activityRef.get()).loginWithVerifyCode(string);
        }
    }

    /**
     * Marks the field selected as an error state and shows the captcha error crouton; the field's
     * click and focus listeners clear both. It also configures a 1000 ms shake targeting the field
     * through AnimatorBuilder.
     */
    public void showErrorView() {
        final AnimatorBuilder.Builder animationComposer = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
        animationComposer.duration = 1000L;
        animationComposer.target((View)this.editTextVerificationCode);
        this.editTextVerificationCode.setSelected(true);
        this.commonCroutonContainer.showError(R.string.captcha_error);
    }

    /**
     * Replaces the field's text with the whole event message when that message is non-empty; any
     * exception is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SmsReceiveEvent smsReceiveEvent) {
        try {
            if (smsReceiveEvent != null && !TextUtils.isEmpty((CharSequence)smsReceiveEvent.message)) {
                this.editTextVerificationCode.setText((CharSequence)smsReceiveEvent.message);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles antispam results posted on the bus. The verify-ok type does nothing; the verify-fail
     * type opens visitor login and finishes the host activity. Other or null types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NotificationCenter notificationCenter) {
        if (notificationCenter != null) {
            if (notificationCenter.getType() != null) {
                try {
                    final String b = notificationCenter.getType();
                    int n = -1;
                    // Matches by hash code and then by equals, so a different string with the same
                    // hash still leaves n at -1.
                    switch (b.hashCode()) {
                        case 47787763: {
                            if (b.equals("type_antispam_verify_ok")) {
                                n = 0;
                                break;
                            }
                            break;
                        }
                        case -1320874379: {
                            if (b.equals("type_antispam_verify_fail")) {
                                n = 1;
                                break;
                            }
                            break;
                        }
                    }
                    switch (n) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            if (this.getActivity() != null) {
                                this.startActivity(LoginWithVisitorActivity_.intent((Context)this.getActivity()).get());
                                this.getActivity().finish();
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Each cleanup step has its own try. A failed receiver unregister, which throws when the
     * receiver was never registered, then does not skip the EventBus unregister.
     */
    @Override
    public void onDestroy() {
        try {
            if (this.getActivity() != null) {
                this.getActivity().unregisterReceiver(this.smsReceiver);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            EventBus.getDefault().unregister(this);
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard before the base back handling, so it does not stay open after leaving
     * this screen.
     */
    @Override
    public void onPressedBackBtn() {
        if (this.getActivity() != null) {
            KeyboardUtils2.hideSoftInput(this.getActivity(), this.editTextVerificationCode);
        }
        super.onPressedBackBtn();
    }
}
