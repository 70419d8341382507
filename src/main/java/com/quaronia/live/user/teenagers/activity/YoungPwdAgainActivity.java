/*
 * Second entry of a four-digit code that confirms the one typed on the previous screen, which
 * arrives in the "extra_pwd" extra. When the two match, either when the boxes fill or when the
 * keyboard's Done key is pressed with four characters entered, submitPwd RSA-encrypts the code and
 * sends it to verifyPassword with the action "start". On success it sets a flag through
 * AccountUtils, for the logged-in user or for a guest, clears the cached user info, closes every
 * activity and restarts through SplashActivity. The submitting field keeps a second request from
 * starting while one is pending.
 */
package com.quaronia.live.user.teenagers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungPwdAgainBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.ApiCallback;
import unnamed.RsaUtils;
import unnamed.RxTransformers;
import unnamed.UserManager;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import io.reactivex.Single;

public final class YoungPwdAgainActivity extends KtBaseVBActivity<ActivityYoungPwdAgainBinding> {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Code from the previous screen, set in onCreate; it becomes null if the extra is missing, and
     * then TextUtils.equals never matches the non-null text typed here.
     */
    @Nullable
    public String initialPwd = "";

    /**
     * Latest text from onTextInputChanged, kept because the Done key callback receives no text of
     * its own.
     */
    @Nullable
    public String inputText = "";

    /**
     * True while a request is pending, so repeated completion or Done events are ignored; it is
     * cleared by onAfter or when encryption yields nothing.
     */
    public boolean submitting;

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull String pwd) {
            Intent intent = new Intent(context, YoungPwdAgainActivity.class);
            intent.putExtra("extra_pwd", pwd);
            context.startActivity(intent);
        }
    }

    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull String pwd) {
        Companion.launch(context, pwd);
    }

    /**
     * Callers have already checked that pwd equals initialPwd; this method only encrypts and
     * sends.
     */
    public final void submitPwd(String pwd) {
        if (submitting) {
            return;
        }
        submitting = true;
        // The password is sent RSA-encrypted with the server's public key
        String encrypted = RsaUtils.encrypt(pwd, RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        // 1 means encryption returned null or an empty string; in that case the flag is reset and
        // nothing is sent, with no message to the user.
        int isEmpty = 1;
        if (encrypted != null && encrypted.length() != 0) {
            isEmpty = 0;
        }
        if (isEmpty != 0) {
            submitting = false;
            return;
        }
        String action = "start";
        // The subscription is bound to this activity's lifecycle through
        // RxTransformers.bindLifecycle.
        UserRepository.getInstance().verifyPassword(encrypted, action).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                KeyboardUtils.hideSoftInput(YoungPwdAgainActivity.this);
                Toaster.show(YoungPwdAgainActivity.this.getString(R.string.head_changed_setting_success));
                // The same flag goes to the logged-in account or to the guest state, depending on
                // UserManager.isLoggedIn().
                if (UserManager.isLoggedIn()) {
                    AccountUtils.setYouthModeForLogin(true);
                } else {
                    AccountUtils.setYouthModeForGuest(true);
                }
                // The cache is cleared before every activity is finished, so the splash screen
                // started next reloads the user info rather than reading stale data.
                AccountUtils.getUserInfoHolder().clearCache();
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                SplashActivity.start(YoungPwdAgainActivity.this, "youth_mode_enabled");
            }

            @Override
            public void onAfter() {
                YoungPwdAgainActivity.this.submitting = false;
            }

            @Override
            public void onFailed(@NotNull ApiException apiException) {
                // Code 310002 shows the verify-failed message and a recoverable error shows the
                // timeout message; any other failure shows nothing.
                if (apiException.getCode() == 310002) {
                    Toaster.show(R.string.teenager_mode_verify_failed);
                } else if (apiException.isRecoverable()) {
                    Toaster.show(R.string.common_request_timeout);
                }
            }
        });
    }

    @Override
    @NotNull
    public ActivityYoungPwdAgainBinding getViewBinding() {
        ActivityYoungPwdAgainBinding inflate = ActivityYoungPwdAgainBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initialPwd = getIntent().getStringExtra("extra_pwd");
        ImageView imageView = getBinding().ivBack;
        // setOnSingleClick$default is passed 0 and the mask 1 alongside the lambda.
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, it -> {
            finish();
            return Unit.INSTANCE;
        }, 1, null);
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String text) {
                // A mismatch empties every box and shows a message so the user can type the
                // confirmation again.
                if (TextUtils.equals(text, initialPwd)) {
                    submitPwd(text);
                } else {
                    getBinding().splitEditText.setText("");
                    Toaster.show(getString(2131821348));
                }
            }

            @Override
            public void onTextInputChanged(@NotNull String text, int length) {
                inputText = text;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView view, int actionId, @Nullable KeyEvent event) {
                // Only a full four-character entry is handled. On a match the method returns false
                // so the editor's default Done handling still runs; all other cases return true
                // and consume the action.
                if (actionId == EditorInfo.IME_ACTION_DONE && inputText != null) {
                    String text = inputText;
                    if (text.length() == 4) {
                        if (TextUtils.equals(inputText, initialPwd)) {
                            submitPwd(inputText);
                            return false;
                        }
                        getBinding().splitEditText.setText("");
                        Toaster.show(getString(2131821348));
                    }
                }
                return true;
            }
        });
        // Show the keyboard shortly after the screen opens
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(tick -> KeyboardUtils.showSoftInput(getBinding().splitEditText));
    }
}
