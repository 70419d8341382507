/*
 * Runs the screen where the user enters the SMS code sent to a phone number that arrives as
 * fragment arguments. initViews registers an SMS broadcast receiver and an EventBus subscriber,
 * shows the formatted number, focuses the input after a delay and builds the clickable help text.
 * onDestroy undoes both registrations. The resend link asks for a new code through
 * FollowActionHelper, the tap-here link opens the help screen and the appeal link routes to a URL
 * read from preferences. SmsReceiveEvent posts fill the field, and the title-bar button hands a
 * six-character code to the host MultiAccountVerifyLoginActivity.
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
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.login.activities.LoginWithVisitorActivity_;
import com.quaronia.live.login.activities.MultiAccountVerifyLoginActivity;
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

import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.ContextCallback;
import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CrashReporter;
import unnamed.FollowActionHelper;
import unnamed.KeyboardUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Router;
import unnamed.Logger;
import unnamed.ToastUtils2;

@EFragment
public class MultiAccountFillVerifyCodeFragment extends TitledFragment {
    @ViewById
    public CommonCroutonContainer commonCroutonContainer;
    @ViewById
    public TextView expandMsg;
    @ViewById
    public EditText editTextVerificationCode;
    @FragmentArg
    public String country;
    @FragmentArg
    public String countryInfo;
    @FragmentArg
    public String phoneNumber;
    /**
     * Not read here except to pass unchanged to FollowActionHelper.requestVerifyCode when
     * resending.
     */
    @FragmentArg
    public int type;
    @ViewById
    protected TextView phoneText;
    /**
     * Held weakly so the fragment does not keep the activity alive. It stays null after a failed
     * cast in onAttach, and get() can still return null later, so every use checks both.
     */
    private WeakReference<Activity> activityRef;
    /**
     * One receiver per fragment, registered with the host activity in initViews and unregistered
     * in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.multi_account_fill_verify_code_fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context makes the cast fail. That is reported instead of rethrown, and
        // activityRef stays null, which onTitleBarBtnClick checks for.
        try {
            activityRef = new WeakReference<>((Activity) context);
        } catch (ClassCastException e) {
            CrashReporter.report(new Exception(context.toString() + " onAttach failed"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * With no activity this returns before doing anything else, so listeners, title, phone text,
     * the EventBus registration and the link text are all left unset. onDestroy copes with that
     * case.
     */
    @AfterViews
    protected final void initViews() {
        //注册短信变化监听
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // 动态注册广播接收器
        if (getActivity() != null) {
            getActivity().registerReceiver(smsReceiver, filter);
        } else {
            return;
        }

        // Tapping or focusing the field clears the error state set by onTitleBarBtnClick:
        // the crouton and the selected highlight.
        editTextVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                commonCroutonContainer.clearCroutons();
                if (editTextVerificationCode.isSelected()) {
                    editTextVerificationCode.setSelected(false);
                }
            }
        });

        editTextVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                commonCroutonContainer.clearCroutons();
                if (editTextVerificationCode.isSelected()) {
                    editTextVerificationCode.setSelected(false);
                }
            }
        });

        // Returning true marks every long press on the link text as handled.
        expandMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        findViews();
        // getActivity() cannot be null here because of the early return above.
        setTitle(getActivity().getResources().getString(R.string.fill_verify_code_title));

        setBtnActionText(getString(R.string.complete));

        // Without both arguments, phoneText keeps whatever the layout gives it.
        if (countryInfo != null && phoneNumber != null) {
            // countryInfo is read as "<name> <code>", so the part after the last space is picked,
            // such as "+86".
            String countryCode = countryInfo.substring(countryInfo.lastIndexOf(' ') + 1);
            // Mainland numbers are grouped 3-4-4, so 12345678901 shows as "+86 123 4567 8901".
            // This branch needs at least seven characters in phoneNumber for the substrings. Other
            // codes print the number unchanged after the code.
            if (countryCode.contains("+86")) {
                String firstThree = phoneNumber.substring(0, 3);
                String middleFour = phoneNumber.substring(3, 7);
                String lastFour = phoneNumber.substring(7);
                phoneText.setText(countryCode + " " + firstThree + " " + middleFour + " " + lastFour);
            } else {
                phoneText.setText(countryCode + " " + phoneNumber);
            }
        }

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        // in case automatically popup the virtual keyboard
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.showSoftInput(getContext(), editTextVerificationCode);
                editTextVerificationCode.setFocusable(true);
                editTextVerificationCode.setFocusableInTouchMode(true);
                editTextVerificationCode.requestFocus();
            }
        }, 500);
        // Runs last, so expandMsg is filled only when the early return above was not taken.
        setupLinkText();
    }

    public void showCroutonText(int stringResId) {
        commonCroutonContainer.showResShort(stringResId);
    }

    /**
     * Rebuilds expandMsg from scratch. setText with the resend span replaces any earlier content,
     * then the grey hint, the tap-here link, the lighter hint and the appeal link are appended in
     * that order. Because the first step replaces instead of appending, calling this again, as the
     * resend success path does, does not duplicate the text.
     */
    final void setupLinkText() {
        if (getActivity() == null) {
            return;
        }

        String resendText = getString(R.string.resend_captcha);
        SpannableString resendSpan = new SpannableString(resendText);
        resendSpan.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View v) {

                commonCroutonContainer.clearCroutons();
                if (editTextVerificationCode.isSelected()) {
                    editTextVerificationCode.setSelected(false);
                }

                if (getActivity() == null) {
                    return;
                }

                // The dialog is shown before its window content is set, because show() installs
                // the default alert layout and setContentView then replaces it.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setContentView(R.layout.view_confirm_send_message);
                dialog.getWindow().findViewById(R.id.btn_modify).setVisibility(View.GONE);

                // 短信确认框点击确定
                dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        dialog.dismiss();
                        // The spinner stays up until one of the two consumers below hides it.
                        showProgressDialog();

                        FollowActionHelper.requestVerifyCode(country, phoneNumber,
                                type, false).subscribe(new Consumer() {
                            @Override
                            public final void accept(Object object) throws Exception {
                                JSONObject res = (JSONObject) object;
                                // Hidden first, so every exit below, the early returns included,
                                // leaves no spinner on screen.
                                hideProgressDialog();
                                try {
                                    {
                                        Logger.log("FillVerifyCodeFragment", "code is: " + res.getString("code"));
                                        // Code 0 shows the success toast and 200109 shows the
                                        // verify_num_too_much dialog. Any other code, or code 0
                                        // when the toast or rebuild throws, falls through to the
                                        // crash report.
                                        int code = res.getInt("code");
                                        if (code == 0) {
                                            try {
                                                ToastUtils2.makeText(getActivity(), R.string.code_send_success, 0).show();//显示消息
                                                // Rebuilding resets the link text, and the return
                                                // skips the crash report below.
                                                setupLinkText();
                                                return;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (code == 200109) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setCancelable(false);
                                            builder.setTitle(getString(R.string.tips)).setMessage(R.string.verify_num_too_much);
                                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                // The OK button only closes the dialog, since
                                                // AlertDialog dismisses itself after a button click.
                                                public final void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                            builder.create().show();
                                            return;
                                        }

                                        CrashReporter.report(new Exception("MultiAccountFillVerifyCodeFragment.regainAuthorizationVerifyCode failed! code=" + code));
                                    }
                                } catch (Exception e) {
                                    // Reached, for example, when "code" is missing or not an
                                    // integer, because getString and getInt throw JSONException.
                                    hideProgressDialog();
                                    e.printStackTrace();
                                    CrashReporter.report(e);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) throws Exception {
                                // Errors from the request itself, as opposed to bad response
                                // content, end here.
                                hideProgressDialog();
                                throwable.printStackTrace();
                                CrashReporter.report(new Exception(throwable));
                            }
                        });
                    }

                });

                TextView txt_location = (TextView) dialog.getWindow().findViewById(R.id.txt_location);
                // Shows the raw countryInfo and phoneNumber so the user sees where the code will
                // be sent before confirming.
                txt_location.setText(countryInfo);

                TextView txt_telephone = (TextView) dialog.getWindow().findViewById(R.id.txt_telephone);
                txt_telephone.setText(phoneNumber);
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState replaces the default link colour with this fixed dark
                // colour and keeps the underline.
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, resendText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        expandMsg.setText(resendSpan);

        String notReceivedCaptcha = getString(R.string.not_receive_captcha_new);
        // The hint strings are wrapped in a font tag and parsed with Html.fromHtml so they draw in
        // grey between the dark links.
        String notReceivedCaptchaHtml = "<font color=#c5c5c5>" + notReceivedCaptcha + "</font>";
        expandMsg.append(Html.fromHtml(notReceivedCaptchaHtml));


        String tapHereStr = getString(R.string.tap_here);
        SpannableString tapSpan = new SpannableString(tapHereStr);
        tapSpan.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                commonCroutonContainer.clearCroutons();
                if (editTextVerificationCode.isSelected()) {
                    editTextVerificationCode.setSelected(false);
                }

                // Passes the same country, number and countryInfo this fragment received on to the
                // help screen.
                Intent intent = MobileVerifyHelpActivity_.intent(getActivity())
                        .country(country).mobile(phoneNumber).countryInfo(countryInfo).get();
                startActivity(intent);
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, tapHereStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        expandMsg.append(tapSpan);

        String phoneCannotUseStr = getString(R.string.phone_cannot_use);
        String phoneCannotUseHtml = "<font color=#b2b2b2>" + phoneCannotUseStr + "</font>";
        expandMsg.append(Html.fromHtml(phoneCannotUseHtml));


        String startAppealStr = getString(R.string.start_appeal);
        SpannableString appealSpan = new SpannableString(startAppealStr);
        appealSpan.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View v) {
                KeyboardUtils2.hideSoftInput(getActivity(), editTextVerificationCode);
                commonCroutonContainer.clearCroutons();
                if (editTextVerificationCode.isSelected()) {
                    editTextVerificationCode.setSelected(false);
                }

                // The confirm dialog is built only while the activity exists and is not finishing.
                // Otherwise the tap just hides the keyboard and clears the error state.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getFragmentManager());
                    builder.title = getResources().getString(R.string.nice_tip);
                    builder.message = getResources().getString(R.string.account_appeal);
                    builder.positiveText = getResources().getString(R.string.start_to_appeal);
                    builder.positiveListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            try {
                                // Nothing happens when the stored appeal URL is empty or
                                // activityRef is null. Any exception from parsing or routing is
                                // caught and printed.
                                if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url", ""))) {
                                    if (activityRef != null) {
                                        Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url", "")),
                                                new ContextCallback(activityRef.get()));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    builder.negativeListener = new CommonDialog.DialogCallback();

                    builder.show();
                }
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, startAppealStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        expandMsg.append(appealSpan);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps. Without it they
        // would only draw.
        expandMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the length is checked. "12345" or "1234567" gets the error state, while any
     * six-character text reaches loginWithVerifyCode. The code is handed over only when the
     * attached activity is a MultiAccountVerifyLoginActivity; otherwise the click does nothing
     * further.
     */
    @Override
    public final void onTitleBarBtnClick() {
        if (getActivity() != null) {
            KeyboardUtils2.hideSoftInput(getActivity(), editTextVerificationCode);
        }

        String verificationCode = editTextVerificationCode.getText().toString();
        if (verificationCode.length() != 6) {
            AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.target(editTextVerificationCode);

            // The selected state is the error highlight that the field's click and focus listeners
            // clear again.
            editTextVerificationCode.setSelected(true);
            commonCroutonContainer.showResShort(R.string.captcha_error);
            return;
        }

        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof MultiAccountVerifyLoginActivity) {
            ((MultiAccountVerifyLoginActivity) activityRef.get()).loginWithVerifyCode(verificationCode);
            return;
        }
    }

    /**
     * Delivered on the main thread so the EditText can be set directly. The whole message text
     * replaces whatever was typed, and an empty message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsReceiveEvent event) {
        try {
            if (event != null && !TextUtils.isEmpty(event.message)) {
                editTextVerificationCode.setText(event.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the antispam failure type acts: it opens the visitor login screen and finishes the host
     * activity. The ok type and any other type change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notification) {
        if (notification == null || notification.getType() == null) {
            return;
        }

        try {
            switch (notification.getType()) {
                case "type_antispam_verify_ok": {
                    break;
                }

                case "type_antispam_verify_fail": {
                    if (getActivity() != null) {
                        Intent intent = LoginWithVisitorActivity_.intent(getActivity()).get();
                        startActivity(intent);
                        getActivity().finish();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each teardown step has its own try, so a failure in one does not skip the other.
     * unregisterReceiver throws IllegalArgumentException when initViews returned before
     * registering.
     */
    @Override
    public void onDestroy() {
        //取消注册短信变化监听广播
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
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

    @Override
    public void onPressedBackBtn() {
        if (getActivity() != null) {
            // Hides the keyboard before the base class handles the back press.
            KeyboardUtils2.hideSoftInput(getActivity(), editTextVerificationCode);
        }
        super.onPressedBackBtn();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
