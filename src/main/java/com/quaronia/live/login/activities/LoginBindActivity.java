/*
 * Collects a phone number and SMS code, verifies the code with the API, then binds the phone to
 * the current account. A successful sendCode sets isCodeSent and starts a 60-second resend
 * countdown; submit requires that flag and passes phone and code to verifyCode, which chains into
 * bindPhone when it gets a non-empty token. The progress dialog shown by verifyCode stays up
 * across both requests. It is hidden on a verify failure or when the bind request ends. The from
 * extra picks the ending: 4 continues to the post-login destination, and any other value closes
 * the screen, with RESULT_OK after a successful bind.
 */
package com.quaronia.live.login.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.LoginData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.VerifyCodeData;
import com.quaronia.live.databinding.ActivityLoginBindPhoneBinding;
import com.quaronia.live.login.data.ThirdLoginSuccessEvent;
import com.quaronia.live.utils.eventbus.BindEventBus;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContextCallback;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.LanguageUtils;
import unnamed.LoginManager;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.LoginTracker;
import unnamed.UserManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.text.StringsKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;

@BindEventBus
public final class LoginBindActivity extends KtBaseVBActivity<ActivityLoginBindPhoneBinding> {
    /**
     * The code checks only for 4 (EXTRA_FROM_LOGIN); every other value, including 5, 6 and 7,
     * takes the same non-login path.
     */
    public static final int EXTRA_FROM_ACCOUNT = 5;
    public static final int EXTRA_FROM_ACCOUNT_PROTECT = 6;
    public static final int EXTRA_FROM_API = 7;
    public static final int EXTRA_FROM_LOGIN = 4;
    public static final int REQUEST_CODE_ACCOUNT_PROTECT = 102;
    @NotNull
    public static final Launcher Companion = new Launcher();
    /**
     * Defaults to 4 and is overwritten from the intent in onCreate, so a launch without the extra
     * behaves as the login path.
     */
    public int from = 4;
    /**
     * Set from the sticky ThirdLoginSuccessEvent and may stay null; a null value makes
     * followSwitch count as false wherever it is read.
     */
    public LoginData loginData;
    /**
     * isSendingCode is true while a send request is in flight and isCountingDown while the resend
     * countdown runs; either one makes sendCode return early. isCodeSent gates submit.
     */
    public boolean isSendingCode;
    public boolean isCountingDown;
    public boolean isCodeSent;
    /**
     * Country value sent with every request. It is filled from the picker's country extra and
     * reset to 1 whenever it is found empty. areaCode is only the label shown next to the phone
     * field.
     */
    public String countryCode = "1";
    public String areaCode = "+86";
    /**
     * Also handed to addDisposable, so the base activity can dispose of the countdown together
     * with its other subscriptions.
     */
    public Disposable countdownDisposable;

    // Counts down from 60 seconds on the send button until the code may be requested again
    @SuppressLint("AutoDispose")
    public final void startCountdown() {
        // Set before subscribing so a tap on the send label during the countdown is ignored by
        // sendCode.
        isCountingDown = true;
        LoginBindActivity activity = this;
        // intervalRange(0, 61, 0, 1s) emits 0 through 60, the first at once and then one per
        // second. The label therefore runs from 60s down to 0s over 60 seconds, and completion
        // then clears isCountingDown and restores the button text on the main thread.
        Flowable flowable = Flowable.intervalRange(0L, 61, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> resetSendingState(activity));
        Function1 callback = new CountdownCallback(60, this);
        // Each emitted Long goes through invokeTick to the CountdownCallback, which rewrites the
        // label.
        this.countdownDisposable = flowable.subscribe(o -> invokeTick(callback, o));
        addDisposable(this.countdownDisposable);
    }

