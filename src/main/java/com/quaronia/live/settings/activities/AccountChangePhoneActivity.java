/*
 * First step of a phone change: it shows where the SMS will go, asks the server to send a code to
 * the account's current number, and checks the code the user types. Send and countdown follow the
 * same pattern as the bind screen. isRequesting and isCountingDown gate sending, isCodeSent gates
 * verification, and a 60-second Flowable drives the resend label. A successful verification yields
 * a mobile token, which is handed to AccountBindNewPhoneActivity opened for result. When that
 * screen returns RESULT_OK, onActivityResult finishes this one as well.
 */
package com.quaronia.live.settings.activities;

import android.content.Context;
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
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.ChangePhoneStep2Data;
import com.quaronia.live.databinding.ActivityAccountChangePhoneBinding;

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
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;
import unnamed.ApiClient;

/**
 * 更换手机号页面（第一步：验证原手机号）
 */
public final class AccountChangePhoneActivity extends KtBaseVBActivity<ActivityAccountChangePhoneBinding> {


    /**
     * True while the send-code call runs. It is cleared through clearRequestingFlag from
     * doFinally.
     */
    public boolean isRequesting = false;

    /**
     * True only after a successful send. verifyCode does not call the server while it is false.
     */
    public boolean isCodeSent = false;

    /**
     * True from startCountdown until the countdown completes, and it blocks further sends
     * meanwhile.
     */
    public boolean isCountingDown = false;

    @Nullable
    public Disposable countdownDisposable;

    /**
     * Current number from the "phone" extra, used only in the tip text.
     */
    @NotNull
    public String phone = "";

    /**
     * Comes from the "country" extra and is replaced by "1" when empty at send time.
     */
    @NotNull
    public String country = "";

    /**
     * Overwritten in onCreate from preferences, with "+86" as the fallback, before the tip text is
     * built.
     */
    @NotNull
    public String areaCode = "+86";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 安全获取扩展参数（提供默认值，避免崩溃）
        String phoneFromIntent = getIntent().getStringExtra("phone");
        if (phoneFromIntent != null) {
            phone = phoneFromIntent;
        }

        String countryFromIntent = getIntent().getStringExtra("country");
        if (countryFromIntent != null) {
            country = countryFromIntent;
        }

        // 获取区号
        areaCode = PreferenceUtils.getString("key_login_user_counter_area_code", "+86");

        // Must run after phone and areaCode are set, because it builds the tip text from them.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked, so a RESULT_OK from the bind screen, started with code 4,
        // closes this step too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }



