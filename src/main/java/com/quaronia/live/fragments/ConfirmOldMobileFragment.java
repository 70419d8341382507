/*
 * Runs the first step of a mobile-number change: the user proves ownership of the current number
 * by entering an SMS code and the login password. The resend button calls
 * account/changeMobileStep1. On success it stores the send time in the startTime preference, so a
 * recreated fragment resumes the 60-second countdown rather than allowing an immediate resend. The
 * title-bar action validates both fields and calls FollowActionHelper.verifyOldMobile. A
 * successful reply gives the returned mobile_token to the hosting ChangeMobilePhoneActivity and
 * switches it to page 1, whose requests send that token. A "cannot use this number" row opens a
 * dialog that routes to an appeal URL kept in preferences.
 */
package com.quaronia.live.fragments;

import android.net.Uri;
import unnamed.HttpClient;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.settings.activities.ChangeMobilePhoneActivity;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ChangeMobileStep1Request;
import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.ContextCallback;
import unnamed.FollowActionHelper;
import unnamed.KeyboardUtils2;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;

public class ConfirmOldMobileFragment extends TitledFragment {
    /**
     * Page index passed to activity.gotoFragment once the old number is verified.
     */
    public final static int INDEX_INPUT_NEW_MOBILE = 1;

    private TextView phoneTipView;
    private TextView phoneView;
    private Button resendButton;
    EditText smsCodeEdit;
    private EditText loginPasswordEdit;
    private RelativeLayout cannotUseLayout;

