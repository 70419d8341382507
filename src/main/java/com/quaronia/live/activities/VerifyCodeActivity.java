/*
 * Handles phone verification codes: it submits an entered code for checking, requests a new code
 * with a one-second countdown on the resend button, binds a mobile number with an RSA-encrypted
 * password, and caps code input at six characters. Each network call goes through
 * FollowActionHelper as a reactive stream whose subscriber hides the progress dialog, shows a
 * Crouton alert on rootLayout for known error codes, or passes data on. verifyCode hands the
 * response's "data" object to onVerifyCodeSuc, which is empty here, so any success handling lives
 * in an override. The country and mobile fields must be set before bindAccount or a resend, since
 * both copy them into the request body. countdownSeconds is shared by the resend listener, its
 * error handler and the countdown timer.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.json.JSONObject;

import unnamed.RsaUtils;
import unnamed.FollowActionHelper;
import unnamed.CroutonStyles;
import unnamed.CrashReporter;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.ResponseSubscriber;

public class VerifyCodeActivity extends TitledActivity {
    /**
     * Of these values, the resend listener only ever requests BIND_ACCOUNT or FORGET_PASSWORD,
     * chosen by bindAccountMode.
     */
    public enum ActionType {  //验证码用途
        MOBILE_REGISTER,  //手机注册
        SNS_REGISTER,     //SNS注册
        FORGET_PASSWORD,  //重置密码
        CHANGE_PHONE_NUM,  //更换手机号码
        BIND_ACCOUNT //绑定帐号
    }

    protected String country;
    protected String mobile;
    protected ActionType type;  //手机验证类型
    protected Button resendButton;  //重发验证码

    public EditText editTextVerificationCode;  //验证码文字框

    public CommonCroutonContainer commonCroutonContainerView;  //通用提示

    protected RelativeLayout rootLayout;  //根节点布局

    /**
     * Defaults to true, so a resend asks for a BIND_ACCOUNT code unless this is set to false,
     * which switches it to FORGET_PASSWORD.
     */
    protected boolean bindAccountMode = true;  //是否为绑定账户的验证码

    /**
     * Shows the progress dialog and then checks the code through checkVerifyCode; rootLayout is
     * the parent for any alert, and the dialog is hidden on both the success and the error path.
     */
    public void verifyCode(String code, String password, String captchaId, final RelativeLayout rootLayout) {
        this.showProgressDialog();
        ResponseSubscriber subscriber = new ResponseSubscriber() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                try {
                    // Hidden first, so an alert or a parse exception afterwards does not leave the
                    // dialog showing.
                    VerifyCodeActivity.this.hideProgressDialog();
                    int errorCode = jsonObject.getInt("code");
                    // Only three codes are handled: 200110 shows verify_num_too_much, 200106 shows
                    // captcha_error, and 0 passes "data" on; any other code is dropped with no
                    // feedback.
                    if (errorCode == 200110) {
                        if (weakActivity != null) {
                            Crouton.showText(weakActivity.get(), R.string.verify_num_too_much, CroutonStyles.alertStyle,
                                    rootLayout);
                        }
                    } else if (errorCode == 200106) {
                        if (weakActivity != null) {
                            Crouton.showText(weakActivity.get(), R.string.captcha_error, CroutonStyles.alertStyle, rootLayout);
                        }
                    } else if (errorCode == 0) {  //验证码正确

                        // getJSONObject throws if "data" is missing or not an object; the catch
                        // below logs this to CrashReporter instead of crashing.
                        JSONObject userJSON = jsonObject.getJSONObject("data");
                        VerifyCodeActivity.this.onVerifyCodeSuc(userJSON);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.log("onVerifyCodeSuccess exception in VerifyCodeActivity");
                    CrashReporter.logException(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                VerifyCodeActivity.this.hideProgressDialog();
                CrashReporter.log("verifyCode error in VerifyCodeActivity");
                CrashReporter.logException(throwable);
            }
        };
        FollowActionHelper.checkVerifyCode(code, password, captchaId, null).subscribe(subscriber);
    }

    /**
     * Receives the "data" object of a response whose code is 0.
     */
    public void onVerifyCodeSuc(JSONObject userJSON) {

    }

    /**
     * Reset to 60 by each resend click and to 0 by a failed resend request, which makes the next
     * tick restore the button.
     */
    private int countdownSeconds = 60;

    /**
     * 每秒更改按钮状态
     */
    public void setIntervalToChangeBtnResendStatus(final Button button) {
        // Each call schedules one tick a second later, and a tick with time left reschedules
        // itself. Starting from 60, the button reads "(59)" after one second, reaches "(0)" at 60
        // seconds, and is re-enabled by the tick at 61 seconds.
        WorkerPool.postDelayed(new Runnable() {

            @Override
            public void run() {
                // While time is left the button stays disabled and selected with the muted text
                // colour.
                if (countdownSeconds > 0) {
                    --countdownSeconds;
                    button.setText(VerifyCodeActivity.this.getString(R.string.resend_captcha) + " (" + String.valueOf(countdownSeconds) + ")");
                    button.setSelected(true);
                    button.setEnabled(false);
                    button.setTextColor(getResources().getColor(R.color.btn_zan_text_normal_color));
                    VerifyCodeActivity.this.setIntervalToChangeBtnResendStatus(button);
                } else {
                    button.setText(R.string.resend_captcha);
                    button.setTextColor(getResources().getColor(R.color.white));
                    button.setSelected(false);
                    button.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * The body carries mobile, a fixed platform of "mobile", the country field, the encrypted
     * password and the code as mobile_token. A failed put is only printed, and the request is
     * still sent with whatever fields were added.
     */
    public void bindAccount(String password, String code, String mobile) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("mobile", mobile);
            postData.put("platform", "mobile");
            postData.put("country", country);
            // The password is encrypted with the embedded public key before it leaves the device.
            postData.put("password", RsaUtils.encrypt(password,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
            postData.put("mobile_token", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success the caller gets RESULT_OK with an empty intent and this activity finishes.
        FollowActionHelper.bindMobile(postData).subscribe(new Action() {
            @Override
            public void run() {
                try {
                    //执行回调操作
                    ToastUtils2.makeText(VerifyCodeActivity.this, R.string.bind_sucs, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    VerifyCodeActivity.this.setResult(RESULT_OK, intent);
                    VerifyCodeActivity.this.finish();
                    // The flag only changes from "yes" to "no"; when it is absent the default ""
                    // leaves it untouched.
                    if (PreferenceUtils.getString("need_bind_phone", "").equals("yes")) {
                        PreferenceUtils.putString("need_bind_phone", "no");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception {
                Throwable throwable = (Throwable) error;
                // The error message is compared as a server code string; only 200105 and 200104
                // show bind_failed_other, and every other error gives no feedback.
                if (throwable.getMessage().equals("200105") || throwable.getMessage().equals("200104")) {
                    ToastUtils2.makeText(VerifyCodeActivity.this, R.string.bind_failed_other, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps at most six characters with the cursor at the end: pasting "1234567" leaves "123456".
     * The setText call fires onTextChanged again, but the text is then six long, so it stops
     * there.
     */
    public TextWatcher textVerificationCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String code = editTextVerificationCode.getText().toString();

            if(code.length() > 6){
                editTextVerificationCode.setText(code.substring(0, 6));
                editTextVerificationCode.setSelection(6);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 重发验证码的点击事件
     */
    protected View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResponseSubscriber subscriber = new ResponseSubscriber() {
                @Override
                public void onError(Throwable throwable) {
                    // Zero makes the running countdown's next tick re-enable the button, so the
                    // user can retry at once.
                    countdownSeconds = 0;
                    if (weakActivity != null) {
                        Crouton.showText(weakActivity.get(), R.string.service_busy, CroutonStyles.alertStyle, rootLayout);
                    }
                    CrashReporter.logException(throwable);
                }

                @Override
                public void onSuccess(Object result) {
                    JSONObject jsonObject = (JSONObject) result;
                    try {
                        int errorCode = jsonObject.getInt("code");
                        // 200100 shows phone_number_unavailable_or_register and 200109 shows
                        // service_busy; any other code, success included, does nothing more, and
                        // the countdown keeps running.
                        if (errorCode == 200100) {
                            if (weakActivity != null) {
                                Crouton.showText(weakActivity.get(), R.string.phone_number_unavailable_or_register, CroutonStyles.alertStyle, rootLayout);
                            }
                            return;
                        } else if (errorCode == 200109) {
                            if (weakActivity != null) {
                                Crouton.showText(weakActivity.get(), R.string.service_busy, CroutonStyles.alertStyle, rootLayout);
                            }
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            JSONObject postData = new JSONObject();
            try {
                postData.put("mobile", mobile);
                postData.put("country", country);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActionType actionType = bindAccountMode ? ActionType.BIND_ACCOUNT : ActionType.FORGET_PASSWORD;
            FollowActionHelper.requestVerifyCode(postData, actionType, null).subscribe(subscriber);
            // The countdown restarts as soon as the request is sent, without waiting for the
            // response.
            countdownSeconds = 60;
            setIntervalToChangeBtnResendStatus(resendButton);
        }
    };
}
