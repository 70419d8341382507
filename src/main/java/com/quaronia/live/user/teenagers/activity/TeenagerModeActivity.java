/*
 * Shows the teenager mode screen and lets the user turn the mode on or off. onCreate reads the
 * current mode once from AccountUtils and uses it to pick the title, the switch label, whether the
 * agreement row or the forgot-password row is visible, and which direction the switch button goes.
 * It then sets up the description list and asks UserRepository for its contents. Turning the mode
 * on needs the agreement switch checked first, tracked in agreed; otherwise a toast appears and
 * the agreement row shakes. The switch itself is carried out by YoungOpenModeActivity or
 * YoungCloseModeActivity.
 */
package com.quaronia.live.user.teenagers.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.data.enumerable.YoungConfigData;
import com.quaronia.live.databinding.ActivityTeenagerModeBinding;
import com.quaronia.live.user.teenagers.adapter.TeenagerDescribeAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.AnimationType;
import unnamed.AnimatorBuilder;
import unnamed.ApiCallback;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.RxTransformers;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;

public final class TeenagerModeActivity extends KtBaseVBActivity<ActivityTeenagerModeBinding> {

    /**
     * Created in onCreate before loadConfig runs, so the config callback finds it set.
     */
    @Nullable
    public TeenagerDescribeAdapter adapter;
    /**
     * Mirrors the agreement switch. It starts false, so opening is refused until the user checks
     * the switch.
     */
    public boolean agreed;

    /**
     * Static bridge called by the checked-change listener. It only records the state and does not
     * start anything.
     */
    public static final void onAgreeChanged(TeenagerModeActivity activity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.agreed = isChecked;
    }

    public final void switchMode(boolean isOpen) {
        // Opening requires the agreement to be accepted first
        if (isOpen && !this.agreed) {
            showAgreementTip();
        } else if (isOpen) {
            startActivity(new Intent(this, YoungOpenModeActivity.class));
        } else {
            startActivity(new Intent(this, YoungCloseModeActivity.class));
        }
    }

    public final void setDescribeList(List<? extends StringWithLan> data) {
        // Does nothing while the adapter is not set.
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setList(data);
        }
    }

    public final void loadConfig() {
        // Only success is handled here; data.describe is passed to the adapter when the response
        // arrives.
        UserRepository.getInstance().getYoungConfig().compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<YoungConfigData>() {
            @Override
            public void onSuccess(@NotNull YoungConfigData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                TeenagerModeActivity.this.setDescribeList(data.describe);
            }
        });
    }

    public final ClickableSpan createAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // A highlight color of 0 is fully transparent, which hides the tap highlight
                // LinkMovementMethod draws on the TextView.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                Intent intent = new Intent(TeenagerModeActivity.this, (Class<?>) WebViewActivityV2.class);
                intent.putExtra("title", "青少年守护协议及家长告知函");
                // The page address comes from a string resource; share is set to false for this
                // page.
                intent.putExtra("url", TeenagerModeActivity.this.getString(R.string.url_young_agreement));
                intent.putExtra("share", false);
                TeenagerModeActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                // Colors the link with nice_text_1 and removes the default ClickableSpan
                // underline.
                ds.setColor(ContextCompat.getColor(TeenagerModeActivity.this, R.color.nice_text_1));
                ds.setUnderlineText(false);
            }
        };
    }

    public final void setAgreementText() {
        String str = "我已阅读并同意" + "《青少年守护协议及家长告知函》";
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // The title starts right after the seven-character prefix, so indexOf returns 7.
        int indexOf$default = StringsKt.indexOf((CharSequence) str, "《青少年守护协议及家长告知函》", 0, false);
        // 15 is the character count of the bracketed title, so both spans cover positions 7 to 22,
        // exactly the title; changing either text means updating this length. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not included in the
        // span.
        spannableStringBuilder.setSpan(createAgreementSpan(), indexOf$default, indexOf$default + 15, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.nice_background)), indexOf$default, indexOf$default + 15, 33);
        getBinding().tvAgreement.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void showAgreementTip() {
        Toaster.show((CharSequence) "请先阅读并勾选协议");
        // Shakes the agreement row for 1000 ms to draw attention to the switch.
        AnimatorBuilder.newBuilder(AnimationType.SHAKE).setDuration(1000L).target(getBinding().llAgree);
    }

    @Override
    @NotNull
    public ActivityTeenagerModeBinding getViewBinding() {
        ActivityTeenagerModeBinding inflate = ActivityTeenagerModeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        final class BackClick extends Lambda implements Function1 {
            BackClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TeenagerModeActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new BackClick(), 1, null);
        // Read once here. The labels, visible rows, adapter and switch direction below all follow
        // this value for the life of this screen.
        final boolean isYoungMode = AccountUtils.isYoungMode();
        // In young mode the agreement row is hidden and the forgot-password row is shown;
        // otherwise it is the reverse. This matches switchMode, which checks agreed only when
        // opening.
        if (isYoungMode) {
            getBinding().tvTitle.setText(getString(R.string.young_mode_opened));
            getBinding().tvModeSwitch.setText(getString(R.string.young_mode_close));
            View linearLayout = getBinding().llAgree;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "llAgree");
            linearLayout.setVisibility(View.GONE);
            View linearLayout2 = getBinding().llForgetPwd;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "llForgetPwd");
            linearLayout2.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvTitle.setText(getString(R.string.young_mode_closed));
            getBinding().tvModeSwitch.setText(getString(R.string.young_mode_open));
            View linearLayout3 = getBinding().llAgree;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "llAgree");
            linearLayout3.setVisibility(View.VISIBLE);
            View linearLayout4 = getBinding().llForgetPwd;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "llForgetPwd");
            linearLayout4.setVisibility(View.GONE);
        }
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 20 dp gap below every item in the description list.
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dp2px(20);
            }
        });
        // The adapter receives the current mode when it is built, before any config data arrives.
        this.adapter = new TeenagerDescribeAdapter(isYoungMode);
        getBinding().recyclerView.setAdapter(this.adapter);
        TextView textView = getBinding().tvModeSwitch;
        Intrinsics.checkNotNullExpressionValue(textView, "tvModeSwitch");
        final class ModeSwitchClick extends Lambda implements Function1 {
            ModeSwitchClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Asks for the opposite of the mode read at creation: open when it is off, close
                // when it is on.
                TeenagerModeActivity.this.switchMode(!isYoungMode);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new ModeSwitchClick(), 1, null);
        getBinding().switchAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                TeenagerModeActivity.onAgreeChanged(TeenagerModeActivity.this, compoundButton, z);
            }
        });
        TextView textView2 = getBinding().tvAppealRecovery;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvAppealRecovery");
        final class AppealRecoveryClick extends Lambda implements Function1 {
            AppealRecoveryClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TeenagerModeActivity.this.startActivity(new Intent(TeenagerModeActivity.this, (Class<?>) YoungAppealActivity.class));
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(textView2, 0, new AppealRecoveryClick(), 1, null);
        // The agreement text is set up before the config request, so it does not depend on that
        // response.
        setAgreementText();
        loadConfig();
    }
}
