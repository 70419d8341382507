/*
 * First step of turning on young mode: the user types a 4-digit password, which is passed on
 * unchecked to YoungPwdAgainActivity for confirmation. Input completion and the Done key both lead
 * to openPwdAgain. The back arrow only finishes this screen, and the keyboard opens 500 ms after
 * creation.
 */
package com.quaronia.live.teenagers.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.king.view.splitedittext.SplitEditText;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungOpenBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.RxTransformers;
import unnamed.ShowDetailData;
import unnamed.ShowDetailDefaults;
import unnamed.ViewClickKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.Unit;

public final class YoungOpenModeActivity extends KtBaseVBActivity<ActivityYoungOpenBinding> {
    @Nullable
    public String typedText = "";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = getBinding().ivBack;
        final class BackClick extends Lambda implements Function1 {
            BackClick() {
                super(1);
            }

            public final void onBackClick(@NotNull View view) {
                YoungOpenModeActivity.this.finish();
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
                // This screen stays open under the confirmation screen, so backing out there
                // returns here.
                YoungOpenModeActivity.this.openPwdAgain(str);
            }

            @Override
            public void onTextInputChanged(@NotNull String str, int i) {
                YoungOpenModeActivity.this.typedText = str;
            }
        });
        getBinding().splitEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@Nullable TextView textView, int i, @Nullable KeyEvent keyEvent) {
                String str;
                // Action id 6 is IME_ACTION_DONE; only exactly 4 characters go on, and returning
                // false lets the editor's default Done handling run too. Shorter text such as
                // "123" is consumed with no launch.
                if (6 == i && (str = YoungOpenModeActivity.this.typedText) != null && str.length() == 4) {
                    YoungOpenModeActivity.this.openPwdAgain(str);
                    return false;
                }
                return true;
            }
        });
        final YoungOpenModeActivity activity = this;
        // After 500 ms, on the main thread and bound to the lifecycle, requests the soft keyboard
        // for the input.
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(this)).subscribe(l -> showKeyboard(activity, l));
    }

    public static final void showKeyboard(YoungOpenModeActivity activity, Long l) {
        KeyboardUtils.showSoftInput(activity.getBinding().splitEditText);
    }

    @Override
    @NotNull
    public ActivityYoungOpenBinding getViewBinding() {
        ActivityYoungOpenBinding binding = ActivityYoungOpenBinding.inflate(getLayoutInflater());
        return binding;
    }

    public final void openPwdAgain(String str) {
        // The first entry travels to the confirmation screen in its "extra_pwd" extra.
        YoungPwdAgainActivity.Companion.launch(this, str);
    }

    @Override
    public void onViewShowDetail(List list, int i, ShowDetailData showDetailData, JSONObject jSONObject) {
        ShowDetailDefaults.onViewShowDetail(this, list, i, showDetailData, jSONObject);
    }
}
