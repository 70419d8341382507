/*
 * Runs the verification-code step of mobile sign-up. It shows the target number, collects a
 * six-digit code and sends it to the server through FollowActionHelper.verifyMobile. setupViews
 * runs once the views are bound; it registers an SMS broadcast receiver and this fragment on
 * EventBus, and onDestroy undoes both. A code can be typed or arrive as an SmsReceiveEvent that
 * fills the input; either way the text watcher caps it at six characters and submits it once six
 * are present. A resend link asks for a new code, and on a result of 0 the server's data object
 * goes to onVerified, which subclasses override to move on.
 */
package com.quaronia.live.register.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.login.activities.LoginWithVisitorActivity_;
import com.quaronia.live.receivers.SMSReceive;
import com.quaronia.live.register.activities.MobileVerifyHelpActivity_;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CrashReporter;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import unnamed.CroutonStyles;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowActionHelper;
import unnamed.KeyboardUtils2;
import unnamed.PlatformHelper;
import unnamed.ResponseSubscriber;
import unnamed.ToastUtils2;

@EFragment
public class RegisterBaseVerifyCodeFragment extends TitledFragment {
    /**
     * Assigned once in the static block below; it is null when the field lookup fails, and
     * onDetach checks for that before touching it.
     */
    private static final Field childFragmentField;

    @FragmentArg
    public String country;
    @FragmentArg
    public String mobile;
    @FragmentArg
    public String platform;
    @FragmentArg
    public String password;
    @ViewById
    protected RelativeLayout croutonContainer;
    @ViewById
    protected TextView expandMsgView;
    @ViewById
    protected LinearLayout popupContainer;
    @FragmentArg
    protected String countryInfo;
    /**
     * Makes the 80023 event one-time: it flips to true on the first edit and is never reset, so
     * later edits log nothing.
     */
    private boolean textChanged = false;

