/*
 * First step of turning teenager mode on: collects a four-digit password and hands it to
 * YoungPwdAgainActivity for confirmation. No request or encryption happens on this screen. The
 * code is forwarded as typed, either when all boxes are filled or when Done is pressed with
 * exactly four characters. The back arrow finishes the screen, and the keyboard is raised shortly
 * after creation.
 */
package com.quaronia.live.user.teenagers.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungOpenBinding;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import unnamed.RxTransformers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class YoungOpenModeActivity extends KtBaseVBActivity<ActivityYoungOpenBinding> {
    /**
     * Mirrors the split edit box on every change so the Done handler can check its length.
     */
    @Nullable
    public String inputCode = "";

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
        ViewExtensionsKt.setOnSingleClick$default(backView, 0, new BackClick(), 1, null);

        // Filling all boxes moves straight on to the confirmation screen with the entered text.
        getBinding().splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(@NotNull String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                openPwdAgain(text);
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
                // 6 is IME_ACTION_DONE. With four characters the code is forwarded and false
                // returned. Otherwise the action is consumed by returning true.
                if (6 == i) {
                    String code = inputCode;
                    if (null != code && code.length() == 4) {
                        openPwdAgain(code);
                        return false;
                    }
                }
                return true;
            }
        });
        // Delays the keyboard by 500 ms. The subscription is bound to this activity's lifecycle,
        // so it is tied to this screen rather than running on its own.
        Single.timer((long) 500, TimeUnit.MILLISECONDS).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(this)).subscribe(l ->
                KeyboardUtils.showSoftInput(getBinding().splitEditText));
    }

    @Override
    public ActivityYoungOpenBinding getViewBinding() {
        ActivityYoungOpenBinding inflate = ActivityYoungOpenBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * This screen does not finish when it opens YoungPwdAgainActivity, so it stays on the back
     * stack.
     */
    public final void openPwdAgain(String pwd) {
        YoungPwdAgainActivity.start(this, pwd);
    }
}
