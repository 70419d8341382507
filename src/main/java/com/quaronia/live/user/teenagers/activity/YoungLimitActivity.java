/*
 * Full-screen lock shown when a teenager-mode limit is hit, either a time-out (type 0) or a night
 * limit (type 1), and lifted by entering the four-digit password. onCreate marks the young-mode
 * helper locked, reads type and toMain from the intent, and picks the headline texts for the type.
 * Entry works as in the close screen: filled boxes or Done with four characters call submitCode,
 * which encrypts the code and sends it to UserRepository.cancelTask. On success the matching limit
 * is recorded, MainActivity_ is started if toMain was set, and the screen finishes. onDestroy
 * clears the lock. The Companion builds the launch intent.
 */
package com.quaronia.live.user.teenagers.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungLimitBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.ApiCallback;
import unnamed.CommonDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import unnamed.RsaUtils;
import unnamed.RxTransformers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;

public final class YoungLimitActivity extends KtBaseVBActivity<ActivityYoungLimitBinding> {

    /**
     * Holder for the launch helpers; the static start methods below delegate to it.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The values of the "type" extra: 0 selects the time-out texts and record, 1 the night ones.
     */
    public static final int TYPE_NIGHT = 1;
    public static final int TYPE_TIME_OUT = 0;
    /**
     * Guards submitCode against overlapping requests. It is cleared in onAfter or when encryption
     * yields nothing.
     */
    public boolean submitting;
    /**
     * When true, a successful unlock opens MainActivity_ before this screen finishes.
     */
    public boolean toMain;
    /**
     * The "type" extra, defaulting to 0 (time-out) when the intent carries none.
     */
    public int type;
    @Nullable
    public String inputCode = "";

