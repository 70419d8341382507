/*
 * Shows a notice about the publishing feature with two buttons. Cancel only closes the dialog,
 * while confirm records consent through PrivacyManager.agreePublishPrivacy and then closes it.
 * onViewCreated fills in the title, the message from PrivacyManager.getMesPolicyContent, and a tip
 * line whose bracketed policy name becomes a white clickable link. Instances come from newInstance
 * or Companion.create, and neither takes arguments.
 */
package com.quaronia.live.main.home.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogFunctionPrivacyBinding;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PrivacyDialogBuilder;
import unnamed.PrivacyManager;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class PublishInfoDialog extends KtBaseVBDialogFragment<DialogFunctionPrivacyBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point for Java callers. It delegates to Companion.create, so both paths build
     * the dialog the same way.
     */
    @NotNull
    @JvmStatic
    public static final PublishInfoDialog newInstance() {
        return Companion.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_function_privacy;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Only the 40dp side margins are set here; outside-cancel and dim keep whatever the base
        // dialog uses.
        super.onCreate(bundle);
        setMarginLeft(DensityUtils.dpToPx(40));
        setMarginRight(DensityUtils.dpToPx(40));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Button button = requireBinding().btnCancel;
        Intrinsics.checkNotNullExpressionValue(button, "btnCancel");
        // Local Function1 adapter: invoke casts its argument to View and returns Unit, which is
        // the form the Kotlin click extension takes.
        final class CancelListener extends Lambda implements Function1 {
            public CancelListener() {
                super(1);
            }

            public final void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // Cancel dismisses without recording any consent.
                PublishInfoDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        // The 0, the mask 1 and the trailing null are Kotlin default-argument plumbing, so the
        // flagged parameter takes its declared default rather than the 0 passed here.
        ViewExtensionsKt.setOnSingleClick$default(button, 0, new CancelListener(), 1, null);
        Button button2 = requireBinding().btnOk;
        Intrinsics.checkNotNullExpressionValue(button2, "btnOk");
        final class ConfirmListener extends Lambda implements Function1 {
            public ConfirmListener() {
                super(1);
            }

            public final void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // Consent is stored before dismissal, so it is recorded even when the dismissal
                // happens after the host has saved its state.
                PrivacyManager.agreePublishPrivacy();
                PublishInfoDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(button2, 0, new ConfirmListener(), 1, null);
        requireBinding().tvTitle.setText(getString(R.string.function_description));
        Context context = getContext();
        // getContext() is null when the fragment is detached. In that case the message keeps the
        // layout's text, but the movement method below is still installed.
        if (context != null) {
            requireBinding().tvMessage.setText(PrivacyManager.getMesPolicyContent(context));
        }
        requireBinding().tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView = requireBinding().tvTips;
        // The literal is repeated in applySpan so the marker index found in the plain string
        // matches the spannable.
        SpannableString spannableString = new SpannableString("您可通过【我】-【设置】-【关于示例App】查看《隐私政策-信息发布功能》。");
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The visible link label and the marker searched for are the same literal. If they drifted
        // apart, the span would no longer cover the shown title.
        PrivacyDialogBuilder.applySpan("您可通过【我】-【设置】-【关于示例App】查看《隐私政策-信息发布功能》。", "《隐私政策-信息发布功能》", spannableString, PrivacyManager.privacyClickSpan(context2, "《隐私政策-信息发布功能》", "https://privacy.example/userprivacy/mesPolicy", ContextCompat.getColor(view.getContext(), R.color.white)));
        textView.setText(spannableString);
        // Needed so the ClickableSpan in the tip reacts to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    @NotNull
    public DialogFunctionPrivacyBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogFunctionPrivacyBinding bind = DialogFunctionPrivacyBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    /**
     * Holds the factory. The DefaultConstructorMarker constructor only forwards to the no-argument
     * one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        @JvmStatic
        public final PublishInfoDialog create() {
            return new PublishInfoDialog();
        }
    }
}
