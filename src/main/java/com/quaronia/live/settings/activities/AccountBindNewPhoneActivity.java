/*
 * Second step of a phone change: the user picks an area code, enters a new number, requests an SMS
 * code, then submits the number, the code and the mobile token from the previous step to bind the
 * number. Three flags coordinate the flow: isRequesting and isCountingDown gate the send button,
 * and isCodeSent gates the Next button until a send has succeeded. A successful send starts a
 * 60-second Flowable countdown on tvSendCode, and its completion re-enables sending. On a
 * successful bind the activity returns RESULT_OK to its caller and finishes. Launcher.launch opens
 * it for result with request code 4.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityAccountBindNewPhoneBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContextCallback;
import unnamed.ApiCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.LanguageUtils;
import io.reactivex.Flowable;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;
import unnamed.PreferenceUtils;
import unnamed.ApiClient;

/**
 * 绑定新手机页面
 */
public final class AccountBindNewPhoneActivity extends KtBaseVBActivity<ActivityAccountBindNewPhoneBinding> {

    /**
     * True while a send-code call is in flight. It is set in sendVerifyCode and cleared only in
     * that call's onAfter, so repeated taps do not send twice.
     */
    public boolean isRequesting = false;

    /**
     * Set only by the send-code callbacks: true after a successful send, false after a failed one.
     * bindNewPhone refuses to submit while it is false.
     */
    public boolean isCodeSent = false;

    /**
     * True from startCountdown until the countdown completes and resetResendButton runs. While it
     * is true, taps on the send button are ignored.
     */
    public boolean isCountingDown = false;

    /**
     * Handle of the running countdown. It is also passed to addDisposable.
     */
    @Nullable
    public Disposable countdownDisposable;

    /**
     * Taken from the "mobile_token" extra and sent with both the send-code and bind requests. It
     * stays empty if the extra is absent.
     */
    @NotNull
    public String mobileToken = "";

    @NotNull
    public String phone = "";

    /**
     * Country value returned by the area-code picker. If it is still empty when a request is
     * built, it is replaced by "1" first.
     */
    @NotNull
    public String country = "";

    /**
     * Area code shown on tvAreaCode after the picker returns. Neither request sends it.
     */
    @NotNull
    public String areaCode = "+86";