    /**
     * Hosting activity, cast in onCreateView; it supplies the old number and receives the token
     * and the page switch.
     */
    ChangeMobilePhoneActivity activity;
    private String oldPhoneNumber;
    /**
     *  倒计时
     */
    private int resendCountdown = 60;
    /**
     * Set by a 200109 resend reply and cleared by a code-0 reply; while set, the title-bar action
     * only shows error_sms_code.
     */
    private boolean sendTooFrequent = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ChangeMobilePhoneActivity)getActivity();
        View view = inflater.inflate(R.layout.fragment_confirm_old_number, container, false);
        phoneTipView = (TextView)view.findViewById(R.id.tv_phone_tip);
        phoneView = (TextView)view.findViewById(R.id.tv_phone);
        cannotUseLayout = (RelativeLayout) view.findViewById(R.id.rl_cannot_use_this_mobile);
        resendButton = (Button)view.findViewById(R.id.btn_resend_rerification_code);
        smsCodeEdit = (EditText)view.findViewById(R.id.et_sms_password);
        loginPasswordEdit = (EditText)view.findViewById(R.id.et_login_password);

        phoneTipView.setText(getResources().getString(R.string.enter_mobile_for_code));
        StringBuilder phonePrefix = new StringBuilder();
        oldPhoneNumber = activity.getOldPhoneNumber();
        // A null number, or one shorter than seven characters, throws inside this try; the error
        // is logged and phoneView keeps its layout text.
        try{
            phonePrefix.append(oldPhoneNumber.substring(0, 3)).append(' ')
                    .append(oldPhoneNumber.substring(3, 7)).append(' ')
                    .append(oldPhoneNumber.substring(7, oldPhoneNumber.length()));
            phoneView.setText(phonePrefix.toString());
        }catch (Throwable t) {
            t.printStackTrace();
        }

        // Kept invisible until the countdown check below sets its label and state; both branches
        // make it visible again.
        resendButton.setVisibility(View.INVISIBLE);

        // 根据上次请求时间，从新设置倒计时
        long preTime = 0;
        // An empty startTime means no successful send has been recorded, so preTime stays 0, the
        // elapsed time is far above 60 and the button starts enabled.
        if (PreferenceUtils.getString("startTime","") != null && PreferenceUtils.getString("startTime","").isEmpty()) {
            preTime = 0;
        }else {
            preTime = Long.parseLong(PreferenceUtils.getString("startTime", ""));
        }
        // Whole seconds since the last recorded send: a send 15 s ago gives time 15, so the
        // countdown resumes at 45 with the button disabled and showing "(45)".
        int time = (int)((System.currentTimeMillis() - preTime) / 1000);
        if (time < 60) {
            resendCountdown = 60 - time;
            resendButton.setText(
                    activity.getString(R.string.resend_captcha) + " (" + String.valueOf(resendCountdown) + ")");
            resendButton.setSelected(true);
            resendButton.setEnabled(false);
            resendButton.setVisibility(View.VISIBLE);
            setIntervalToChangeBtnResendStatus(resendButton);
        }else {
            resendButton.setVisibility(View.VISIBLE);
        }
        resendButton.setOnClickListener(resendClickListener);

        cannotUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog runs on the activity's fragment manager; only the positive
                // button routes anywhere, and the negative one gets a plain DialogCallback.
                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(
                        activity.getSupportFragmentManager());
                builder.title = getResources().getString(R.string.nice_tip);
                builder.message = getResources().getString(R.string.account_appeal);
                builder.positiveText = getResources().getString(R.string.start_to_appeal);
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Routing happens only if the key_user_appeal_url preference is
                            // non-empty and contextRef is set. Any failure is logged and
                            // the dialog action does nothing.
                            if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url","")) && contextRef != null) {
                                Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url", "")), new ContextCallback(contextRef.get()));
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                builder.negativeListener = new CommonDialog.DialogCallback();
                builder.show();
            }
        });

        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields call updateNextButtonState, but it looks only at the SMS field; the
                // password is checked when the action is clicked.
                updateNextButtonState();
            }
        });

        loginPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        // NO_HIDE_DESCENDANTS hides both input fields and their contents from accessibility
        // services.
        ViewCompat.setImportantForAccessibility(smsCodeEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(loginPasswordEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Opens the keyboard on the SMS field 300 ms later, after onCreateView has returned the
        // view.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.showSoftInput(getActivity(), smsCodeEdit);
            }
        }, 300);
        return view;
    }

    @Override
    public void onPause() {
        // Hides the keyboard opened in onCreateView before the fragment pauses.
        KeyboardUtils2.hideSoftInput(getActivity(), smsCodeEdit);
        super.onPause();
    }

    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request is loaded through HttpClient, and its reply is read from the request's
            // own subscribe.
            ChangeMobileStep1Request request = new ChangeMobileStep1Request();
            HttpClient.request("account/changeMobileStep1", request).load();
            request.subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject object) throws Exception {
                    try {
                        int code = object.getInt("code");
                        // Code 0 clears the too-frequent flag and changes the tip text; 200109
                        // sets the flag and shows a frequency toast below; other codes change
                        // nothing.
                        if (code == 0) {
                            sendTooFrequent = false;
                            phoneTipView.setText(getResources().getString(R.string.sent_code_to));
                        }else if(code == 200109) {
                            sendTooFrequent = true;
                        }
                        if (code == 0) {
                            // Records the send time so a recreated fragment can resume the
                            // countdown in onCreateView. This happens only when the send succeeded.
                            PreferenceUtils.putString("startTime", System.currentTimeMillis() + "");
                            // Restarts at 60 only if an earlier countdown ran out; a value resumed
                            // from startTime is kept.
                            if (resendCountdown == 0) {
                                resendCountdown = 60;
                            }
                            setIntervalToChangeBtnResendStatus(resendButton);
                        } else if (code == 200109) {
                            ToastUtils2.makeText(activity, getString(R.string.error_sms_code_frequency), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Decrements resendCountdown once per second through a self-rescheduling delayed task. Resumed
     * at 45, the button reads "(44)" after one second and "(0)" after 45 seconds. It is re-enabled
     * one tick later.
     */
    public void setIntervalToChangeBtnResendStatus(final Button btn) {
        WorkerPool.postDelayed(new Runnable() {
            public void run() {
                if (resendCountdown > 0) {
                    resendCountdown--;
                    btn.setText(
                            activity.getString(R.string.resend_captcha) + " (" + String.valueOf(resendCountdown) + ")");
                    btn.setSelected(true);
                    btn.setEnabled(false);
                    btn.setTextColor(activity.getResources().getColor(R.color.btn_zan_text_normal_color));
                    // Schedules the next tick; the chain ends only through the else branch.
                    setIntervalToChangeBtnResendStatus(btn);
                } else {
                    // Count exhausted: restores the plain label and white text, and enables the
                    // button again.
                    btn.setText(R.string.resend_captcha);
                    btn.setTextColor(activity.getResources().getColor(R.color.white));
                    btn.setSelected(false);
                    btn.setEnabled(true);
                }
            }
        }, 1000);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title bar is set up before its title, action text and starting state are applied.
        initTitleBar();
        setCenterTitle(getResources().getString(R.string.number_verification));
        setBtnActionText(getResources().getString(R.string.next));
        updateNextButtonState();
    }

    @Override
    protected final void onTitleBarBtnActionClick() {
        // Refreshes the enabled state first, so the check below matches the field's current text.
        updateNextButtonState();
        if (btnAction.isEnabled()) {
            if (sendTooFrequent) {
                ToastUtils2.makeText(activity, getString(R.string.error_sms_code), Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查验证码是否正确
            String verifyCode = smsCodeEdit.getText().toString();
            String loginPassword = loginPasswordEdit.getText().toString();
            // SMS codes must be 6 to 16 characters long: "12345" is rejected with a toast,
            // "123456" passes to the password check.
            if ((verifyCode != null && verifyCode.isEmpty())  || verifyCode.length() < 6 || verifyCode.length() > 16) {
                ToastUtils2.makeText(activity, getResources().getString(R.string.error_sms_code), Toast.LENGTH_SHORT).show();
            }else if (loginPassword != null && loginPassword.isEmpty()) {
                ToastUtils2.makeText(activity, getResources().getString(R.string.error_login_code), Toast.LENGTH_SHORT).show();
            }else {
                FollowActionHelper.verifyOldMobile(verifyCode, loginPassword).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject object) throws Exception {
                        try {
                            int code = object.getInt("code");
                            // Success reads data.mobile_token, stores it in the activity for the
                            // new-number step and switches pages; a reply missing those fields
                            // throws, is logged, and the page stays.
                            if (code == 0) {
                                JSONObject object1 = null;
                                object1 = object.getJSONObject("data");
                                activity.setToken(object1.getString("mobile_token"));
                                activity.gotoFragment(INDEX_INPUT_NEW_MOBILE);
                            }else if(code == 200106) {
                                ToastUtils2.makeText(activity, getResources().getString(R.string.error_sms_code), Toast.LENGTH_SHORT).show();
                            } else if (code == 200101) {
                                ToastUtils2.makeText(activity, getResources().getString(R.string.error_login_code), Toast.LENGTH_SHORT).show();
                            } else if (object.getInt("code") == 200110) {
                                ToastUtils2.makeText(activity, getString(R.string.error_sms_code_check_frequently), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    final void updateNextButtonState() {
        // Trims before checking, so whitespace-only text keeps the action disabled; only the text
        // color changes here, not the background.
        if (TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
            btnAction.setTextColor(getResources().getColor(R.color.secondary_color_01));
            setBtnActionEnabled(false);
        } else {
            btnAction.setTextColor(getResources().getColor(R.color.own_button_normal_color));
            setBtnActionEnabled(true);
        }
    }

}
