/*
 * Shows a blocking screen for a time-out or night limit, which the user clears by entering a
 * 4-digit password. onCreate reads two intent extras: the limit type and whether to open the main
 * screen afterward. It then wires the exit, appeal and password inputs and opens the keyboard
 * after a short delay. Both the input-complete callback and the Done key lead to submitPassword,
 * which encrypts the text and checks it with the server. On success it resets the matching limit
 * in DeviceState and finishes. DeviceState's limit-page flag is set in onCreate and cleared in
 * onDestroy, so it tracks this screen's lifetime.
 */
package com.quaronia.live.teenagers.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.blankj.utilcode.util.KeyboardUtils;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungLimitBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiManager;
import unnamed.CommonDialog;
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

public final class YoungLimitActivity extends KtBaseVBActivity<ActivityYoungLimitBinding> {
    @NotNull
    public static final Launcher Companion = new Launcher();
    /**
     * Limit kind from the "type" extra, 0 (TYPE_TIME_OUT) or 1 (TYPE_NIGHT); it picks the reason
     * texts and which limit a correct password resets.
     */
    public int limitType;
    /**
     * True while a password check is in flight, so a second submission for the same entry is
     * dropped until onAfter clears it.
     */
    public boolean isSubmitting;
    /**
     * From the "toMain" extra; when true, a successful check starts MainActivity_ before this
     * screen finishes.
     */
    public boolean jumpToMain;
    @Nullable
    public String inputText = "";
    public static final int TYPE_TIME_OUT = 0;
    public static final int TYPE_NIGHT = 1;

    public static final class Launcher {
        public Launcher() {
        }

        @JvmStatic
        @JvmOverloads
        public final void launchWithMain(@NotNull Context context, @IntRange(from = 0, to = 1) int i, boolean z) {
            Intent intent = new Intent(context, YoungLimitActivity.class);
            intent.putExtra("type", i);
            intent.putExtra("toMain", z);
            context.startActivity(intent);
        }