    // Reflective handle to Fragment's child fragment manager, cleared in onDetach
    static {
        Field f = null;
        try {
            // getDeclaredField throws NoSuchFieldException when the field is absent; the trace is
            // printed and f stays null.
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        childFragmentField = f;
    }

    @ViewById
    protected TextView phoneHeadView;
    @ViewById
    protected TextView phoneView;
    @ViewById
    protected EditText codeInput;
    /**
     * Registered for SMS_RECEIVED in setupViews and unregistered in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();
    private TextWatcher textWatcher = new TextWatcher() {
        // True only while onTextChanged rewrites the input, so the nested afterTextChanged caused
        // by that setText does not submit.
        private boolean truncating = false;

        @Override
        public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            if (!textChanged) {
                textChanged = true;
                try {
                    String snsName = PlatformHelper.getPlatformName(platform);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Sns", snsName);
                    logEvent("80023", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                String input = codeInput.getText().toString();
                // Input over six characters is cut to the first six and the cursor is put at the
                // end. For "1234567" the field becomes "123456".
                if (input.length() > 6) {
                    String txt = input.substring(0, 6);
                    truncating = true;
                    try {
                        codeInput.setText(txt);
                        codeInput.setSelection(6);
                    } finally {
                        truncating = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 手动输入验证码语，自动消失提示的
            Crouton.clearCroutonsForActivity(getActivity());
        }

        @Override
        public final void beforeTextChanged(CharSequence arg0, int arg1,
                                            int arg2, int arg3) {
        }

        @Override
        public final void afterTextChanged(Editable arg0) {
            // Only the outer afterTextChanged submits. When "1234567" is pasted, onTextChanged
            // cuts it to "123456", the nested call returns here on truncating, and the outer call
            // then sees six characters and calls onTitleBarBtnActionClick once.
            if (truncating) {
                return;
            }
            String codeText = codeInput.getText().toString().trim();
            // 只要输入了6位就触发点击事件
            if (codeText.length() != 0 && codeText.length() == 6) {
                // 正常的成功的逻辑
                onTitleBarBtnActionClick();
            }
        }
    };

    @AfterViews
    protected void setupViews() {
        // Subclasses call this through super.setupViews and only then set the title and button
        // text, so the title bar is initialised before they use it.
        initTitleBar();
        IntentFilter filter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // Skipped when detached. onDestroy repeats the check and wraps unregisterReceiver in try,
        // because Android throws IllegalArgumentException for a receiver that was never
        // registered.
        if (getActivity() != null) {
            getActivity().registerReceiver(smsReceiver, filter);
        }
        // Returning true consumes the long press, so the TextView's own long-click handling never
        // runs on the link text.
        expandMsgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //disable long click on view verify_expand_msg
                return true;
            }
        });
        // The watcher drives auto-submit; the click and focus listeners below only clear croutons.
        codeInput.addTextChangedListener(textWatcher);
        codeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手动输入验证码，自动消失提示
                Crouton.clearCroutonsForActivity(getActivity());
            }
        });
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 输入框焦点变化时，自动消失提示
                Crouton.clearCroutonsForActivity(getActivity());
            }
        });
        // Logs 80022 each time the views are set up.
        logEventForNothing();

        // countryInfo is expected to read "<name> <code>". The text before the last space is the
        // prefix label and the rest is the dialling code.
        if (countryInfo != null && mobile != null) {
            int sep = countryInfo.lastIndexOf(' ');
            phoneHeadView.setText(countryInfo.substring(0, sep));
            String zihao = countryInfo.substring(sep + 1);
            // For countryInfo "China +86" and mobile "13812345678", the head shows "China" and the
            // number reads "+86 138 1234 5678". The 3-4-4 split needs a mobile of at least seven
            // characters; other dialling codes show the number unsplit.
            if (zihao.contains("+86")) {
                String a = mobile.substring(0, 3);
                String b = mobile.substring(3, 7);
                String c = mobile.substring(7);
                phoneView.setText(zihao + ' ' + a + " " + b + " " + c);
            } else {
                phoneView.setText(zihao + " " + mobile);
            }
        }

        // The check stops a repeated setupViews from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The keyboard is opened and focus requested so the code can be typed at once.
        KeyboardUtils2.showSoftInput(getActivity(), codeInput);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        // expandMsgView is built from three pieces appended in order: the resend link, the grey
        // tip text and the tap-here link, each link being a ClickableSpan over its whole string.
        String str = getString(R.string.resend_captcha);
        SpannableString spanText = new SpannableString(str);
        spanText.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // 重发、关闭，自动消失提示
                Crouton.clearCroutonsForActivity(getActivity());

                // The dialog cannot be cancelled, so the user must pick btn_modify (dismiss and go
                // back to edit the number) or btn_ok (request a new code). Views are looked up on
                // the window only after setContentView has installed the layout.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setContentView(R.layout.view_confirm_send_message);
                dialog.getWindow().findViewById(R.id.btn_modify)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                onPressedBackBtn();
                            }
                        });
                dialog.getWindow().findViewById(R.id.btn_ok)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                                Crouton.clearCroutonsForActivity(getActivity());
                                showProgressDialog();
                                ResponseSubscriber responseSubscriber = new ResponseSubscriber() {
                                    @Override
                                    public final void onSuccess(Object result) {
                                        // The progress dialog is hidden before parsing, so a JSON
                                        // failure below still leaves the screen usable.
                                        JSONObject json = (JSONObject) result;
                                        hideProgressDialog();
                                        try {
                                            // Result handling: 200100 and 200109 show alert
                                            // croutons and stop, 0 shows a code_send_success
                                            // toast, and any other code is only reported to
                                            // CrashReporter.
                                            int code = json.getInt("code");
                                            if (code == 200100) {
                                                // 手机号码不可用
                                                if (activityRef != null) {
                                                    Crouton.showText(activityRef.get(),
                                                            R.string.phone_number_unavailable,
                                                            CroutonStyles.alertStyle,
                                                            R.id.crouton_container);
                                                }

                                                return;
                                            } else if (code == 200109) {
                                                // 服务器太忙，稍后再试
                                                if (activityRef != null) {
                                                    Crouton.showText(activityRef.get(),
                                                            R.string.service_busy,
                                                            CroutonStyles.alertStyle,
                                                            R.id.crouton_container);
                                                }

                                                return;
                                            }
                                            if (code == 0) {
                                                ToastUtils2.makeText(getActivity(),
                                                        R.string.code_send_success,
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                CrashReporter.logException(new Exception(
                                                        "CheckPhoneNumberValid failed! code"
                                                                + '=' + code));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public final void onError(Throwable e) {
                                        hideProgressDialog();
                                    }
                                };
                                // Resend request body: mobile, country and check set to "no", sent
                                // for the MOBILE_REGISTER action.
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("mobile", mobile);
                                    params.put("country", country);
                                    params.put("check", "no");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                FollowActionHelper.requestVerifyCode(params,
                                        VerifyCodeActivity.ActionType.MOBILE_REGISTER,
                                        null).subscribe(responseSubscriber);
                            }
                        });
                ((TextView) dialog.getWindow().findViewById(R.id.txt_location))
                        .setText(countryInfo);
                ((TextView) dialog.getWindow().findViewById(R.id.txt_telephone))
                        .setText(mobile);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                // Both links share this colour and drop the underline that ClickableSpan draws by
                // default.
                tp.setColor(Color.parseColor("#245f93"));
                tp.setUnderlineText(false);
            }
        }, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expandMsgView.setText(spanText);

        String tipsText = getString(R.string.not_receive_captcha_new);
        // Html.fromHtml turns the font tag into a grey colour span around the tip text.
        expandMsgView.append(Html.fromHtml("<font color=#b2b2b2>" + tipsText + "</font>"));


        String tipsLink = getString(R.string.tap_here);
        SpannableString spanText2 = new SpannableString(tipsLink);
        spanText2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // 点击此处，自动消失提示
                Crouton.clearCroutonsForActivity(getActivity());
                // Opens the help screen with the same country, mobile and countryInfo this
                // fragment received.
                Intent intent = MobileVerifyHelpActivity_.intent(getActivity())
                        .country(country)
                        .mobile(mobile)
                        .countryInfo(countryInfo)
                        .get();
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#245f93"));
                tp.setUnderlineText(false);
            }
        }, 0, tipsLink.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expandMsgView.append(spanText2);
        // LinkMovementMethod is what routes taps to the ClickableSpans; highlight colour 0 is
        // transparent, so a tapped link is not shaded.
        expandMsgView.setMovementMethod(LinkMovementMethod.getInstance());
        expandMsgView.setHighlightColor(0);
    }

    @Override
    public void onDestroy() {
        // Each cleanup step has its own try, so a failure in one does not skip the other or
        // super.onDestroy.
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
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        if (getActivity() != null) {
            KeyboardUtils2.hideSoftInput(getActivity(), codeInput);
        }
        super.onPressedBackBtn();
    }

    @Override
    public final void onTitleBarBtnActionClick() {
        // Called from the title-bar button, the text watcher and the antispam-ok event. Exactly
        // six characters go to verifyCode; anything else shows captcha_error in popupContainer and
        // sends nothing.
        KeyboardUtils2.hideSoftInput(getActivity(), codeInput);
        String codeText = codeInput.getText().toString();
        if (codeText.length() == 6) {
            verifyCode(country, mobile, codeText);
        } else {
            AnimatorBuilder.Builder shakeAnimation = AnimatorBuilder.newBuilder(AnimationType.SHAKE);
            shakeAnimation.duration = 1000;
            shakeAnimation.target(codeInput);
            if (activityRef != null) {
                Crouton.showText(activityRef.get(),
                        R.string.captcha_error,
                        CroutonStyles.alertStyle,
                        popupContainer);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NotificationCenter event) {
        if (event == null) {
            return;
        }
        if (event.type == null) {
            return;
        }

        try {
            String type = event.type;
            // 65535 means no match. A hash hit whose string differs falls into default, so only
            // the exact type strings select 0 or 1.
            char outputType = 65535;

            switch (type.hashCode()) {
                case 47787763:
                    if (type.equals("type_antispam_verify_ok")) {
                        outputType = 0;
                        break;
                    }
                default:
                    outputType = 65535;
                    break;

                case -1320874379:
                    if (type.equals("type_antispam_verify_fail")) {
                        outputType = 1;
                    }
                    break;
            }

            switch (outputType) {
                case 0:
                    // A passed antispam check retries submission with the current input; a failed
                    // one sends the user to visitor login and closes this activity.
                    onTitleBarBtnActionClick();
                    break;
                case 1:
                    if (getActivity() != null) {
                        startActivity(LoginWithVisitorActivity_.intent(getActivity()).get());
                        getActivity().finish();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SmsReceiveEvent event) {
        // 自动填充验证码
        try {
            if (event == null) {
                return;
            }
            if (!TextUtils.isEmpty(event.message)) {
                // The text goes straight into codeInput, so the text watcher applies: more than
                // six characters are cut to six, and six characters submit.
                codeInput.setText(event.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs that the code page was shown (80022), between the account events (80020, 80021) and
     * the code events (80023, 80024).
     */
    private void logEventForNothing() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Sns", PlatformHelper.getPlatformName(platform));
        logEvent("80022", params);
    }

