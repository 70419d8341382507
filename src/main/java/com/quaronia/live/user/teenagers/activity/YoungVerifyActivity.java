/*
 * Asks for a four-digit code, RSA-encrypts it and sends it to cancelTask in UserRepository. The
 * screen is opened with startActivityForResult, and on success it returns RESULT_OK to the caller
 * and closes. A filled box set or the Done key with four characters triggers submitCode. The
 * submitting field keeps a second request from starting while one is pending, and a link opens
 * YoungAppealActivity.
 */
package com.quaronia.live.user.teenagers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungVerifyBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.RsaUtils;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import io.reactivex.Single;

public final class YoungVerifyActivity extends KtBaseVBActivity<ActivityYoungVerifyBinding> {
    /**
     * Values a caller can pass as requestCode to start; Android hands the same value back to that
     * caller's onActivityResult.
     */
    public static final int REQUEST_CODE_ACCOUNT = 0;
    public static final int REQUEST_CODE_LOGOUT = 1;
    public static final int REQUEST_CODE_LOGIN = 2;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Latest text from onTextInputChanged, read by the Done key handler because that callback gets
     * no text.
     */
    @Nullable
    public String inputText = "";

    /**
     * True while a request is pending, so duplicate submissions are ignored until onAfter resets
     * it or encryption yields nothing.
     */
    public boolean submitting;

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        public final void launch(@NotNull Activity activity, int requestCode) {
            // Because this uses startActivityForResult, only an Activity can launch the screen and
            // receive the result.
            activity.startActivityForResult(new Intent(activity, YoungVerifyActivity.class), requestCode);
        }
    }

    @JvmStatic
    public static final void start(@NotNull Activity activity, int requestCode) {
        Companion.launch(activity, requestCode);
    }

    /**
     * No local comparison is made here; the server alone decides whether the code is right.
     */
    public final void submitCode(String pwd) {
        if (submitting) {
            return;
        }
        submitting = true;
        // The password is sent RSA-encrypted with the server's public key
        String encrypted = RsaUtils.encrypt(pwd, RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        // 1 means encryption produced null or an empty string; then the flag is cleared and no
        // request is made.
        int isEmpty = 1;
        if (encrypted != null && encrypted.length() != 0) {
            isEmpty = 0;
        }
        if (isEmpty != 0) {
            submitting = false;
        } else {
            UserRepository.getInstance().cancelTask(encrypted).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    KeyboardUtils.hideSoftInput(YoungVerifyActivity.this);
                    // -1 is Activity.RESULT_OK. Leaving through the back button calls finish
                    // without setResult, so the caller gets RESULT_CANCELED.
                    YoungVerifyActivity.this.setResult(-1);
                    YoungVerifyActivity.this.finish();
                }

                @Override
                public void onAfter() {
                    YoungVerifyActivity.this.submitting = false;
                }

                @Override
                public void onFailed(@NotNull ApiException apiException) {
                    // Code 310002 also empties the boxes so the code can be retyped; a recoverable
                    // error keeps the input and only shows the timeout message.
                    if (apiException.getCode() == 310002) {
                        YoungVerifyActivity.this.getBinding().splitEditText.setText("");
                        Toaster.show(R.string.teenager_mode_verify_failed);
                    } else if (apiException.isRecoverable()) {
                        Toaster.show(R.string.common_request_timeout);
                    }
                }
            });
        }
    }

    @Override
    @NotNull
    public ActivityYoungVerifyBinding getViewBinding() {
        ActivityYoungVerifyBinding inflate = ActivityYoungVerifyBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = getBinding().ivBack;
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, it -> {
            finish();
            return Unit.INSTANCE;
        }, 1, null);
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String text) {
                // Every completed entry goes straight to submitCode, because this screen has no
                // previous code to compare against.
                submitCode(text);
            }

            @Override
            public void onTextInputChanged(@NotNull String text, int length) {
                inputText = text;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView view, int actionId, @Nullable KeyEvent event) {
                // As on the confirm screen, returning false after submitting lets the editor's
                // default Done handling run, and every other case consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = inputText;
                    if (text != null) {
                        if (text.length() == 4) {
                            submitCode(text);
                            return false;
                        }
                    }
                }
                return true;
            }
        });
        TextView textView = getBinding().tvAppealRecovery;
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, it -> {
            // The appeal screen is started with a plain startActivity, so it sends no result back
            // here.
            startActivity(new Intent(this, YoungAppealActivity.class));
            return Unit.INSTANCE;
        }, 1, null);
        // Show the keyboard shortly after the screen opens
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(tick -> KeyboardUtils.showSoftInput(getBinding().splitEditText));
    }
}
