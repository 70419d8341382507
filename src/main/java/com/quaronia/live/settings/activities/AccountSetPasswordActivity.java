/*
 * Lets a user reset their password with an SMS code. onCreate reads the phone and country extras
 * and the stored area code, then initViews shows the masked number and wires the buttons.
 * sendVerifyCode asks the server for a code; on success it sets isCodeSent and starts a 60-second
 * countdown that blocks resending. onSubmitClicked validates the input, verifyCode exchanges the
 * code for a token, and submitNewPassword sends the RSA-encrypted password with that token. The
 * flags isSending, isCountingDown and isCodeSent are the shared state that keeps these steps in
 * order.
 */
package com.quaronia.live.settings.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.VerifyCodeData;
import com.quaronia.live.databinding.ActivityAccountSetPwdBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContextCallback;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.LanguageUtils;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.RsaUtils;
import unnamed.RxTransformers;
import unnamed.Router;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.text.StringsKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;

public final class AccountSetPasswordActivity extends KtBaseVBActivity<ActivityAccountSetPwdBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public Disposable countdownDisposable;
    /**
     * isCountingDown and isSending both gate sendVerifyCode. isCodeSent gates onSubmitClicked and
     * is set only by a successful send.
     */
    public boolean isCountingDown;
    public boolean isSending;
    public boolean isCodeSent;
    @NotNull
    public String phone = "";
    @NotNull
    public String country = "";
    /**
     * Fallback area code. onCreate overwrites it from preferences, using the same value as the
     * default.
     */
    @NotNull
    public String areaCode = "+86";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Missing extras keep the empty-string defaults. An empty country is later replaced by "1"
        // before each request.
        String stringExtra = getIntent().getStringExtra("phone");
        if (stringExtra != null) {
            this.phone = stringExtra;
        }
        String stringExtra2 = getIntent().getStringExtra("country");
        if (stringExtra2 != null) {
            this.country = stringExtra2;
        }
        this.areaCode = PreferenceUtils.getString("key_login_user_counter_area_code", "+86");
        // Runs after the fields are filled because it reads phone and areaCode.
        initViews();
    }

    @SuppressLint("SetTextI18n")
    public final void initViews() {
        if (LanguageUtils.isChinese()) {
            getBinding().hintText.setTextSize(28.0f);
        } else {
            getBinding().hintText.setTextSize(24.0f);
        }
        TextView textView = getBinding().actionText;
        // Show the phone number masked, keeping only the first three and last four digits
        StringBuilder sb = new StringBuilder();
        String str = this.phone;
        // Requires phone to have at least four characters, or the substrings throw
        // StringIndexOutOfBoundsException. For example, 12345678901 becomes 123****8901.
        String substring = str.substring(0, 3);
        sb.append(substring).append("****");
        String str2 = this.phone;
        String substring2 = str2.substring(str2.length() - 4);
        sb.append(substring2);
        textView.setText("验证码通过短信发送至 " + this.areaCode + ' ' + ((Object) sb));
        getBinding().toggleConfirmButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                AccountSetPasswordActivity.this.finish();
            }
        });
        getBinding().tipText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                Router.routeUri(Uri.parse("http://www.appsite.example/feedback_login"), new ContextCallback(AccountSetPasswordActivity.this));
            }
        });
        getBinding().labelText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                // The appeal page opens only when a non-empty URL is stored under
                // key_user_appeal_url.
                if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url"))) {
                    Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url")), new ContextCallback(AccountSetPasswordActivity.this));
                }
            }
        });
        getBinding().titleText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                // titleText acts as the send button and, during the countdown, as the timer label.
                AccountSetPasswordActivity.this.sendVerifyCode();
            }
        });
        getBinding().togglePasswordButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                // Selected means the password is shown as plain text. Each click flips the state
                // and then applies the matching transformation.
                boolean selected = AccountSetPasswordActivity.this.getBinding().togglePasswordButton.isSelected();
                AccountSetPasswordActivity.this.getBinding().togglePasswordButton.setSelected(!selected);
                if (AccountSetPasswordActivity.this.getBinding().togglePasswordButton.isSelected()) {
                    AccountSetPasswordActivity.this.getBinding().passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    AccountSetPasswordActivity.this.getBinding().passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation changes, the cursor is put back at the end of the text.
                Editable text2 = AccountSetPasswordActivity.this.getBinding().passwordInput.getText();
                if (text2 instanceof Spannable) {
                    Selection.setSelection((Spannable) text2, text2.length());
                }
            }
        });
        getBinding().submitButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                AccountSetPasswordActivity.this.onSubmitClicked();
            }
        });
    }

    // Counts down 60 seconds before another code may be requested
    public final void startCountdown() {
        // Set before subscribing, so a tap that arrives before the first tick is already blocked.
        this.isCountingDown = true;
        AccountSetPasswordActivity accountSetPasswordActivity = this;
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60: the first value at once, then
        // one per second. Values are observed on the main thread, and completion comes about 60
        // seconds later.
        Flowable observableObserveOn = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> startCountdown$lambda$1(accountSetPasswordActivity));
        // With 60 as the start, a tick value of 15 shows 45 seconds and the last tick, 60, shows
        // 0.
        final Function1 countdownCallback = new CountdownCallback(60, accountSetPasswordActivity);
        Disposable disposableSubscribe = observableObserveOn.subscribe(value -> startCountdown$lambda$0(countdownCallback, value));
        this.countdownDisposable = disposableSubscribe;
        addDisposable(disposableSubscribe);
    }

    public static final void startCountdown$lambda$0(Function1 function, Object obj) {
        function.invoke(obj);
    }

    public static final void startCountdown$lambda$1(AccountSetPasswordActivity accountSetPasswordActivity) {
        // On completion the gate is lifted, and titleText goes back to its fixed label resource in
        // place of the seconds text.
        accountSetPasswordActivity.isCountingDown = false;
        accountSetPasswordActivity.getBinding().titleText.setText(2131821264);
    }

    public final void sendVerifyCode() {
        // Taps are ignored while a request is in flight or the countdown runs, which prevents
        // duplicate SMS requests.
        if (this.isSending || this.isCountingDown) {
            return;
        }
        // An empty country is sent as "1". The replacement is stored, so later calls send it too.
        if (this.country.length() == 0) {
            this.country = "1";
        }
        this.isSending = true;
        // doFinally clears isSending after success and after failure alike.
        ApiClient.getApi().sendSmsCode(this.phone, this.country).doFinally(() -> sendVerifyCode$lambda$2(this)).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                isCodeSent = true;
                startCountdown();
            }

            @Override
            public void onFailed(@NotNull ApiException exception) {
                // Only recoverable failures show a toast. isCodeSent is cleared, so submitting is
                // refused until a later send succeeds.
                if (exception.isRecoverable()) {
                    Toaster.show(2131821267);
                }
                isCodeSent = false;
            }
        });
    }

    public static final void sendVerifyCode$lambda$2(AccountSetPasswordActivity accountSetPasswordActivity) {
        accountSetPasswordActivity.isSending = false;
    }

    /**
     * Lets CountdownCallback reach the binding so it can write the tick text.
     */
    public static final ActivityAccountSetPwdBinding access$getBinding(AccountSetPasswordActivity activity) {
        return activity.getBinding();
    }

    public final void onSubmitClicked() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // code sent, code not blank, password not blank, password length, then no inner spaces.
        if (!this.isCodeSent) {
            Toaster.show(2131821940);
            return;
        }
        Editable text = getBinding().confirmInput.getText();
        if (text == null || StringsKt.trim(text.toString()).toString().length() == 0) {
            Toaster.show(2131821355);
            return;
        }
        Editable text2 = getBinding().passwordInput.getText();
        if (text2 == null || StringsKt.trim(text2.toString()).toString().length() == 0) {
            Toaster.show(2131821942);
            return;
        }
        String string = StringsKt.trim(text2.toString()).toString();
        // Length counts the trimmed password. "  abcde " becomes "abcde" with 5 characters and is
        // rejected. "abc def" is within the 6 to 16 range but fails the space check.
        if (string.length() < 6 || string.length() > 16) {
            Toaster.show(2131822076);
        } else {
            if (StringsKt.contains(string, " ", false)) {
                Toaster.show(2131822393);
                return;
            }
            // Both the code and the password are passed on in trimmed form.
            verifyCode(StringsKt.trim(text.toString()).toString(), string);
        }
    }

    public final void verifyCode(final String captcha, final String newPassword) {
        if (this.country.length() == 0) {
            this.country = "1";
        }
        // The dialog opened here stays up through submitNewPassword. The failure paths in either
        // call hide it, and a successful reset finishes the activity.
        showProgressDialog();
        ApiClient.getApi().checkVerifyCode(this.phone, this.country, captcha).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<VerifyCodeData>() {
            @Override
            public void onSuccess(@NotNull VerifyCodeData data) {
                // A missing or empty token becomes a failure with code -4, so it takes the same
                // path as a server error and the dialog is hidden.
                if (data.token == null || data.token.length() == 0) {
                    onFailed(new ApiException(-4, new Exception("data is null")));
                } else {
                    AccountSetPasswordActivity accountSetPasswordActivity = AccountSetPasswordActivity.this;
                    String strToken = data.token;
                    accountSetPasswordActivity.submitNewPassword(strToken, newPassword);
                }
            }

            @Override
            public void onFailed(@NotNull ApiException exception) {
                // Error code 200106 has its own message. Other codes show the generic message, and
                // only when the error is recoverable.
                if (exception.getCode() == 200106) {
                    Toaster.show(2131820865);
                } else if (exception.isRecoverable()) {
                    Toaster.show(2131821853);
                }
                AccountSetPasswordActivity.this.hideProgressDialog();
            }

            @Override
            public void onNetError(@NotNull Disposable d) {
                Toaster.show(2131821792);
            }
        });
    }

    public final void submitNewPassword(String token, String password) {
        try {
            // The new password is RSA-encrypted with the server's public key before it is sent
            String strEncrypt = RsaUtils.encrypt(password, RsaUtils.getPublicKey("MIGfMA0GCSnJBCs9QJNXZKTCI5FJYIEDsKXGkKCo6ro42s7p2LKltE7b4IeAFFyZW9uEHDUX26a+hzUs2iwEQfzP5/rkGlI295hHIXyw8dm7gNCOMJ73O30KPP8SXielDwWr7Y3kBfQZZk++SbMFDBocfYTnhh7US0HKbHo/o07hnH+Rn2ski+2FsHlm1pdZh4U9QBum69KEeqTE2wHPLICP"));
            // The request carries the token from verifyCode together with the ciphertext, not the
            // plain password.
            ApiClient.getApi().resetPassword(token, strEncrypt).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onNetError(@NotNull Disposable d) {
                    Toaster.show(2131821792);
                }

                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    // On success a fixed message is shown and the screen is closed.
                    Toaster.show("设置密码成功");
                    AccountSetPasswordActivity.this.finish();
                }

                @Override
                public void onFailed(@NotNull ApiException exception) {
                    if (exception.isRecoverable()) {
                        Toaster.show(2131821853);
                    }
                    AccountSetPasswordActivity.this.hideProgressDialog();
                }
            });
        } catch (Throwable throwable) {
            // Any Throwable, including checked exceptions from key parsing or encryption, is
            // rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the encryption helpers without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T does nothing at runtime, so the original Throwable
        // is thrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); no value is ever returned.
        throw (T) thrown;
    }

    @Override
    @NotNull
    public ActivityAccountSetPwdBinding getViewBinding() {
        return ActivityAccountSetPwdBinding.inflate(getLayoutInflater());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull String phone, @NotNull String country) {
            Intent intent = new Intent(context, AccountSetPasswordActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("country", country);
            context.startActivity(intent);
        }
    }

    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull String str, @NotNull String str2) {
        // Static entry point that delegates to Companion.launch.
        Companion.launch(context, str, str2);
    }
}
