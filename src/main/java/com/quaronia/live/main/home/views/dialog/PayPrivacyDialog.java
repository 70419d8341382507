/*
 * Shows the in-app purchase privacy prompt as a dialog fragment with 40dp side margins and two
 * buttons: cancel only dismisses, and confirm calls PrivacyManager.agreePayPrivacy and then
 * dismisses. onViewCreated fills the three text views of the shared privacy layout with a fixed
 * string resource, the text from PrivacyManager.buildPrivacyPolicyText, and a sentence whose
 * policy title becomes a clickable span. Instances come from newInstance, which goes through
 * Companion.create.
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

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogFunctionPrivacyBinding;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Lambda;
import unnamed.PrivacyDialogBuilder;
import unnamed.PrivacyManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class PayPrivacyDialog extends KtBaseVBDialogFragment<DialogFunctionPrivacyBinding> {
   @NotNull
   public static final PayPrivacyDialog.Companion Companion = new PayPrivacyDialog.Companion();

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // dpToPx converts the value so the side margins stay 40dp at every screen density.
      this.setMarginLeft(DensityUtils.dpToPx(40));
      this.setMarginRight(DensityUtils.dpToPx(40));
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Button btnCancel = this.requireBinding().btnCancel;
      // Kotlin Function1 wrapper for the click: super(1) declares an arity of one, and invoke
      // casts its argument to View and returns Unit, as the Kotlin function contract requires.
      final class CancelClick extends Lambda implements Function1 {
         public CancelClick() {
            super(1);
         }

         public final void onClick(@NotNull View it) {
            // dismissAllowingStateLoss lets the dismiss go through even after the host has saved
            // its state, where a plain dismiss would throw.
            PayPrivacyDialog.this.dismissAllowingStateLoss();
         }

         @Override
         public Object invoke(Object it) {
            onClick((View) it);
            return Unit.INSTANCE;
         }
      }
      // The $default call with mask 1 leaves the second argument at its declared default, so the 0
      // passed there is not used.
      ViewExtensionsKt.setOnSingleClick$default(btnCancel, 0, new CancelClick(), 1, null);
      Button btnOk = this.requireBinding().btnOk;
      final class ConfirmClick extends Lambda implements Function1 {
         public final void onClick(@NotNull View it) {
            // Agreement is recorded before the dialog is dismissed; the cancel button records
            // nothing.
            PrivacyManager.agreePayPrivacy();
            PayPrivacyDialog.this.dismissAllowingStateLoss();
         }

         public ConfirmClick() {
            super(1);
         }

         @Override
         public Object invoke(Object it) {
            onClick((View) it);
            return Unit.INSTANCE;
         }
      }
      ViewExtensionsKt.setOnSingleClick$default(btnOk, 0, new ConfirmClick(), 1, null);
      this.requireBinding().thirdTextView.setText(this.getString(2131821970));
      TextView firstTextView = this.requireBinding().firstTextView;
      Context context = this.getContext();
      // getContext returns null once the fragment is detached; in that case the text view is
      // cleared instead of calling buildPrivacyPolicyText.
      firstTextView.setText(context != null ? PrivacyManager.buildPrivacyPolicyText(context) : null);
      // LinkMovementMethod is needed for clickable spans in this text to react to taps.
      this.requireBinding().firstTextView.setMovementMethod(LinkMovementMethod.getInstance());
      TextView secondTextView = this.requireBinding().secondTextView;
      SpannableString spannable = new SpannableString("您可通过 【我】-【设置】-【关于示例应用】查看《隐私政策-在线购买服务功能》。");
      Context viewContext = view.getContext();
      // Unlike the other two dialogs, this link target is read from a string resource rather than
      // written as a literal.
      String policyUrl = this.getString(2131821760);
      int color = ContextCompat.getColor(view.getContext(), 2131099926);
      // The sentence literal must stay identical to the one used to build the spannable; the label
      // given to privacyClickSpan is shorter than the title that applySpan targets.
      PrivacyDialogBuilder.applySpan("您可通过 【我】-【设置】-【关于示例应用】查看《隐私政策-在线购买服务功能》。", "《隐私政策-在线购买服务功能》", spannable, PrivacyManager.privacyClickSpan(viewContext, "隐私政策", policyUrl, color));
      secondTextView.setText(spannable);
      secondTextView.setMovementMethod(LinkMovementMethod.getInstance());
   }

   @Override
   @NotNull
   public DialogFunctionPrivacyBinding initBinding(@NotNull View view) {
      return DialogFunctionPrivacyBinding.bind(view);
   }

   @Override
   public int getLayoutId() {
      // Same layout id as the other privacy dialogs; it must match DialogFunctionPrivacyBinding,
      // which initBinding binds.
      return 2131558620;
   }

   @JvmStatic
   @NotNull
   public static final PayPrivacyDialog newInstance() {
      return Companion.create();
   }

   public static final class Companion {
      public Companion() {
      }

      @JvmStatic
      @NotNull
      public final PayPrivacyDialog create() {
         return new PayPrivacyDialog();
      }
   }
}
