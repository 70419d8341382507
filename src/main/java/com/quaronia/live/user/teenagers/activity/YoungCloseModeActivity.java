/*
 * Checks the four-digit password that turns teenager mode off, and on success clears the mode and
 * relaunches the app. Digits come in through the split edit box, either when all boxes are filled
 * or when the keyboard's Done key is pressed with four characters. submitCode encrypts the code
 * with a public key and sends it to UserRepository.verifyPassword with the action "close". The
 * submitting flag is shared by both entry points so that only one request runs at a time. The back
 * arrow closes the screen, and the appeal link opens YoungAppealActivity.
 */
package com.quaronia.live.user.teenagers.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungCloseBinding;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import unnamed.RsaUtils;
import unnamed.RxTransformers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UserManager;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;

public final class YoungCloseModeActivity
        extends KtBaseVBActivity<ActivityYoungCloseBinding> {

    /**
     * Set while a verification request is in flight; submitCode returns at once while it is true,
     * so a filled-box event followed by a Done press cannot send two requests.
     */
    public boolean submitting;
    /**
     * Latest text of the split edit box, updated on every change, so the Done handler can read it
     * without querying the view.
     */
    @Nullable
    public String inputCode = "";

    /**
     * Encrypts the code and submits it unless a request is already running. The flag is cleared
     * either here when encryption gives nothing, or in the callback's onAfter.
     */
    public final void submitCode(String code) {
        if (submitting) {
            return;
        }
        submitting = true;
        String encryptedCode = RsaUtils.encrypt(code, RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        // A null or empty cipher text sends no request, so the flag must be cleared here or every
        // later attempt would be ignored.
        if (null == encryptedCode || encryptedCode.length() == 0) {
            submitting = false;
        } else {
            UserRepository.getInstance().verifyPassword(encryptedCode, "close").as(RxTransformers.bindLifecycle(YoungCloseModeActivity.this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Server code 310002 empties the boxes so the user can type again. Other
                    // errors show a toast only when the exception reports itself recoverable, and
                    // otherwise stay silent.
                    if (e.getCode() == 310002) {
                        YoungCloseModeActivity.this.getBinding().splitEditText.setText("");
                        Toaster.show(2131822075);
                    } else if (e.isRecoverable()) {
                        Toaster.show(2131821739);
                    }
                }

                @Override
                public void onAfter() {
                    YoungCloseModeActivity.this.submitting = false;
                }

                @Override
                public void onSuccess(@Nullable EmptyData emptyData) {
                    // Order matters: the stored young-mode flags, helper state and cache are all
                    // reset before every activity is finished and the splash screen is started
                    // with the "closeYoung" tag.
                    Toaster.show(YoungCloseModeActivity.this.getString(2131822597));
                    KeyboardUtils.hideSoftInput(YoungCloseModeActivity.this);
                    // The flag is stored separately for a logged-in user and for a guest, so only
                    // the one that matches the current login state is turned off.
                    if (UserManager.isLoggedIn()) {
                        AccountUtils.setYoungModeForUser(false);
                    } else {
                        AccountUtils.setYoungModeForGuest(false);
                    }
                    AccountUtils.getYoungModeHelper().reset();
                    AccountUtils.clearYoungModeCache();
                    ActivityUtils.finishAllActivities();
                    SplashActivity.start(YoungCloseModeActivity.this, "closeYoung");
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle bundle) {
        super.onCreate(bundle);

        ImageView backView = getBinding().imageView;
        Intrinsics.checkNotNullExpressionValue(backView, "ivBack");
        final class BackClick extends Lambda implements Function1 {
            public BackClick() {
                super(1);
            }

            public final void onBackClicked(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                finish();
            }

            @Override
            public Object invoke(Object o) {
                onBackClicked((View) o);
                return Unit.INSTANCE;
            }
        }
        // Wires the back arrow through the single-click helper with its default interval.
        ViewExtensionsKt.setOnSingleClick$default(backView, 0, new BackClick(), 1, null);

        // A completed input submits immediately. Each change only records the text for the Done
        // key path.
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                submitCode(text);
            }

            @Override
            public void onTextInputChanged(@NotNull String text, int index) {
                Intrinsics.checkNotNullParameter(text, "text");
                inputCode = text;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView textView, int i, @Nullable KeyEvent keyEvent) {
                // 6 is EditorInfo.IME_ACTION_DONE. With exactly four characters the code is
                // submitted and false is returned, which leaves the default handling in place. Any
                // other action or length is consumed by returning true.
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

        TextView appealView = getBinding().textView;
        Intrinsics.checkNotNullExpressionValue(appealView, "tvAppealRecovery");
        final class AppealClick extends Lambda implements Function1 {
            public AppealClick() {
                super(1);
            }

            public final void onAppealClicked(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                startActivity(new Intent(YoungCloseModeActivity.this, YoungAppealActivity.class));
            }

            @Override
            public Object invoke(Object o) {
                onAppealClicked((View) o);
                return Unit.INSTANCE;
            }
        }
        // The appeal link opens YoungAppealActivity on top of this one without finishing this
        // screen.
        ViewExtensionsKt.setOnSingleClick$default(appealView, 0, new AppealClick(), 1, null);
        final YoungCloseModeActivity activity = this;
        // Raises the keyboard on the code box 500 ms after creation. The subscription is bound to
        // this activity's lifecycle through RxTransformers.
        Single.timer((long) 500, TimeUnit.MILLISECONDS).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(YoungCloseModeActivity.this)).subscribe(l -> {
            Intrinsics.checkNotNullParameter(activity, "activity");
            KeyboardUtils.showSoftInput(((ActivityYoungCloseBinding) ((KtBaseVBActivity<?>) activity).getBinding()).splitEditText);
        });
    }

    @Override
    public ActivityYoungCloseBinding getViewBinding() {
        // Supplies the inflated binding that getBinding returns in the base class.
        ActivityYoungCloseBinding inflate = ActivityYoungCloseBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