    /**
     * Request code for the country picker started from tvAreaCode. onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_AREA_CODE = 3;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 安全获取 mobileToken（提供默认值，避免崩溃）
        String tokenFromIntent = getIntent().getStringExtra("mobile_token");
        if (tokenFromIntent != null) {
            mobileToken = tokenFromIntent;
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves country and areaCode unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_AREA_CODE && data != null) {
            // 安全解析返回值（提供默认值）
            String countryFromData = data.getStringExtra("country");
            if (countryFromData != null) {
                country = countryFromData;
            }

            // Country and area code are read independently, so a result carrying only one of them
            // updates only that one. The label is refreshed only when an area code arrives.
            String areaCodeFromData = data.getStringExtra("area_code");
            if (areaCodeFromData != null) {
                areaCode = areaCodeFromData;
                getBinding().tvAreaCode.setText(areaCode);
            }
        }
    }



    /**
     * 初始化视图交互（模块化：集中管理所有点击事件）
     */
    public final void initViews() {
        // Chinese UI gets a larger title: 28 instead of 24.
        if (LanguageUtils.isChinese()) {
            getBinding().tvTitle.setTextSize(28);
        } else {
            getBinding().tvTitle.setTextSize(24);
        }

        // 返回按钮
        getBinding().ivBack.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                finish();
            }
        });

        // 客服链接
        getBinding().tvAppeal.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                // The appeal URL is read from preferences on each tap. When it is empty, the tap
                // does nothing.
                if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url"))) {
                    Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url")), new ContextCallback(AccountBindNewPhoneActivity.this));
                }
            }
        });

        // 区号选择：结果在 onActivityResult 中按 REQUEST_CODE_AREA_CODE 处理
        getBinding().tvAreaCode.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                startActivityForResult(new Intent(AccountBindNewPhoneActivity.this, ChooseCountryActivity_.class), REQUEST_CODE_AREA_CODE);
            }
        });

        // 验证码按钮
        getBinding().tvSendCode.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                sendVerifyCode();
            }
        });

        // 下一步按钮
        getBinding().btnNext.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                bindNewPhone();
            }
        });
    }

    /**
     * Runs on countdown completion. It clears isCountingDown so sendVerifyCode accepts taps again,
     * and it replaces the last countdown text with the resend label.
     */
    private void resetResendButton() {
        isCountingDown = false;
        getBinding().tvSendCode.setText(R.string.re_send);
    }

    /**
     * 发送验证码
     */
    public final void sendVerifyCode() {
        // Ignored while a send is in flight or the 60-second countdown is running.
        if (isRequesting || isCountingDown) {
            return;
        }

        // 验证手机号
        Editable phoneEditable = getBinding().etPhone.getText();
        // Whitespace-only input counts as empty. For example, "   " trims to length 0 and shows
        // the enter-phone toast without any request.
        if (phoneEditable == null || StringsKt.trim(phoneEditable.toString()).toString().length() == 0) {
            Toaster.show(R.string.enter_phone_number);
            return;
        }

        String currentPhone = StringsKt.trim(phoneEditable.toString()).toString();
        // An unset country is written back to the field as "1", so later sends and the bind
        // request also use "1".
        if (country.length() == 0) {
            country = "1";
        }
        isRequesting = true;

        // 发送验证码
        ApiClient.getApi().sendBindCode(currentPhone, country, mobileToken).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                // Only recoverable errors produce a toast. Other failures are silent apart from
                // clearing isCodeSent.
                if (e.isRecoverable()) {
                    Toaster.show(R.string.not_network_connection);
                }
                // A failed resend also clears a flag set by an earlier success, so Next stays
                // blocked until a later send succeeds.
                isCodeSent = false;

            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {
                isCodeSent = true;
                startCountdown();
            }

            @Override
            public void onAfter() {
                isRequesting = false;
            }
        });
    }

    /**
     * 绑定新手机号
     */
    public final void bindNewPhone() {
        // 验证手机号
        Editable phoneEditable = getBinding().etPhone.getText();
        if (phoneEditable == null || StringsKt.trim(phoneEditable.toString()).toString().length() == 0) {
            Toaster.show(R.string.enter_phone_number);
            return;
        }

        // 验证是否获取过验证码
        if (!isCodeSent) {
            Toaster.show(R.string.please_get_verification_code_first);
            return;
        }

        String currentPhone = StringsKt.trim(phoneEditable.toString()).toString();
        if (country.length() == 0) {
            country = "1";
        }

        // 验证验证码
        Editable codeEditable = getBinding().etCode.getText();
        // Same trimming rule as the phone: a blank code stops here and no request is made.
        if (codeEditable == null || StringsKt.trim(codeEditable.toString()).toString().length() == 0) {
            Toaster.show(R.string.enter_verification_code);
            return;
        }

        String verifyCode = StringsKt.trim(codeEditable.toString()).toString();

        // 绑定手机号
        ApiClient.getApi().bindNewPhone(currentPhone, country, verifyCode, mobileToken).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                // 根据错误码显示提示
                switch (e.getCode()) {
                    // The listed server codes map to specific toasts. Any other code falls back to
                    // the no-network toast, and only when the error is recoverable.
                    case 200105:
                        Toaster.show(R.string.phone_number_already_registered);
                        break;
                    case 200106:
                        Toaster.show(R.string.invalid_phone_number);
                        break;
                    case 200107:
                        Toaster.show(R.string.verification_code_incorrect);
                        break;
                    case 200110:
                        Toaster.show(R.string.verification_code_expired);
                        break;
                    default:
                        if (e.isRecoverable()) {
                            Toaster.show(R.string.not_network_connection);
                        }
                        break;
                }

            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {
                Toaster.show(R.string.bind_success);
                // The caller checks RESULT_OK. The change-phone screen finishes itself on it, so
                // both steps close together.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAfter() {
                hideProgressDialog();
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                showProgressDialog();
            }
        });
    }

    /**
     * 启动倒计时（模块化：倒计时逻辑独立）
     */
    public final void startCountdown() {
        // Set before subscribing, so a tap during the first tick is already rejected.
        isCountingDown = true;
        // intervalRange(0, 61, 0, 1 s) emits 0 at once, then one value per second up to 60, so the
        // label counts from 60s down to 0s over 60 seconds. Values are produced on io and
        // delivered on the main thread. Completion after the value 60 calls resetResendButton.
        final int totalSeconds = 60;

        // 创建倒计时 Observable，结束时恢复重新发送按钮
        Flowable countdownObservable = Flowable.intervalRange(0, totalSeconds + 1, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> resetResendButton());

        // 订阅倒计时
        CountdownCallback callback = new CountdownCallback(totalSeconds, this);
        // Each emitted value is the elapsed seconds, and the callback turns it into remaining
        // time.
        countdownDisposable = countdownObservable.subscribe(next -> callback.onTick(((Number) next).longValue()));

        // 添加到生命周期管理
        addDisposable(countdownDisposable);
    }

    /**
     * 倒计时回调（模块化：独立的倒计时处理类）
     */
    private static final class CountdownCallback {

        private final int totalSeconds;
        private final AccountBindNewPhoneActivity activity;

        public CountdownCallback(int totalSeconds, AccountBindNewPhoneActivity activity) {
            this.totalSeconds = totalSeconds;
            this.activity = activity;
        }

        /**
         * Writes "重新发送 Ns" with N = totalSeconds - elapsed, floored at 0; for example, elapsed 15
         * gives 45s. Exceptions from the view update are printed and swallowed, so one tick cannot
         * end the subscription.
         */
        public void onTick(long elapsedSeconds) {
            // 异常捕获
            try {
                long remainingTime = totalSeconds - elapsedSeconds;
                if (remainingTime < 0) {
                    remainingTime = 0;
                }

                String countdownText = "重新发送 " + remainingTime + "s";
                activity.getBinding().tvSendCode.setText(countdownText);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 启动 Activity 的快捷方法（模块化：提供静态启动入口）
     */
    @JvmStatic
    public static final void start(@NotNull Activity activity, @NotNull String mobileToken) {

        // Delegates to the shared Launcher instance, so both entry points build the same intent.
        Companion.launch(activity, mobileToken);
    }

    /**
     * 启动器内部类（模块化：集中管理启动逻辑）
     */
    public static final class Launcher {
        @JvmStatic
        public final void launch(@NotNull Activity activity, @NotNull String mobileToken) {
            // The token travels under "mobile_token", the key onCreate reads. The screen is
            // started for result with code 4, so the caller receives RESULT_OK after a successful
            // bind.
            Intent intent = new Intent(activity, AccountBindNewPhoneActivity.class);
            intent.putExtra("mobile_token", mobileToken);
            activity.startActivityForResult(intent, 4);
        }
    }

    /**
     * Shared Launcher instance, used by start and by AccountChangePhoneActivity to open this
     * screen.
     */
    @NotNull
    public static final Launcher Companion = new Launcher();

    @Override
    @NotNull
    public ActivityAccountBindNewPhoneBinding getViewBinding() {
        ActivityAccountBindNewPhoneBinding binding = ActivityAccountBindNewPhoneBinding.inflate(this.getLayoutInflater());

        return binding;
    }
}
