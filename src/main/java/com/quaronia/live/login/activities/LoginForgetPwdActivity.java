/*
 * Runs the forgot-password screen: the user enters a mobile number, requests a reset code, types
 * the code and a new password, and is then logged straight in. onSendCodeClick requests the code
 * and starts a 60-second resend countdown. onSubmitClick validates the form and chains verifyCode,
 * resetPassword and loginWithPassword, each step started from the previous one's success callback.
 * The flags sendingCode, countdownRunning, codeSent and agreementChecked are shared between click
 * handlers and network callbacks, and they decide which actions proceed. country and areaCode
 * start with defaults and are replaced by the result of the country chooser opened with request
 * code 3.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.LoginData;
import com.quaronia.live.data.enumerable.VerifyCodeData;
import com.quaronia.live.databinding.ActivityLoginForgetPwdBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.LoginTracker;
import unnamed.AnimationType;
import unnamed.ApiCallback;
import unnamed.LoginManager;
import io.reactivex.Observable;
import kotlin.text.StringsKt;
import io.reactivex.schedulers.Schedulers;
import unnamed.ContextCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.OnViewClickListener;
import unnamed.LanguageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ApiClient;
import unnamed.RsaUtils;
import unnamed.RxTransformers;
import unnamed.PreferenceUtils;
import unnamed.AnimatorBuilder;
import unnamed.Router;

public final class LoginForgetPwdActivity extends KtBaseVBActivity<ActivityLoginForgetPwdBinding> {
    /**
     * Holder whose launch method opens this screen for a result; the static start method delegates
     * to it.
     */
    @NotNull
    public static final Launcher Companion = new Launcher(null);
    /**
     * Subscription of the running resend countdown; the same Disposable is also handed to
     * addDisposable from the base class.
     */
    @Nullable
    public Disposable countdownDisposable;
    /**
     * True from startCountdown until the countdown completes; while set, onSendCodeClick ignores
     * taps, so no second code can be requested mid-countdown.
     */
    public boolean countdownRunning;
    /**
     * True while a send-code request is in flight; cleared in doFinally whether the request
     * succeeds or fails.
     */
    public boolean sendingCode;
    /**
     * Mirrors the agreement checkbox; while false, onSubmitClick stops and calls shakeAgreement
     * instead of verifying.
     */
    public boolean agreementChecked;
    /**
     * Set only after the server accepted a send-code request and cleared on a send failure;
     * onSubmitClick refuses to continue while it is false.
     */
    public boolean codeSent;
    /**
     * Country value sent with every request; before each request an empty value is replaced with
     * "1".
     */
    @NotNull
    public String country = "1";
    /**
     * Dial prefix shown in textView2 and saved together with country after a successful login.
     */
    @NotNull
    public String areaCode = "+86";

    /**
     * Runs from doFinally of the send-code request, so the in-flight flag is cleared on both
     * success and failure.
     */
    public static final void onSendCodeFinished(LoginForgetPwdActivity loginForgetPwdActivity) {
        loginForgetPwdActivity.sendingCode = false;
    }

    /**
     * Runs when the countdown observable completes, on the main thread, and puts the resend label
     * back.
     */
    public static final void onCountdownFinished(LoginForgetPwdActivity loginForgetPwdActivity) {
        loginForgetPwdActivity.countdownRunning = false;
        loginForgetPwdActivity.getBinding().textView3.setText(R.string.re_send_code);
    }

    /**
     * Request code 3 is the one onActivityResult checks before it accepts the chosen country.
     */
    public final void openCountryChooser() {
        startActivityForResult(new Intent(this, ChooseCountryActivity_.class), 3);
    }

    public final void onSendCodeClick() {
        // A tap during an in-flight request or an active countdown does nothing.
        if (this.sendingCode || this.countdownRunning) {
            return;
        }
        Editable editable = getBinding().secondEditText.getText();
        if (editable != null) {
            // The text is trimmed first, so whitespace-only input counts as empty and falls
            // through to the empty-mobile toast.
            if (!(StringsKt.trim(editable.toString()).toString().length() == 0)) {
                String mobile = StringsKt.trim(editable.toString()).toString();
                String countryCode = this.country;
                // The same empty-country guard is repeated in onSubmitClick and verifyCode.
                if (countryCode.length() == 0) {
                    this.country = "1";
                }
                // Set before subscribing so that a second tap before the response arrives is
                // ignored.
                this.sendingCode = true;
                LoginForgetPwdActivity loginForgetPwdActivity = this;
                ApiClient.getInstance().sendResetPasswordCode(mobile, this.country).doFinally(() -> {
                    onSendCodeFinished(loginForgetPwdActivity);
                }).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onFailed(@NotNull ApiException apiException) {
                        // A toast appears only for errors the exception marks as recoverable;
                        // codeSent is cleared either way, so submit stays blocked.
                        if (apiException.isRecoverable()) {
                            Toaster.show(R.string.msg_failedtosend_pleasetryagain);
                        }
                        LoginForgetPwdActivity.this.codeSent = false;
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData emptyData) {
                        LoginForgetPwdActivity.this.codeSent = true;
                        // On success, focus moves to the code field and the resend countdown
                        // starts.
                        LoginForgetPwdActivity.this.getBinding().thirdEditText.requestFocus();
                        LoginForgetPwdActivity.this.startCountdown();
                    }
                });
                return;
            }
        }
        Toaster.show(R.string.str_tip_mobile_empty);
    }

    public final void startCountdown() {
        this.countdownRunning = true;
        LoginForgetPwdActivity loginForgetPwdActivity = this;
        // Emits 0 through 60 (61 values) one second apart, the first immediately;
        // CountdownCallback shows 60 minus the value, so the label runs 60s, 59s, ..., 0s, and
        // completion then restores the resend text.
        Observable<Long> observable = Observable.intervalRange(0L, 61, 0L, 1L, TimeUnit.SECONDS);
        // The timer runs on the io scheduler, but values are observed on the main thread because
        // the callback writes to a TextView.
        Observable<Long> countdownObservable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
            onCountdownFinished(loginForgetPwdActivity);
        });
        Function1<Long, Unit> countdownCallback = new CountdownCallback(60, this);
        Disposable disposable = countdownObservable.subscribe(value -> countdownCallback.invoke(value));
        this.countdownDisposable = disposable;
        addDisposable(disposable);
    }

    public final void setupAgreementText() {
        // Built from fixed literals, so each link keyword appears exactly once and is four
        // characters long.
        String string = "我已阅读并同意" + " " + "用户协议" + " 和 " + "隐私政策";
        ClickableSpan spannedData = createUserAgreementSpan();
        ClickableSpan spannedData2 = createPrivacySpan();
        String string2 = "用户协议";
        // The span range is each keyword's start index plus 4; for example, a keyword starting at
        // index 12 gets the range 12 to 16.
        int indexOf = StringsKt.indexOf(string, string2, 0, false);
        String string3 = "隐私政策";
        int indexOf2 = StringsKt.indexOf(string, string3, 0, false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; a clickable span and a colour span are laid
        // over the same range.
        spannableStringBuilder.setSpan(spannedData, indexOf, indexOf + 4, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.animation_purple)), indexOf, indexOf + 4, 33);
        spannableStringBuilder.setSpan(spannedData2, indexOf2, indexOf2 + 4, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.animation_purple)), indexOf2, indexOf2 + 4, 33);
        getBinding().textView1.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        getBinding().textView1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks run in order: mobile present, code already sent, code present, password present,
     * password 6 to 16 characters, no spaces, agreement checked. The first failing check shows its
     * message and stops.
     */
    public final void onSubmitClick() {
        Editable editable = getBinding().secondEditText.getText();
        if (editable == null || StringsKt.trim(editable.toString()).toString().length() == 0) {
            Toaster.show(R.string.str_tip_mobile_empty);
        } else if (!this.codeSent) {
            Toaster.show(R.string.str_code_not_sent);
        } else {
            String mobile = StringsKt.trim(editable.toString()).toString();
            String countryCode = this.country;
            if (countryCode.length() == 0) {
                this.country = "1";
            }
            Editable editable2 = getBinding().thirdEditText.getText();
            if (editable2 != null && !StringsKt.trim(editable2.toString()).toString().isEmpty()) {
                Editable editable3 = getBinding().firstEditText.getText();
                if (editable3 == null || StringsKt.trim(editable3.toString()).toString().isEmpty()) {
                    Toaster.show("请输入新密码");
                    return;
                }
                String newPassword = StringsKt.trim(editable3.toString()).toString();
                int length = newPassword.length();
                // Length is measured after trimming, so "  abc123  " passes as 6 characters; inner
                // spaces are caught by the next check.
                if (length < 6 || length > 16) {
                    Toaster.show(R.string.str_password_length_tip);
                } else if (StringsKt.contains(newPassword, " ", false)) {
                    Toaster.show(R.string.str_password_no_space);
                } else if (!this.agreementChecked) {
                    shakeAgreement();
                } else {
                    verifyCode(mobile, StringsKt.trim(editable2.toString()).toString(), newPassword);
                }
            } else {
                Toaster.show(R.string.str_tip_code_empty);
            }
        }
    }

    /**
     * Shows the agree-to-terms toast and builds a one-second shake animation targeting
     * firstLayout.
     */
    public final void shakeAgreement() {
        Toaster.show(R.string.str_tip_agree_user_and_privacy);
        AnimationType technique = AnimationType.SHAKE;
        AnimatorBuilder.newBuilder(technique).setDuration(1000L).target(getBinding().firstLayout);
    }

    /**
     * First network step of the reset; the progress dialog shown here stays up through
     * resetPassword and is hidden on a failure in either step or after the login request.
     */
    public final void verifyCode(final String mobile, String code, final String password) {
        String countryCode = this.country;
        if (countryCode.length() == 0) {
            this.country = "1";
        }
        showProgressDialog();
        ApiClient.getInstance().verifyResetPasswordCode(mobile, this.country, code).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<VerifyCodeData>() {
            @Override
            public void onSuccess(@NotNull VerifyCodeData verifyCodeData) {
                CharSequence charSequence = verifyCodeData.token;
                // A success without a token is turned into a failure with code -4, so the same
                // onFailed path hides the progress dialog; whether a toast appears depends on
                // isRecoverable.
                if (charSequence == null || charSequence.length() == 0) {
                    onFailed(new ApiException(-4, new Exception("data is null")));
                    return;
                }
                LoginForgetPwdActivity loginForgetPwdActivity = LoginForgetPwdActivity.this;
                String mobileNumber = mobile;
                String token = verifyCodeData.token;
                loginForgetPwdActivity.resetPassword(mobileNumber, token, password);
            }

            @Override
            public void onFailed(@NotNull ApiException apiException) {
                // Server code 200106 gets its own message; any other error shows a toast only when
                // it is recoverable.
                if (apiException.getCode() == 200106) {
                    Toaster.show("手机号或验证码错误，请重新填写");
                } else if (apiException.isRecoverable()) {
                    Toaster.show(R.string.msg_failedtomodify_pleasetryagain);
                }
                LoginForgetPwdActivity.this.hideProgressDialog();
            }

            // Network errors show only the network toast.
            @Override
            public void onNetError(@NotNull Disposable disposable) {
                Toaster.show(R.string.error_network);
            }
        });
    }

    /**
     * Encrypts the new password with RSA and sends it with the token from verifyCode; on success,
     * the encrypted value, not the plain password, is what loginWithPassword sends.
     */
    public final void resetPassword(final String mobile, String token, String password) {
        try {
            // The public key is built from the embedded key string; any exception from parsing or
            // encryption is rethrown unchanged through sneakyThrow.
            String key = RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
            final String newPassword = RsaUtils.encrypt(password, key);
            ApiClient.getInstance().resetPassword(token, newPassword).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException apiException) {
                    if (apiException.isRecoverable()) {
                        Toaster.show(R.string.msg_failedtomodify_pleasetryagain);
                    }
                    LoginForgetPwdActivity.this.hideProgressDialog();
                }

                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    LoginForgetPwdActivity loginForgetPwdActivity = LoginForgetPwdActivity.this;
                    String mobileNumber = mobile;
                    loginForgetPwdActivity.loginWithPassword(mobileNumber, newPassword);
                }

                @Override
                public void onNetError(@NotNull Disposable disposable) {
                    Toaster.show(R.string.error_network);
                }
            });
        } catch (Throwable throwable) {
            // Written as a throw so that the compiler sees the method end here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Signs the user in with the new credentials, so the reset ends with the user logged in.
     */
    public final void loginWithPassword(String mobile, String password) {
        JSONObject jSONObject = new JSONObject();
        // putOpt skips null values; a failure here is only printed, and the request is still sent
        // with whatever fields were filled in.
        try {
            jSONObject.putOpt("country", this.country);
            jSONObject.putOpt("mobile", mobile);
            jSONObject.putOpt("password", password);
            jSONObject.putOpt("platform", "mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().loginByPassword(jSONObject).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LoginData>() {
            @Override
            public void onSuccess(@NotNull LoginData loginData) {
                // Saves country and dial prefix, then hands the login data to LoginManager for
                // routing before closing this screen.
                LoginManager.saveLoginCounter(LoginForgetPwdActivity.this.country, LoginForgetPwdActivity.this.areaCode);
                LoginManager.instance.handleRegisterRoute(LoginForgetPwdActivity.this, loginData);
                // The caller of launch() receives RESULT_OK.
                LoginForgetPwdActivity.this.setResult(Activity.RESULT_OK);
                LoginForgetPwdActivity.this.finish();
            }

            @Override
            public void onFailed(@NotNull ApiException apiException) {
                // Failed logins toast only when the error is recoverable and leave the user on
                // this screen.
                if (apiException.isRecoverable()) {
                    Toaster.show(R.string.login_error);
                }
            }

            // For this request, onStart shows the progress dialog and onAfter hides it.
            @Override
            public void onAfter() {
                LoginForgetPwdActivity.this.hideProgressDialog();
            }

            @Override
            public void onStart(@NotNull Disposable disposable) {
                LoginForgetPwdActivity.this.showProgressDialog();
            }
        });
    }

    public final void initViews() {
        // The title text size depends on whether the language is Chinese.
        if (LanguageUtils.isChinese()) {
            getBinding().textView5.setTextSize(28.0f);
        } else {
            getBinding().textView5.setTextSize(24.0f);
        }
        // Shows the default or the restored dial prefix before any chooser result arrives.
        getBinding().textView2.setText(this.areaCode);
        getBinding().imageView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginForgetPwdActivity.this.finish();
            }
        });
        // Tapping the area-code row opens the country chooser.
        getBinding().secondLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginForgetPwdActivity.this.openCountryChooser();
            }
        });
        // textView3 is both the send-code button and the countdown label.
        getBinding().textView3.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginForgetPwdActivity.this.onSendCodeClick();
            }
        });
        getBinding().textView4.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Router.routeUri(Uri.parse("http://www.app.example/feedback_login"), new ContextCallback(LoginForgetPwdActivity.this));
            }
        });
        // The appeal tap is always logged, but routing happens only when a stored appeal URL
        // exists.
        getBinding().textView6.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginTracker.logAppealClick();
                // The preference is read twice, once for the emptiness check and once for the
                // route.
                if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url"))) {
                    Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url")), new ContextCallback(LoginForgetPwdActivity.this));
                }
            }
        });
        getBinding().button.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                LoginTracker.logResetPasswordClick();
                LoginForgetPwdActivity.this.onSubmitClick();
            }
        });
        // The checkbox state is copied into agreementChecked through the static helper.
        getBinding().checkBox.setOnCheckedChangeListener((buttomView, isChecked) -> {
            onAgreementChecked(this, buttomView, isChecked);
        });
        // The agreement text is built after all listeners are set.
        setupAgreementText();
    }

    public static final void onAgreementChecked(LoginForgetPwdActivity loginForgetPwdActivity, CompoundButton compoundButton, boolean checked) {
        loginForgetPwdActivity.agreementChecked = checked;
    }

    // Gives the countdown callback access to the view binding.
    public static final ActivityLoginForgetPwdBinding bindingOf(LoginForgetPwdActivity activity) {
        return activity.getBinding();
    }

    /**
     * Accepts only an OK result for request code 3 that carries data; each extra is applied only
     * when present, so a missing area_code keeps the old prefix and label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 3 && intent != null) {
            String newCountry = intent.getStringExtra("country");
            if (newCountry != null) {
                this.country = newCountry;
            }
            String newAreaCode = intent.getStringExtra("area_code");
            if (newAreaCode != null) {
                this.areaCode = newAreaCode;
                getBinding().textView2.setText(this.areaCode);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    @NotNull
    public ActivityLoginForgetPwdBinding getViewBinding() {
        // Supplies the binding that the base class returns from getBinding.
        return ActivityLoginForgetPwdBinding.inflate(getLayoutInflater());
    }

    // Rethrows checked exceptions from the encryption without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable propagates as it is; the
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }

    /**
     * The constructor taking DefaultConstructorMarker ignores its argument and delegates to the
     * no-argument one.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Opens this screen for a result with the caller's request code i; after a successful
         * reset and login the caller receives RESULT_OK.
         */
        @JvmStatic
        public final void launch(@NotNull Activity activity, int i) {
            activity.startActivityForResult(new Intent(activity, LoginForgetPwdActivity.class), i);
        }
    }

    /**
     * Static shortcut to Companion.launch with the same arguments.
     */
    @JvmStatic
    public static final void start(@NotNull Activity activity, int i) {
        Companion.launch(activity, i);
    }

    /**
     * Span for the user-agreement keyword; a tap opens WebViewActivityV2 with a title and URL from
     * resources and sharing turned off.
     */
    public final ClickableSpan createUserAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                // Highlight colour 0 removes the tap highlight from the TextView.
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(0);
                }
                Intent intent = new Intent(LoginForgetPwdActivity.this, WebViewActivityV2.class);
                intent.putExtra("title", LoginForgetPwdActivity.this.getString(R.string.user_agreement));
                intent.putExtra("url", LoginForgetPwdActivity.this.getString(R.string.url_user_agreement));
                intent.putExtra("share", false);
                LoginForgetPwdActivity.this.startActivity(intent);
            }

            // Paints the link text blue without an underline whenever it is drawn.
            @Override
            public void updateDrawState(@NotNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(LoginForgetPwdActivity.this, R.color.blue));
                textPaint.setUnderlineText(false);
            }
        };
    }

    /**
     * Works the same way as createUserAgreementSpan, but uses the privacy-policy title and URL
     * resources.
     */
    public final ClickableSpan createPrivacySpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(0);
                }
                Intent intent = new Intent(LoginForgetPwdActivity.this, WebViewActivityV2.class);
                intent.putExtra("title", LoginForgetPwdActivity.this.getString(R.string.privacy_agreement));
                intent.putExtra("url", LoginForgetPwdActivity.this.getString(R.string.url_privacy));
                intent.putExtra("share", false);
                LoginForgetPwdActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(LoginForgetPwdActivity.this, R.color.blue));
                textPaint.setUnderlineText(false);
            }
        };
    }

    /**
     * Receives each countdown tick value; startCountdown passes 60 as totalSeconds.
     */
    public static final class CountdownCallback extends Lambda<Unit> implements Function1<Long, Unit> {
        public final int totalSeconds;
        public final LoginForgetPwdActivity activity;

        public CountdownCallback(int i, LoginForgetPwdActivity loginForgetPwdActivity) {
            super(1);
            this.totalSeconds = i;
            this.activity = loginForgetPwdActivity;
        }

        @Override
        public Unit invoke(Long l) {
            accept(l.longValue());
            return Unit.INSTANCE;
        }

        /**
         * Remaining seconds are totalSeconds minus j, clamped at 0; for example, tick 15 shows
         * "45s".
         */
        public final void accept(long j) {
            try {
                long j2 = this.totalSeconds - j;
                StringBuilder sb = new StringBuilder();
                sb.append("重新发送 ");
                if (j2 < 0) {
                    j2 = 0;
                }
                sb.append(j2);
                sb.append('s');
                LoginForgetPwdActivity.bindingOf(this.activity).textView3.setText(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
