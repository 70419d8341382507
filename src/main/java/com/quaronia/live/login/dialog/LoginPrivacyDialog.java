/*
 * Shows a modal login consent dialog whose message text carries two tappable links, each built by
 * PrivacyManager from a title, a URL and a colour. onCreate inflates the binding, attaches a span
 * to each bracketed title in the message, and wires the confirm and cancel buttons. onStart then
 * styles the window, so the layout and listeners already exist when the window is sized.
 * Confirming dismisses the dialog and then calls the optional listener, while cancelling only
 * dismisses it.
 */
package com.quaronia.live.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.quaronia.live.databinding.DialogLoginPrivacyBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.OnViewClickListener;
import unnamed.PrivacyManager;
import unnamed.DensityUtils;
import kotlin.text.StringsKt;

public final class LoginPrivacyDialog extends AppCompatDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Optional callback; it stays null unless setListener is called, and in that case confirming
     * just closes the dialog.
     */
    @Nullable
    public ConfirmListener listener;

    /**
     * Assigned in onCreate, so reading it before the dialog is created gives null.
     */
    public DialogLoginPrivacyBinding binding;

    public LoginPrivacyDialog(@NotNull Context context) {
        super(context);
    }

    public final void setListener(@Nullable ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Both span factories pass the same colour resource and differ only in title and URL: this
     * title comes from a string resource, while the policy title below is a literal.
     */
    public final ClickableSpan createUserAgreementSpan(Context context) {
        String title = context.getString(2131822464);
        String url = context.getString(2131821762);
        int color = ContextCompat.getColor(context, 2131099936);
        return PrivacyManager.privacyClickSpan(context, title, url, color);
    }

    public final ClickableSpan createPrivacyPolicySpan(Context context) {
        String title = "登录政策";
        String url = context.getString(2131821757);
        int color = ContextCompat.getColor(context, 2131099936);
        return PrivacyManager.privacyClickSpan(context, title, url, color);
    }

    // Makes the first occurrence of key inside fullText clickable.
    public final void applySpan(String fullText, String key, SpannableString span, ClickableSpan clickableSpan) {
        // If key is absent, indexOf returns -1 and setSpan throws on the negative range, so the
        // message text and both keys must stay in step.
        int index = fullText.indexOf(key);
        span.setSpan(clickableSpan, index, index + key.length(), 33);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        this.binding = DialogLoginPrivacyBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The same literal is passed as fullText below, so the offsets found by indexOf match the
        // spanned copy; editing one without the other shifts the links or throws.
        SpannableString span = new SpannableString("请先阅读并同意《用户协议》和《登录政策》，再继续完成登录。");
        applySpan("请先阅读并同意《用户协议》和《登录政策》，再继续完成登录。", "《用户协议》", span, createUserAgreementSpan(getContext()));
        applySpan("请先阅读并同意《用户协议》和《登录政策》，再继续完成登录。", "《登录政策》", span, createPrivacyPolicySpan(getContext()));
        binding.tvContent.setText(span);
        // Without LinkMovementMethod the ClickableSpans are drawn but taps on them are not
        // delivered.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnConfirm.setText(getContext().getString(2131822190));
        binding.btnConfirm.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                // The dialog is dismissed first and the listener is notified afterwards, so the
                // listener runs while the dialog is already closing.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        binding.btnCancel.setText(2131821840);
        binding.btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The back key can close the dialog, but taps outside it are ignored, so the only ways out
        // are back, confirm and cancel.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout supply the visible frame,
            // and the width below stretches the window across the whole screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.getScreenWidth();
            window.setAttributes(params);
        }
    }
}