    /**
     * Analytics errors are caught here so they never interrupt the verify flow.
     */
    private void logEvent(String event, HashMap map) {
        try {
            NiceLogAgent.onActionEvent(getContext(), event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, sends the code and maps the response. Both paths hide progress and log
     * 80024, and only code 0 reaches onVerified.
     */
    public void verifyCode(final String country, final String mobile, final String code) {
        showProgressDialog();
        ResponseSubscriber responseSubscriber = new ResponseSubscriber() {
            @Override
            public final void onError(Throwable e) {
                hideProgressDialog();
                CrashReporter.log("verifyCode error in VerifyCodeFragment");
                CrashReporter.logException(e);
                //80024验证码 - 验证结果
                try {
                    // A transport error is logged as a failed 80024.
                    String snsName = PlatformHelper.getPlatformName(platform);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Sns", snsName);
                    params.put("Status", "No");
                    logEvent("80024", params);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            }

            @Override
            public final void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                try {
                    hideProgressDialog();

                    final int code = json.getInt("code");
                    try {
                        String snsName = PlatformHelper.getPlatformName(platform);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Sns", snsName);
                        // Status is "Yes" only for code 0, so every other server code, 200106
                        // included, is logged as a failure.
                        params.put("Status", code == 0 ? "Yes" : "No");
                        logEvent("80024", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (code == 200106) {
                        try {
                            // 为了显示验证码错误效果，先清空当前crouton，再重新展示错误crouton
                            Crouton.cancelAllCroutons();
                            Configuration.Builder configBuilder = new Configuration.Builder();
                            // 3600000 ms keeps the error up for an hour, so in practice it stays
                            // until the next edit or tap clears croutons.
                            configBuilder.setDuration(3600000);
                            Configuration config = configBuilder.build();
                            if (activityRef != null) {
                                Crouton.showText(activityRef.get(),
                                        getString(R.string.captcha_error),
                                        CroutonStyles.alertStyle,
                                        R.id.crouton_container,
                                        config);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (code == 200110) {
                        // An OK-only notice that cannot be cancelled; the listener is empty
                        // because AlertDialog buttons dismiss the dialog themselves.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.tips))
                                .setMessage(R.string.verify_num_too_much);
                        builder.setPositiveButton(getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.create().show();
                    } else if (code == 0) {
                        // getJSONObject throws when data is missing, which lands in the catch
                        // below instead of calling onVerified.
                        onVerified(json.getJSONObject("data"));
                    } else {
                        CrashReporter.logException(new Exception("verifyMobile failed! code=" + code));
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing code field, is printed and reported.
                    e.printStackTrace();
                    CrashReporter.log("onVerifyCodeSuccess exception in VerifyCodeFragment");
                    CrashReporter.logException(e);
                }
            }
        };

        FollowActionHelper.verifyMobile(country, mobile, code, platform).subscribe(responseSubscriber);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (childFragmentField != null) {
            try {
                // Not set to null: AndroidX renews the child manager itself after onDetach and fails on a null one.
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hook for subclasses; the base does nothing with a verified result.
     */
    protected void onVerified(JSONObject data) {

    }

}