    /**
     * 初始化视图交互（模块化：集中管理所有点击事件）
     */
    public final void initViews() {
        if (LanguageUtils.isChinese()) {
            getBinding().tvTitle.setTextSize(28);
        } else {
            getBinding().tvTitle.setTextSize(24);
        }

        // 设置提示文本
        getBinding().tvTip.setText("验证码通过短信发送至 " + areaCode + " " + phone);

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
                // An empty appeal URL makes the tap do nothing.
                if (!TextUtils.isEmpty(PreferenceUtils.getString("key_user_appeal_url"))) {
                    Router.routeUri(Uri.parse(PreferenceUtils.getString("key_user_appeal_url")), new ContextCallback(AccountChangePhoneActivity.this));
                }
            }
        });

        // 验证码按钮
        getBinding().tvSendCode.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                sendCode();
            }
        });

        // 下一步按钮
        getBinding().btnNext.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                verifyCode();
            }
        });
    }

    /**
     * 重置重新发送按钮
     */
    private void resetResendButton() {
        // Runs on countdown completion. It reopens sending and replaces the countdown text.
        isCountingDown = false;
        getBinding().tvSendCode.setText(R.string.re_send);
    }

    /**
     * 发送验证码
     */
    public final void sendCode() {
        // Taps are ignored while sending or counting down.
        if (isRequesting || isCountingDown) {
            return;
        }

        if (country.length() == 0) {
            country = "1";
        }

        // The send request takes no arguments. doFinally clears the flag when the stream
        // terminates or is disposed, so a lifecycle-bound cancellation also releases it.
        isRequesting = true;

        // 发送验证码
        ApiClient.getApi().sendChangePhoneCode().doFinally(() -> clearRequestingFlag()).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                // One server code gets a specific toast. Otherwise only recoverable errors are
                // reported, and isCodeSent is cleared either way.
                if (e.getCode() == 200109 || e.getCode() == 200109) {
                    // 确认电话号码失败，请重试
                    Toaster.show(R.string.phone_confirmation_failed_try_again);
                } else if (e.isRecoverable()) {
                    Toaster.show(R.string.not_network_connection);
                }
                isCodeSent = false;
            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {
                // 发送验证码成功后进入倒计时
                isCodeSent = true;
                startCountdown();
            }
        });
    }

    /**
     * 清除请求标志
     */
    private void clearRequestingFlag() {
        isRequesting = false;
    }

    /**
     * 验证码验证
     */
    public final void verifyCode() {
        // 验证是否获取过验证码
        if (!isCodeSent) {
            Toaster.show(R.string.please_get_verification_code_first);
            return;
        }

        // 验证验证码
        Editable codeEditable = getBinding().etCode.getText();
        // Whitespace-only codes count as empty and stop here with a toast.
        if (codeEditable == null || StringsKt.trim(codeEditable.toString()).toString().length() == 0) {
            Toaster.show(R.string.enter_verification_code);
            return;
        }

        String verifyCode = StringsKt.trim(codeEditable.toString()).toString();

        // 验证验证码
        ApiClient.getApi().verifyChangePhone(verifyCode).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<ChangePhoneStep2Data>() {
            @Override
            public void onStart(@NotNull Disposable d) {
                // 显示加载弹窗
                AccountChangePhoneActivity.this.showProgressDialog();

            }

            @Override
            public void onAfter() {
                // 隐藏加载弹窗
                AccountChangePhoneActivity.this.hideProgressDialog();

            }


            @Override
            public void onFailed(@NotNull ApiException e) {
                // 根据错误码显示对应提示
                if (e.getCode() == 200106) {
                    Toaster.show(R.string.enter_incorrect_verification_code);
                } else if (e.getCode() == 200110) {
                    Toaster.show(R.string.verification_code_expired);
                } else if (e.isRecoverable()) {
                    Toaster.show(R.string.not_network);
                }

            }

            @Override
            public void onSuccess(@NotNull ChangePhoneStep2Data response) {
                // data 是非空的 ChangePhoneStep2Data，无需额外判空
                CharSequence mobileToken = response.mobileToken;
                // An empty token is routed into onFailed with code -4, which matches neither
                // listed code, so the next page is never opened with an empty token.
                if (mobileToken == null || mobileToken.length() == 0) {
                    // 触发 onFailed（统一错误处理）
                    onFailed(new ApiException(-4,new Exception("mobileToken isNullOrEmpty")));
                    return;
                }

                // 跳转到下一页
                AccountBindNewPhoneActivity.Companion.launch(AccountChangePhoneActivity.this, response.mobileToken);
            }

            // Shows the timeout toast when the callback reports a network error.
            @Override
            public void onNetError(@NotNull Disposable d) {
                // 显示网络错误
                Toaster.show(R.string.network_connection_timeout);
            }


        });
    }

    /**
     * 启动倒计时
     */
    public final void startCountdown() {
        // Same countdown as the bind screen. It emits the 61 values 0 to 60 one second apart, the
        // first at once, so the label runs from 60s down to 0s before completion resets the
        // button.
        isCountingDown = true;
        final int totalSeconds = 60;

        // 创建倒计时 Observable，结束时恢复重新发送按钮
        Flowable countdownObservable = Flowable.intervalRange(0, totalSeconds + 1, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> resetResendButton());

        // 订阅倒计时
        CountdownCallback callback = new CountdownCallback(totalSeconds, this);
        countdownDisposable = countdownObservable.subscribe(next -> callback.onTick(((Number) next).longValue()));

        // 添加到生命周期管理
        addDisposable(countdownDisposable);
    }

    /**
     * 倒计时回调（模块化：独立的倒计时处理类）
     */
    private static final class CountdownCallback {

        private final int totalSeconds;

        private final AccountChangePhoneActivity activity;

        public CountdownCallback(int totalSeconds, AccountChangePhoneActivity activity) {
            this.totalSeconds = totalSeconds;
            this.activity = activity;
        }

        /**
         * Remaining time is totalSeconds - elapsed, floored at 0; for example, elapsed 59 shows
         * "重新发送 1s". Exceptions from the view update are printed and swallowed.
         */
        public final void onTick(long elapsedSeconds) {
            String countdownText;
            // 异常捕获
            try {
                long remainingTime = totalSeconds - elapsedSeconds;
                if (remainingTime < 0) {
                    remainingTime = 0;
                }

                countdownText = "重新发送 " + remainingTime + "s";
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
    public static final void start(@NotNull Context context, @NotNull String phone, @NotNull String country) {
        // Delegates to the shared Launcher.
        Companion.launch(context, phone, country);
    }

    /**
     * 启动器内部类（模块化：集中管理启动逻辑）
     */
    public static final class Launcher {
        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull String phone, @NotNull String country) {
            // The extras use the "phone" and "country" keys that onCreate reads. The screen is
            // opened with plain startActivity, so the caller gets no result back.
            Intent intent = new Intent(context, AccountChangePhoneActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("country", country);
            context.startActivity(intent);
        }
    }

    @NotNull
    public static final Launcher Companion = new Launcher();

    @Override
    @NotNull
    public ActivityAccountChangePhoneBinding getViewBinding() {
        return ActivityAccountChangePhoneBinding.inflate(getLayoutInflater());
    }
}