    public final void sendCode() {
        final String str;
        // Stops duplicate SMS requests while one is pending or while the resend countdown is still
        // running.
        if (this.isSendingCode || this.isCountingDown) {
            return;
        }
        Editable editableText = getBinding().etPhone.getText();
        // Input that is only whitespace counts as empty.
        if (editableText == null || StringsKt.trim(editableText.toString()).toString().length() == 0) {
            Toaster.show(R.string.msg_phone_empty);
            return;
        }
        str = StringsKt.trim(editableText.toString()).toString();
        if (this.countryCode.length() == 0) {
            this.countryCode = "1";
        }
        // Cleared in doFinally whether the request succeeds or fails, so a failed send can be
        // retried at once.
        this.isSendingCode = true;
        LoginBindActivity activity = this;
        ApiClient.getApi().sendVerifyCode(str, this.countryCode).doFinally(() -> finishSendingCode(activity)).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException apiException) {
                // Any failure resets isCodeSent, so an earlier successful send no longer lets
                // submit proceed.
                if (apiException.isRecoverable()) {
                    Toaster.show(R.string.get_verifyCode_failed);
                }
                LoginBindActivity.this.isCodeSent = false;
            }

            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                // Only a successful send starts the countdown; a failed one leaves the label
                // tappable.
                LoginBindActivity.this.isCodeSent = true;
                LoginBindActivity.this.startCountdown();
            }
        });
    }

    public static final void finishSendingCode(LoginBindActivity activity) {
        activity.isSendingCode = false;
    }

    /**
     * Runs when the countdown completes and lets sendCode accept taps again.
     */
    public static final void resetSendingState(LoginBindActivity activity) {
        activity.isCountingDown = false;
        activity.getBinding().tvSendCode.setText(R.string.get_code);
    }

    /**
     * Checks the phone field first, then that a code was sent, then the code field. It shows the
     * message for the first failing check and stops there.
     */
    public final void submit() {
        final String str;
        Editable editableText = getBinding().etPhone.getText();
        if (editableText == null || StringsKt.trim(editableText.toString()).toString().length() == 0) {
            Toaster.show(R.string.msg_phone_empty);
            return;
        }
        str = StringsKt.trim(editableText.toString()).toString();
        if (!this.isCodeSent) {
            Toaster.show(R.string.msg_get_verify_code_first);
            return;
        }
        final String rawValue;
        Editable editableText2 = getBinding().etCode.getText();
        if (editableText2 == null || StringsKt.trim(editableText2.toString()).toString().length() == 0) {
            Toaster.show(R.string.msg_code_empty);
            return;
        }
        rawValue = StringsKt.trim(editableText2.toString()).toString();
        verifyCode(str, rawValue);
    }

    public final void verifyCode(String str, String str2) {
        if (this.countryCode.length() == 0) {
            this.countryCode = "1";
        }
        // The dialog stays open on success because bindPhone hides it in onAfter; verify failures
        // hide it in onFailed.
        showProgressDialog();
        ApiClient.getApi().checkVerifyCode(str, this.countryCode, str2).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<VerifyCodeData>() {
            @Override
            public void onSuccess(@NotNull VerifyCodeData model) {
                // A null or empty token is turned into a failure with code -4, so it goes through
                // the same hide-and-toast path as a server error.
                if (model.token != null && !model.token.isEmpty()) {
                    LoginBindActivity.this.bindPhone(str, LoginBindActivity.this.countryCode, model.token);
                    return;
                }
                onFailed(new ApiException(-4, new java.lang.Exception("data is null")));
            }

            @Override
            public void onFailed(@NotNull ApiException apiException) {
                LoginBindActivity.this.hideProgressDialog();
                // Error 200106 gets its own fixed text. Other errors show a message only when
                // isRecoverable is true.
                if (apiException.getCode() == 200106) {
                    Toaster.show("手机号或验证码错误，请重新填写");
                } else if (apiException.isRecoverable()) {
                    Toaster.show(2131821853);
                }
            }

            @Override
            public void onNetError(@NotNull Disposable d) {
                Toaster.show(R.string.tip_network_error);
            }
        });
    }

    /**
     * Sends the phone, the country value and the token from verifyCode. On success it records that
     * binding is no longer needed, both in preferences and on the current user object, before
     * leaving the screen.
     */
    public final void bindPhone(@NotNull String phone, @NotNull String str, @NotNull String token) {
        ApiClient.getApi().bindPhone(phone, str, token).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData model) {
                PreferenceUtils.putString("need_bind_phone", "no");
                Me me = Me.getCurrentUser();
                me.isNeedBindPhone = false;
                // When entered from login, the flow continues to the post-login destination. Other
                // callers get RESULT_OK and the screen closes. followSwitch is false when no
                // login data arrived.
                if (LoginBindActivity.this.from == 4) {
                    LoginManager.instance.gotoAfterLogin(LoginBindActivity.this, LoginBindActivity.this.loginData != null && LoginBindActivity.this.loginData.followSwitch);
                } else {
                    LoginBindActivity.this.setResult(Activity.RESULT_OK);
                    LoginBindActivity.this.finish();
                }
            }

            @Override
            public void onAfter() {
                LoginBindActivity.this.hideProgressDialog();
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // Error 200105 shows the already-bound message; other failures show a server-error
                // message only when recoverable.
                if (e.getCode() == 200105) {
                    Toaster.show(R.string.account_bound);
                } else if (e.isRecoverable()) {
                    Toaster.show(R.string.tip_server_error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK results are used. Request code 3 comes from openCountryPicker.
        if (i2 != Activity.RESULT_OK) {
            return;
        }
        if (i == 3 && intent != null) {
            // Each extra is applied only when present, so a result carrying just one of them keeps
            // the other at its earlier value.
            String stringExtra = intent.getStringExtra("country");
            if (stringExtra != null) {
                this.countryCode = stringExtra;
            }
            String stringExtra2 = intent.getStringExtra("area_code");
            if (stringExtra2 != null) {
                this.areaCode = stringExtra2;
                getBinding().tvAreaCode.setText(stringExtra2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From login, back continues to the post-login destination instead of returning, the same
        // as after a successful bind. The skip button reaches this through goBack.
        if (this.from == 4) {
            LoginManager loginManager = LoginManager.instance;
            boolean followSwitch = false;
            if (this.loginData != null && this.loginData.followSwitch) {
                followSwitch = true;
            }
            loginManager.gotoAfterLogin(this, followSwitch);
            return;
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to 4 without the extra; an exception while reading also leaves the field at
        // its default 4.
        try {
            this.from = getIntent().getIntExtra("from", 4);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    @SuppressLint("SetTextI18n")
    public final void initViews() {
        if (LanguageUtils.isChinese()) {
            getBinding().tvTitle.setTextSize(28.0f);
        } else {
            getBinding().tvTitle.setTextSize(24.0f);
        }
        // Matches areaCode's default; a picker result replaces the text.
        getBinding().tvAreaCode.setText("+86");
        getBinding().tvFeedback.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginTracker.logFeedbackClick("bind_phone_page");
                Router.routeUri(Uri.parse("http://www.app.example/feedback_login"), new ContextCallback(LoginBindActivity.this));
            }
        });
        getBinding().btnBack.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginBindActivity.this.onBackPressed();
            }
        });
        getBinding().btnChooseCountry.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginBindActivity.this.openCountryPicker();
            }
        });
        getBinding().tvSendCode.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginBindActivity.this.sendCode();
            }
        });
        getBinding().btnBind.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginTracker.logBindClick();
                LoginBindActivity.this.submit();
            }
        });
        getBinding().btnSkip.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginBindActivity.this.goBack();
            }
        });
        // 0 is View.VISIBLE and 8 is View.GONE. The skip button appears only on the login path,
        // where the bind button also uses a different label.
        View skipView = getBinding().btnSkip;
        int i;
        if (this.from == 4) {
            getBinding().btnBind.setText(R.string.finish_bind);
            i = 0;
        } else {
            getBinding().btnBind.setText(R.string.bind_and_login);
            i = 8;
        }
        skipView.setVisibility(i);
    }

    @Override
    @NotNull
    public ActivityLoginBindPhoneBinding getViewBinding() {
        return ActivityLoginBindPhoneBinding.inflate(getLayoutInflater());
    }

    public final void goBack() {
        onBackPressed();
    }

    public final void openCountryPicker() {
        startActivityForResult(new Intent(this, ChooseCountryActivity_.class), 3);
    }

    /**
     * Sticky, so login data posted before this screen subscribes is still delivered. Removing it
     * stops a later subscriber from receiving the same login again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull ThirdLoginSuccessEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.loginData = event.getLoginData();
    }

    /**
     * Used by startCountdown to pass each countdown emission to the callback.
     */
    public static final void invokeTick(Function1 callback, Object o) {
        callback.invoke(o);
    }

    /**
     * Gives CountdownCallback access to the binding so it can update the send-code label.
     */
    public static final ActivityLoginBindPhoneBinding access$getBinding(LoginBindActivity activity) {
        return activity.getBinding();
    }

    /**
     * Each start overload forwards to the matching Launcher method, which fills in the omitted
     * arguments.
     */
    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Activity activity) {
        Companion.launchForResult(activity);
    }

    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Activity activity, int from) {
        Companion.launchForResult(activity, from);
    }

    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Activity activity, int from, int requestCode) {
        Companion.launchForResult(activity, from, requestCode);
    }

    /**
     * Builds the intent carrying from and starts the screen for a result. The caller's
     * onActivityResult receives RESULT_OK only after a successful bind off the login path.
     */
    public static final class Launcher {

        // Bits 2 and 4 of the mask mark "from" and "requestCode" as omitted
        public static void launchForResult$default(Launcher launcher, Activity activity, int from, int requestCode, int mask, Object obj) {
            // For example, launchForResult(activity) passes mask 6, so from becomes 4 and
            // requestCode 101. launchForResult(activity, from) passes 4, so only requestCode falls
            // back to 101.
            if ((mask & 2) != 0) {
                from = 4;
            }
            if ((mask & 4) != 0) {
                requestCode = 101;
            }
            launcher.launchForResult(activity, from, requestCode);
        }

        @JvmStatic
        @JvmOverloads
        public final void launchForResult(@NotNull Activity activity, int from, int requestCode) {
            Intent intent = new Intent(activity, LoginBindActivity.class);
            intent.putExtra("from", from);
            activity.startActivityForResult(intent, requestCode);
        }

        @JvmStatic
        @JvmOverloads
        public final void launchForResult(@NotNull Activity activity) {
            launchForResult$default(this, activity, 0, 0, 6, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void launchForResult(@NotNull Activity activity, int from) {
            launchForResult$default(this, activity, from, 0, 4, null);
        }
    }
}
