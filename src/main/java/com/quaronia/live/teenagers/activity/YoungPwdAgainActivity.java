/*
 * Confirms the password chosen on the previous screen and, when both entries match, turns young
 * mode on through the server. The first entry arrives in the "extra_pwd" extra. Input completion
 * and the Done key each compare the new entry with it, clearing the field and showing a message on
 * a mismatch. submitPassword encrypts and sends a matching entry. Success records the mode for the
 * logged-in user or the guest, starts the young timer, closes every activity and restarts from the
 * splash screen.
 */
package com.quaronia.live.teenagers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungPwdAgainBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiManager;
import unnamed.ClickUtils;
import unnamed.DeviceState;
import unnamed.RxTransformers;
import unnamed.RsaUtils;
import unnamed.ShowDetailData;
import unnamed.ShowDetailDefaults;
import unnamed.ToastUtils2;
import unnamed.ViewClickKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.Unit;

public final class YoungPwdAgainActivity extends KtBaseVBActivity<ActivityYoungPwdAgainBinding> {
    @Nullable
    public String expectedPwd = "";
    /**
     * Guards against a second request while one is in flight; onAfter clears it.
     */
    public boolean isSubmitting;
    @Nullable
    public String typedPwd = "";
    @NotNull
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        public Launcher() {
        }

        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull String str) {
            Intent intent = new Intent(context, YoungPwdAgainActivity.class);
            intent.putExtra("extra_pwd", str);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.expectedPwd = getIntent().getStringExtra("extra_pwd");
        ImageView imageView = getBinding().ivBack;
        final class BackClick extends Lambda implements Function1 {
            BackClick() {
                super(1);
            }

            public final void onBackClick(@NotNull View view) {
                YoungPwdAgainActivity.this.finish();
            }

            @Override
            public Object invoke(Object o) {
                onBackClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickKt.setOnSingleClick(imageView, 0, new BackClick(), 1, null);
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String str) {
                // TextUtils.equals tolerates null on either side. Example: expected "1234" and
                // typed "1243" are not equal, so the field is emptied, the message shows and
                // nothing is sent.
                if (TextUtils.equals(str, YoungPwdAgainActivity.this.expectedPwd)) {
                    YoungPwdAgainActivity.this.submitPassword(str);
                } else {
                    YoungPwdAgainActivity.this.getBinding().splitEditText.setText("");
                    ToastUtils2.show(YoungPwdAgainActivity.this.getString(2131821324));
                }
            }

            @Override
            public void onTextInputChanged(@NotNull String str, int i) {
                YoungPwdAgainActivity.this.typedPwd = str;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView textView, int i, @Nullable KeyEvent keyEvent) {
                // Any action other than Done (6), or a null entry, is consumed and ignored.
                if (6 != i || YoungPwdAgainActivity.this.typedPwd == null) {
                    return true;
                }
                String str = YoungPwdAgainActivity.this.typedPwd;
                // Entries shorter or longer than 4 characters are also consumed without a check.
                if (str.length() != 4) {
                    return true;
                }
                // Same comparison as the input-complete path; a match returns false so default
                // Done handling still runs, while a mismatch clears the field and consumes the
                // event.
                if (TextUtils.equals(YoungPwdAgainActivity.this.typedPwd, YoungPwdAgainActivity.this.expectedPwd)) {
                    YoungPwdAgainActivity youngPwdAgainActivity = YoungPwdAgainActivity.this;
                    String str2 = youngPwdAgainActivity.typedPwd;
                    youngPwdAgainActivity.submitPassword(str2);
                    return false;
                }
                YoungPwdAgainActivity.this.getBinding().splitEditText.setText("");
                ToastUtils2.show(YoungPwdAgainActivity.this.getString(2131821324));
                return true;
            }
        });
        final YoungPwdAgainActivity activity = this;
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(this)).subscribe(l -> showKeyboard(activity, l));
    }

    public static final void showKeyboard(YoungPwdAgainActivity activity, Long l) {
        KeyboardUtils.showSoftInput(activity.getBinding().splitEditText);
    }

    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull String str) {
        Companion.launch(context, str);
    }

    @Override
    @NotNull
    public ActivityYoungPwdAgainBinding getViewBinding() {
        ActivityYoungPwdAgainBinding binding = ActivityYoungPwdAgainBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void onViewShowDetail(List list, int i, ShowDetailData showDetailData, JSONObject jSONObject) {
        ShowDetailDefaults.onViewShowDetail(this, list, i, showDetailData, jSONObject);
    }

    // The password is RSA-encrypted with the public key before it is sent.
    public final void submitPassword(String str) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        String encrypted = RsaUtils.encrypt(str,
                RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        // Nothing was encrypted, so no request is made and the guard is released here instead of
        // in onAfter.
        if (encrypted == null || encrypted.length() == 0) {
            this.isSubmitting = false;
        } else {
            // Sends the encrypted password with the literal action "start".
            ApiManager.getService().switchYoungMode(encrypted, "start").as(RxTransformers.bindLifecycle(this)).d(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException apiException) {
                    // Code 310002 shows its own message and, unlike other errors, does not depend
                    // on shouldToast; the typed digits are left in place.
                    if (apiException.getCode() == 310002) {
                        ToastUtils2.show(2131822100);
                    } else if (apiException.shouldToast()) {
                        ToastUtils2.show(2131821735);
                    }
                }

                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    KeyboardUtils.hideSoftInput(YoungPwdAgainActivity.this);
                    ToastUtils2.show(YoungPwdAgainActivity.this.getString(2131822593));
                    // The mode flag is stored for the logged-in user when there is one, otherwise
                    // for the guest.
                    if (ClickUtils.isLogin()) {
                        DeviceState.setUserYoungMode(true);
                    } else {
                        DeviceState.setGuestYoungMode(true);
                    }
                    DeviceState.getInstance().startYoungTimer();
                    // Every activity is closed first, so the splash screen started next is left as
                    // the only screen.
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                    // Restart the app from the splash screen.
                    SplashActivity.Launcher.startWithDefaults(SplashActivity.Companion, YoungPwdAgainActivity.this, null, 2, null);
                }

                @Override
                public void onAfter() {
                    // Allows a new submission once the request has ended.
                    YoungPwdAgainActivity.this.isSubmitting = false;
                }
            });
        }
    }
}
