/*
 * Runs the second step of a mobile-number change: the new number held by the hosting
 * ChangeMobilePhoneActivity is shown in groups, and the user types the SMS code sent to it. The
 * resend button asks for a code through FollowActionHelper.sendChangeMobileCode and, after a
 * successful reply, starts a one-second countdown that keeps the button disabled. The title-bar
 * action is enabled only while the code field has text. When clicked, it checks the code's length
 * and submits it with the activity's country id, new number and token, finishing the activity on
 * success.
 */
package com.quaronia.live.fragments;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.live.settings.activities.ChangeMobilePhoneActivity;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import unnamed.FollowActionHelper;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

public class ConfirmNewMobileFragment extends TitledFragment {
    private TextView phoneTipView;
    private TextView phoneView;
    private TextView helpView;
    private Button resendButton;
    private EditText smsCodeEdit;

    /**
     * Hosting activity, cast in onCreateView, so the fragment must be attached to a
     * ChangeMobilePhoneActivity; it supplies the number, country data and token and is finished on
     * success.
     */
    ChangeMobilePhoneActivity activity;
    private String mobilePhone;

    /**
     *  倒计时
     */
    private int resendCountdown = 60;
    /**
     * Set when the last resend reply carried code 200109 and cleared by a code-0 reply; while set,
     * the title-bar action shows error_sms_code and sends nothing.
     */
    private boolean sendTooFrequent = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ChangeMobilePhoneActivity)getActivity();
        View view = inflater.inflate(R.layout.fragment_confirm_new_number, container, false);
        phoneTipView = (TextView)view.findViewById(R.id.tv_phone_tip);
        phoneView = (TextView)view.findViewById(R.id.tv_phone);
        helpView = (TextView) view.findViewById(R.id.tv_help);
        resendButton = (Button)view.findViewById(R.id.btn_resend_rerification_code);
        smsCodeEdit = (EditText)view.findViewById(R.id.et_sms_password);

        phoneTipView.setText(getResources().getString(R.string.enter_mobile_for_code));
        mobilePhone = activity.getNewMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            // Splits the number 3-4-rest for display, e.g. "12345678901" becomes "123 4567 8901".
            String mobile1 = mobilePhone.substring(0, 3);
            String mobile2 = mobilePhone.substring(3, 7);
            String mobile3 = mobilePhone.substring(7, mobilePhone.length());
            phoneView.setText(mobile1 + " " + mobile2 + " " + mobile3);
        }

        resendButton.setOnClickListener(resendClickListener);

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen gets the same country id, country info and new number that the
                // SMS request uses.
                Intent intent = MobileVerifyHelpActivity_.intent(activity)
                        .country(activity.getCountryId())
                        .countryInfo(activity.getCountryInfo())
                        .mobile(activity.getNewMobilePhone()).get();
                startActivity(intent);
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
                // Re-evaluates the title-bar action after every edit, so its enabled state follows
                // whether the field is empty.
                updateNextButtonState();
            }
        });

        // NO_HIDE_DESCENDANTS hides the field and everything inside it from accessibility
        // services.
        ViewCompat.setImportantForAccessibility(smsCodeEdit, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title bar is set up before its title, action text and enabled state are applied.
        initTitleBar();
        setCenterTitle(getResources().getString(R.string.confirm_phone));
        setBtnActionText(getResources().getString(R.string.finish));
        // Sets the initial disabled state, because the text watcher fires only on edits and the
        // field starts empty.
        updateNextButtonState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-reads and re-formats the number whenever visibility changes, so the shown number
        // follows the activity's current value, using the same 3-4-rest split as onCreateView.
        mobilePhone = activity.getNewMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            String mobile1 = mobilePhone.substring(0, 3);
            String mobile2 = mobilePhone.substring(3, 7);
            String mobile3 = mobilePhone.substring(7, mobilePhone.length());
            phoneView.setText(mobile1 + " " + mobile2 + " " + mobile3);
        }
        super.onHiddenChanged(hidden);
    }

    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reply code 0 clears the too-frequent flag, changes the tip text and starts the
            // countdown; 200109 sets the flag and shows a frequency toast; any other code changes
            // nothing.
            FollowActionHelper.sendChangeMobileCode(activity.getCountryId(), activity.getNewMobilePhone(), false, activity.getToken())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject object) throws Exception {
                            try {
                                int code = object.getInt("code");
                                if (code == 0) {
                                    sendTooFrequent = false;
                                    phoneTipView.setText(getResources().getString(R.string.sent_code_to));
                                }else if(code == 200109) {
                                    sendTooFrequent = true;
                                }
                                if (code == 0) {
                                    // The count goes back to 60 only after a previous run has
                                    // reached 0; on the first send it is already 60.
                                    if (resendCountdown == 0) {
                                        resendCountdown = 60;
                                    }
                                    setIntervalToChangeBtnResendStatus(resendButton);
                                } else if (code == 200109) {
                                    ToastUtils2.makeText(activity, getString(R.string.error_sms_code_frequency), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e){
                                // A reply without an int "code" lands here, is logged and leaves
                                // the screen unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    };

    /**
     * Decrements resendCountdown once per second through a self-rescheduling delayed task;
     * starting from 60, the button shows "(59)" after one second, "(0)" after 60 seconds, and is
     * re-enabled one tick later.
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
                    // Schedules the next tick; the chain stops only when the else branch runs.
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
    protected final void onTitleBarBtnActionClick() {
        // Refreshes the enabled state first, so the check below matches the field's current text.
        updateNextButtonState();
        if (btnAction.isEnabled()) {
            // A too-frequent state blocks submission before the code is even read.
            if (sendTooFrequent) {
                ToastUtils2.makeText(activity, getString(R.string.error_sms_code), Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查验证码是否正确
            String verifyCode = smsCodeEdit.getText().toString();
            // Accepts codes of 6 to 16 characters: "12345" (5) shows error_sms_code and sends
            // nothing, while "123456" is submitted.
            if ((verifyCode != null && verifyCode.isEmpty())  || verifyCode.length() < 6 || verifyCode.length() > 16) {
                ToastUtils2.makeText(activity, getResources().getString(R.string.error_sms_code), Toast.LENGTH_SHORT).show();
            }else {
                FollowActionHelper.changeMobile(activity.getCountryId(), activity.getNewMobilePhone(), verifyCode, activity.getToken())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                                try {
                                    int  code = jsonObject.getInt("code");
                                    // Code 0 and 200107 both finish the activity after their
                                    // toast; 200106, 200105 and 200110 only show a toast and keep
                                    // the screen open; other codes are ignored.
                                    if (code == 0) {
                                        ToastUtils2.makeText(activity, getResources().getString(R.string.success_update), Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }else if(code == 200106) {
                                        ToastUtils2.makeText(activity, getResources().getString(R.string.error_sms_code), Toast.LENGTH_SHORT).show();
                                    } else if (code == 200107) {
                                        ToastUtils2.makeText(activity, getResources().getString(R.string.fail_to_modify_phone_number), Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    } else if (code == 200105) {
                                        ToastUtils2.makeText(activity, getResources().getString(R.string.phone_number_unavailable_or_register), Toast.LENGTH_SHORT).show();
                                    } else if (code == 200110) {
                                        ToastUtils2.makeText(activity, getResources().getString(R.string.error_sms_code_check_frequently), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Any text, even whitespace, enables the action with the active colors; an empty field
     * disables it with the inactive ones. It is called from the text watcher, from onViewCreated
     * and before each action click.
     */
    final void updateNextButtonState() {
        if (TextUtils.isEmpty(smsCodeEdit.getText().toString())) {
            btnAction.setTextColor(getResources().getColor(R.color.text_praise_normal));
            btnAction.setBackgroundColor(getResources().getColor(R.color.btn_title_return_normal_color));
            setBtnActionEnabled(false);
        } else {
            btnAction.setTextColor(getResources().getColor(R.color.own_button_normal_color));
            btnAction.setBackgroundColor(getResources().getColor(R.color.white));
            setBtnActionEnabled(true);
        }
    }
}