        @JvmStatic
        @JvmOverloads
        public final void launch(@NotNull Context context, @IntRange(from = 0, to = 1) int i) {
            // Same launch with the main-screen jump turned off.
            launchWithMain(context, i, false);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Marked before the rest of setup; onDestroy clears it.
        DeviceState.getInstance().setLimitPageShowing(true);
        // When the extras are absent, the screen falls back to the time-out limit with no jump to
        // main.
        this.limitType = getIntent().getIntExtra("type", 0);
        this.jumpToMain = getIntent().getBooleanExtra("toMain", false);
        TextView textView = getBinding().tvExit;
        final class ExitClick extends Lambda implements Function1 {
            ExitClick() {
                super(1);
            }

            public final void onExitClick(@NotNull View it) {
                // Opens a confirmation dialog; the negative button goes to the shared dialog
                // callback and does not close any screen.
                new CommonDialog.ConfirmDialogBuilder(YoungLimitActivity.this.getSupportFragmentManager())
                        .setTitle(YoungLimitActivity.this.getString(2131822400))
                        .setMessage(YoungLimitActivity.this.getString(2131822354))
                        .setOnPositiveClickListener(view -> {
                            // Confirming the exit closes every open activity.
                            KeyboardUtils.hideSoftInput(YoungLimitActivity.this);
                            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .show();
            }

            @Override
            public Object invoke(Object o) {
                onExitClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickKt.setOnSingleClick(textView, 0, new ExitClick(), 1, null);
        // onTextInputCompleted submits the text right away. onTextInputChanged only records it for the
        // Done-key path.
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String str) {
                YoungLimitActivity.this.submitPassword(str);
            }

            @Override
            public void onTextInputChanged(@NotNull String str, int i) {
                YoungLimitActivity.this.inputText = str;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView textView2, int i, @Nullable KeyEvent keyEvent) {
                String str;
                // Action id 6 is EditorInfo.IME_ACTION_DONE, and only an entry of exactly 4
                // characters is submitted. Returning false leaves the event unconsumed, so the
                // editor's default Done handling still runs; every other case returns true.
                // Example: "12" then Done gives length 2, so nothing is sent and the event is
                // consumed.
                if (6 == i && (str = YoungLimitActivity.this.inputText) != null && str.length() == 4) {
                    YoungLimitActivity.this.submitPassword(str);
                    return false;
                }
                return true;
            }
        });
        TextView textView2 = getBinding().tvAppealRecovery;
        final class AppealClick extends Lambda implements Function1 {
            AppealClick() {
                super(1);
            }

            public final void onAppealClick(@NotNull View view) {
                YoungLimitActivity.this.startActivity(new Intent(YoungLimitActivity.this, YoungAppealActivity.class));
            }

            @Override
            public Object invoke(Object o) {
                onAppealClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickKt.setOnSingleClick(textView2, 0, new AppealClick(), 1, null);
        // Type 0 gets the time-out texts; any other value falls through to the night texts.
        if (this.limitType == 0) {
            getBinding().tvReasonTitle.setText(getString(2131822590));
            getBinding().tvReasonTips.setText(getString(2131822591));
        } else {
            getBinding().tvReasonTips.setText(getString(2131822589));
            getBinding().tvReasonTitle.setText(getString(2131822588));
        }
        final YoungLimitActivity activity = this;
        // After 500 ms, delivered through ioToMain and bound to this activity's lifecycle,
        // requests the soft keyboard for the password field.
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(this)).subscribe(l -> showKeyboard(activity, l));
    }

    public static final void showKeyboard(YoungLimitActivity activity, Long l) {
        KeyboardUtils.showSoftInput(activity.getBinding().splitEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate.
        DeviceState.getInstance().setLimitPageShowing(false);
    }

    // Back navigation is blocked while the limit is shown.
    @Override
    public void onBackPressed() {
    }

    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Context context, @IntRange(from = 0, to = 1) int i, boolean z) {
        // Static form of Launcher.launchWithMain.
        Companion.launchWithMain(context, i, z);
    }

    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Context context, @IntRange(from = 0, to = 1) int i) {
        // Static form of Launcher.launch, without the jump to main.
        Companion.launch(context, i);
    }

    @Override
    @NotNull
    public ActivityYoungLimitBinding getViewBinding() {
        ActivityYoungLimitBinding binding = ActivityYoungLimitBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void onViewShowDetail(List list, int i, ShowDetailData showDetailData, JSONObject jSONObject) {
        ShowDetailDefaults.onViewShowDetail(this, list, i, showDetailData, jSONObject);
    }

    // The password is RSA-encrypted with the public key before it is sent.
    public final void submitPassword(String str) {
        // Drops the call while an earlier check has not reached onAfter.
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        String encrypted = RsaUtils.encrypt(str,
                RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        // A null or empty result means encryption gave nothing to send; the flag is cleared here
        // because no request, and so no onAfter, will follow.
        if (encrypted == null || encrypted.length() == 0) {
            this.isSubmitting = false;
        } else {
            ApiManager.getService().checkYoungPwd(encrypted).as(RxTransformers.bindLifecycle(this)).d(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException apiException) {
                    // Code 310002 empties the four boxes for a retry and shows its own message;
                    // other errors show a generic message only when the exception asks for a
                    // toast.
                    if (apiException.getCode() == 310002) {
                        YoungLimitActivity.this.getBinding().splitEditText.setText("");
                        ToastUtils2.show(2131822100);
                    } else if (apiException.shouldToast()) {
                        ToastUtils2.show(2131821735);
                    }
                }

                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    KeyboardUtils.hideSoftInput(YoungLimitActivity.this);
                    int i = YoungLimitActivity.this.limitType;
                    // Resets only the limit this screen was opened for; a type other than 0 or 1
                    // resets neither.
                    if (i == 0) {
                        DeviceState.resetTimeOutLimit();
                    } else if (i == 1) {
                        DeviceState.resetNightLimit();
                    }
                    // The main screen is started before finish, so it opens as this screen closes.
                    if (YoungLimitActivity.this.jumpToMain) {
                        YoungLimitActivity.this.startActivity(new Intent(YoungLimitActivity.this, MainActivity_.class));
                    }
                    YoungLimitActivity.this.finish();
                }

                @Override
                public void onAfter() {
                    // Allows a new submission once the request has ended.
                    YoungLimitActivity.this.isSubmitting = false;
                }
            });
        }
    }
}