    public final void submitCode(String code) {
        if (submitting) {
            return;
        }
        submitting = true;
        // The code is encrypted with the embedded public key before being sent; a null or empty
        // result skips the request and frees the guard.
        String encryptedCode = RsaUtils.encrypt(code, RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        if (null == encryptedCode || encryptedCode.length() == 0) {
            submitting = false;
        } else {
            // Unlocks through cancelTask rather than a password check, and the request is tied to
            // this activity's lifecycle.
            UserRepository.getInstance().cancelTask(encryptedCode).as(RxTransformers.bindLifecycle(YoungLimitActivity.this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Code 310002 clears the boxes for another try. Other errors toast only if
                    // recoverable.
                    if (e.getCode() == 310002) {
                        YoungLimitActivity.this.getBinding().splitEditText.setText("");
                        Toaster.show(2131822075);
                    } else if (e.isRecoverable()) {
                        Toaster.show(2131821739);
                    }
                }

                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    KeyboardUtils.hideSoftInput(YoungLimitActivity.this);
                    int type = YoungLimitActivity.this.type;
                    // Only 0 and 1 record a limit; any other type value passed in the extra
                    // finishes the screen without recording either.
                    if (type == 0) {
                        AccountUtils.setTimeOutLimit();
                    } else if (type == 1) {
                        AccountUtils.setNightLimit();
                    }
                    // The start of MainActivity_ is issued before finish, so the user lands on the
                    // main screen instead of whatever was underneath.
                    if (YoungLimitActivity.this.toMain) {
                        YoungLimitActivity.this.startActivity(new Intent(YoungLimitActivity.this, MainActivity_.class));
                    }
                    YoungLimitActivity.this.finish();
                }

                @Override
                public void onAfter() {
                    YoungLimitActivity.this.submitting = false;
                }
            });
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(@Nullable android.os.Bundle bundle) {
        super.onCreate(bundle);

        // Locks the young-mode helper for as long as this screen exists; onDestroy is the only
        // place here that unlocks it.
        AccountUtils.getYoungModeHelper().setLocked(true);

        // For example, start(context, 1, true) yields type 1 and toMain true, and an intent
        // without extras yields type 0 and toMain false.
        type = getIntent().getIntExtra("type", 0);
        toMain = getIntent().getBooleanExtra("toMain", false);

        TextView exitView = getBinding().textView2;
        Intrinsics.checkNotNullExpressionValue(exitView, "tvExit");
        final class ExitClick extends Lambda implements Function1 {
            /**
             * Confirming exit hides the keyboard and finishes every activity, which also runs this
             * screen's onDestroy and so clears the lock.
             */
            public static void confirmExit(YoungLimitActivity activity, View view) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                KeyboardUtils.hideSoftInput(activity);
                ActivityUtils.finishAllActivities();
            }

            public final void showExitDialog(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Builds a confirm dialog with title and message from string resources. The
                // negative button gets a plain CommonDialog.DialogCallback.
                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setTitle(getString(2131822405)).setMessage(getString(2131822358));
                YoungLimitActivity activity = YoungLimitActivity.this;
                builder.setOnPositiveClickListener(view -> confirmExit(activity, view)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
            }

            public ExitClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                showExitDialog((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(exitView, 0, new ExitClick(), 1, null);

        // The same input wiring as the close screen: completion submits, and changes only store
        // the text.
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String str) {
                Intrinsics.checkNotNullParameter(str, "text");
                submitCode(str);
            }

            @Override
            public void onTextInputChanged(@NotNull String str, int i) {
                Intrinsics.checkNotNullParameter(str, "text");
                inputCode = str;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView textView, int i, @Nullable KeyEvent keyEvent) {
                // 6 is IME_ACTION_DONE. Four characters submit and return false. Everything else
                // is consumed by returning true.
                if (6 == i) {
                    String code = inputCode;
                    if (null != code && code.length() == 4) {
                        submitCode(code);
                        return false;
                    }
                }
                return true;
            }
        });

        TextView appealView = getBinding().textView1;
        Intrinsics.checkNotNullExpressionValue(appealView, "tvAppealRecovery");
        final class AppealClick extends Lambda implements Function1 {
            public AppealClick() {
                super(1);
            }

            public final void onAppealClicked(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The appeal screen opens above this one. Since this screen is not finished, the
                // lock stays in place while the appeal is open.
                startActivity(new Intent(YoungLimitActivity.this, YoungAppealActivity.class));
            }

            @Override
            public Object invoke(Object o) {
                onAppealClicked((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(appealView, 0, new AppealClick(), 1, null);

        // Type 0 gets the time-out headline pair. Any other value, not only 1, gets the night
        // pair.
        if (type == 0) {
            getBinding().textView3.setText(getString(2131822593));
            getBinding().textView4.setText(getString(2131822594));
        } else {
            getBinding().textView4.setText(getString(2131822592));
            getBinding().textView3.setText(getString(2131822591));
        }

        final YoungLimitActivity activity = this;
        // Shows the keyboard on the code box after a 500 ms delay, bound to this activity's
        // lifecycle.
        Single.timer((long) 500, TimeUnit.MILLISECONDS).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(YoungLimitActivity.this)).subscribe(l -> {
            Intrinsics.checkNotNullParameter(activity, "activity");
            KeyboardUtils.showSoftInput(((ActivityYoungLimitBinding) ((KtBaseVBActivity<?>) activity).getBinding()).splitEditText);
        });
    }

    /**
     * Back is swallowed, so this screen can only be left by a correct code, the exit dialog, or by
     * stacking the appeal screen on top.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the lock set in onCreate, whatever way the screen ends.
        AccountUtils.getYoungModeHelper().setLocked(false);
    }

    @Override
    public ActivityYoungLimitBinding getViewBinding() {
        ActivityYoungLimitBinding inflate = ActivityYoungLimitBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Static entry with toMain left false.
     */
    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Context context, @IntRange(from = 0, to = 1) int i) {
        Companion.start(context, i);
    }

    @JvmStatic
    @JvmOverloads
    public static final void start(@NotNull Context context, @IntRange(from = 0, to = 1) int i, boolean z) {
        Companion.start(context, i, z);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Fills in defaults from a bit mask: bit 4 set means toMain was omitted. For example,
         * start(ctx, 1) calls this with mask 4, and 4 & 4 is non-zero, so toMain becomes false.
         */
        public static void startWithDefaults(Companion companion, Context context, int i, boolean z, int i2, Object unused) {
            companion.start(context, i, (i2 & 4) != 0 ? false : z);
        }

        @JvmStatic
        @JvmOverloads
        public final void start(@NotNull Context context, @IntRange(from = 0, to = 1) int type, boolean toMain) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, YoungLimitActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("toMain", toMain);
            context.startActivity(intent);
        }

        @JvmStatic
        @JvmOverloads
        public final void start(@NotNull Context context, @IntRange(from = 0, to = 1) int type) {
            Intrinsics.checkNotNullParameter(context, "context");
            startWithDefaults(this, context, type, false, 4, null);
        }

        public Companion() {
        }
    }
}
