/*
 * Handles the SMS-code step of the email request. It takes the email and mobile number from its
 * intent. Tapping the action button asks applyPrivacyPolicy to send a code and starts a 60-second
 * countdown. Tapping submit sends the email and the typed code to verifyEmail and finishes with
 * RESULT_OK. Three flags gate the buttons: isRequesting and isCountingDown block a new request
 * while one is in flight or the countdown is running, and isVerified blocks submission until a
 * code request has succeeded. CountdownTickListener writes the remaining seconds onto the action
 * button on each tick, and resetCountdown restores the button when the countdown completes.
 */
package com.quaronia.live.privacy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityPrivacyVerifyCodeBinding;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PrivacyVerifyCodeActivity extends KtBaseVBActivity<ActivityPrivacyVerifyCodeBinding> {
    @NotNull
    public static final VerifyCodeIntentFactory Companion = new VerifyCodeIntentFactory(null);
    /**
     * Set when the countdown starts and cleared only when it completes in resetCountdown; while it
     * is true, requestVerifyCode does nothing.
     */
    public boolean isCountingDown;
    /**
     * True only while applyPrivacyPolicy is in flight; both callbacks clear it so the button works
     * again.
     */
    public boolean isRequesting;
    /**
     * Becomes true after a successful code request; a later failed request sets it back to false,
     * which blocks submission again.
     */
    public boolean isVerified;
    /**
     * Holds the countdown subscription, which is also registered through addDisposable.
     */
    @Nullable
    public Disposable countdownDisposable;
    /**
     * Sent to verifyEmail together with the code; it stays empty if the extra is missing.
     */
    @NotNull
    public String email = "";
    /**
     * Only shown in the tip text; it stays empty if the extra is missing.
     */
    @NotNull
    public String mobile = "";

    /**
     * Writes the two extras that onCreate reads back under the same keys.
     */
    public static final class VerifyCodeIntentFactory {
        public VerifyCodeIntentFactory() {
        }
        public VerifyCodeIntentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NotNull
        public final Intent createIntent(@NotNull FragmentActivity activity, @NotNull String email, @NotNull String mobile) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(mobile, "mobile");
            Intent intent = new Intent(activity, PrivacyVerifyCodeActivity.class);
            intent.putExtra("intent_key_email", email);
            intent.putExtra("intent_key_mobile", mobile);
            return intent;
        }
    }

    /**
     * Taps are ignored silently while a request is pending or the countdown runs, so at most one
     * code request is active at a time.
     */
    public final void requestVerifyCode() {
        if (!this.isRequesting && !this.isCountingDown) {
            this.isRequesting = true;
            UserRepository.getInstance().applyPrivacyPolicy().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    PrivacyVerifyCodeActivity.this.isVerified = false;
                    PrivacyVerifyCodeActivity.this.isRequesting = false;
                    if (e.isRecoverable()) {
                        // Only recoverable errors show a toast; the flags are already reset, so
                        // the user can tap again.
                        Toaster.show(2131821267);
                    }
                }

                @Override
                public void onSuccess(@Nullable EmptyData data) {
                    PrivacyVerifyCodeActivity.this.isVerified = true;
                    PrivacyVerifyCodeActivity.this.isRequesting = false;
                    // On success the cursor moves to the code field and the button switches to the
                    // countdown.
                    PrivacyVerifyCodeActivity.this.getBinding().codeInput.requestFocus();
                    PrivacyVerifyCodeActivity.this.startCountdown();
                }
            });
        }
    }

    /**
     * Checks in order: no successful code request shows one toast, an empty code shows another,
     * and only then is the code sent.
     */
    public final void submitVerifyCode() {
        String str;
        if (!this.isVerified) {
            Toaster.show(2131821940);
            return;
        }
        Editable text = getBinding().codeInput.getText();
        if (text != null) {
            str = text.toString();
        } else {
            str = null;
        }
        // Only null or zero-length input is rejected; the code is sent as typed, without trimming.
        if (str == null || str.length() == 0) {
            Toaster.show(2131821355);
        } else {
            UserRepository.getInstance().verifyEmail(this.email, str).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    if (e.isRecoverable()) {
                        // A failed check leaves isVerified set, so the user can correct the code
                        // and submit again without a new request.
                        Toaster.show(2131821267);
                    }
                }

                @Override
                public void onSuccess(@Nullable EmptyData data) {
                    Toaster.show("\u7533\u8bf7\u53d1\u9001\u6210\u529f");
                    // PrivacyEmailActivity sees this RESULT_OK under request code 1111 and then
                    // finishes itself too.
                    PrivacyVerifyCodeActivity.this.setResult(Activity.RESULT_OK);
                    PrivacyVerifyCodeActivity.this.finish();
                }
            });
        }
    }

    @SuppressLint({"AutoDispose"})
    public final void startCountdown() {
        this.isCountingDown = true;
        getBinding().actionText.setBackgroundResource(2131230872);
        // Emits 0..60 once a second; on completion the button is restored
        Flowable countdown = Flowable.intervalRange(0L, 61, 0L, 1L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).doOnComplete(() -> PrivacyVerifyCodeActivity.resetCountdown(this));
        // A total of 60 pairs with emitted values 0 to 60. The first value, 0, arrives with no
        // delay and shows 60; each second lowers the number, and value 60 shows 0 just before
        // completion triggers the reset.
        final Function1 tickListener = new CountdownTickListener(60, this);
        this.countdownDisposable = countdown.subscribe(obj -> PrivacyVerifyCodeActivity.startCountdown$lambda$2(tickListener, obj));
        Disposable disposable = this.countdownDisposable;
        Intrinsics.checkNotNull(disposable);
        // Registering the disposable with the base class ties the subscription to the activity.
        addDisposable(disposable);
    }

    /**
     * Adapts the Flowable's consumer to the tick listener by forwarding each emitted value
     * unchanged.
     */
    public static final void startCountdown$lambda$2(Function1 tickListener, Object obj) {
        Intrinsics.checkNotNullParameter(tickListener, "$tmp0");
        tickListener.invoke(obj);
    }

    /**
     * Runs on countdown completion: clearing the flag lets requestVerifyCode work again, and the
     * button gets its normal label and background back.
     */
    public static final void resetCountdown(PrivacyVerifyCodeActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isCountingDown = false;
        this$0.getBinding().actionText.setText(2131820905);
        this$0.getBinding().actionText.setBackgroundResource(2131231069);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("intent_key_email");
        if (stringExtra != null) {
            this.email = stringExtra;
        }
        String stringExtra2 = getIntent().getStringExtra("intent_key_mobile");
        if (stringExtra2 != null) {
            this.mobile = stringExtra2;
        }
        // The title reads "SMS verification".
        getBinding().titlebar.titlebarTitle.setText("\u77ed\u4fe1\u9a8c\u8bc1");
        LinearLayout linearLayout = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "titlebarReturn");
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new Function1() {
            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyVerifyCodeActivity.this.onBackPressed();
            }
        }, 1, null);
        TextView textView = getBinding().actionText;
        Intrinsics.checkNotNullExpressionValue(textView, "tvGetVerifyCode");
        // The action button serves for both the first request and later resends;
        // requestVerifyCode's flags decide whether a tap does anything.
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new Function1() {
            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyVerifyCodeActivity.this.requestVerifyCode();
            }
        }, 1, null);
        TextView textView2 = getBinding().submitText;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvComplete");
        ViewExtensionsKt.setOnSingleClick$default(textView2, 0, new Function1() {
            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyVerifyCodeActivity.this.submitVerifyCode();
            }
        }, 1, null);
        // The tip reads "code will be sent to:" followed by the mobile number, which is empty if
        // the extra was missing.
        getBinding().tipText.setText("\u9a8c\u8bc1\u7801\u5c06\u53d1\u81f3\uff1a" + this.mobile);
    }

    /**
     * Lets CountdownTickListener, a separate class, reach this activity's binding to update the
     * button text.
     */
    public static final ActivityPrivacyVerifyCodeBinding access$getBinding(PrivacyVerifyCodeActivity activity) {
        return activity.getBinding();
    }

    @Override
    @NotNull
    public ActivityPrivacyVerifyCodeBinding getViewBinding() {
        ActivityPrivacyVerifyCodeBinding inflate = ActivityPrivacyVerifyCodeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
