/*
 * Collects an email address, confirms it in a dialog, and then takes one of two paths chosen by
 * the isBindPhone extra. When it is false, the address goes straight to UserRepository.verifyEmail
 * without a code. When it is true, the address goes to PrivacyVerifyCodeActivity, which asks for
 * an SMS code first. The extras written by EmailIntentFactory are read back in onCreate. Control
 * runs from the submit button to confirmEmail, then the dialog's OK button, then submitEmail. On
 * both paths this screen finishes with RESULT_OK on success; on the code path that result is
 * relayed through onActivityResult.
 */
package com.quaronia.live.privacy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityPrivacyEmailBinding;
import com.quaronia.live.privacy.bean.PolicyCollectList;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.ErrorHandler2;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PrivacyEmailActivity extends KtBaseVBActivity<ActivityPrivacyEmailBinding> {
    /**
     * Callers build the launch Intent through this shared factory instead of filling in the extras
     * by hand.
     */
    @NotNull
    public static final EmailIntentFactory Companion = new EmailIntentFactory(null);
    /**
     * Set from the intent extra in onCreate, defaulting to false; submitEmail reads it to choose
     * between direct submission and the code step.
     */
    public boolean isBindPhone;
    /**
     * Stays empty when the extra is absent; it is only forwarded to the verify-code screen.
     */
    @NotNull
    public String mobile = "";

    public static final class EmailIntentFactory {
        public EmailIntentFactory() {
        }
        public EmailIntentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The three keys written here must match the ones onCreate reads, or the new screen falls
         * back to its defaults.
         */
        @NotNull
        public final Intent createIntent(@NotNull FragmentActivity activity, @NotNull PolicyCollectList.EmailPage emailPage, boolean isBindPhone, @NotNull String mobile) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(emailPage, "emailPage");
            Intrinsics.checkNotNullParameter(mobile, "mobile");
            Intent intent = new Intent(activity, PrivacyEmailActivity.class);
            intent.putExtra("intent_key_email_page", emailPage);
            intent.putExtra("intent_key_is_bind_phone", isBindPhone);
            intent.putExtra("intent_key_mobile", mobile);
            return intent;
        }
    }

    /**
     * Rejects null, empty or whitespace-only input with a toast; otherwise it trims the address
     * and asks for confirmation. Nothing is submitted until the dialog's OK button is pressed.
     */
    public final void confirmEmail() {
        String str;
        boolean isEmpty;
        boolean isBlank;
        // Holder so the dialog listener can read the trimmed address
        final Ref.ObjectRef<String> emailRef = new Ref.ObjectRef<>();
        Editable text = getBinding().emailEdit.getText();
        if (text != null) {
            str = text.toString();
        } else {
            str = null;
        }
        emailRef.element = str;
        String email = emailRef.element;
        // A null Editable and a zero-length string are both treated as empty.
        if (email == null || email.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            // Whitespace-only input such as "   " trims to length 0, so it counts as blank and
            // falls through to the toast below.
            if (StringsKt.trim(email).toString().length() == 0) {
                isBlank = true;
            } else {
                isBlank = false;
            }
            if (!isBlank) {
                emailRef.element = StringsKt.trim(email).toString();
                // The dialog names the address the file will be sent to and warns that it involves
                // private data and cannot be changed after submitting; cancel returns to editing
                // and OK confirms sending.
                NiceAlertDialog.Builder builder = new NiceAlertDialog.Builder().setTitle("\u786e\u8ba4\u90ae\u7bb1\u5730\u5740").setMessage("\u6587\u4ef6\u5c06\u53d1\u9001\u81f3\uff1a" + emailRef.element + " \uff0c\u6d89\u53ca\u5230\u4e2a\u4eba\u9690\u79c1\u4fe1\u606f\uff0c\u8bf7\u786e\u8ba4\u90ae\u7bb1\u662f\u5426\u6b63\u786e\uff0c\u63d0\u4ea4\u540e\u4e0d\u53ef\u66f4\u6539").setGravity(Gravity.START).setCancelText("\u8fd4\u56de\u7f16\u8f91").setOkText("\u786e\u8ba4\u53d1\u9001").setOkClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(@NotNull View v) {
                        Intrinsics.checkNotNullParameter(v, "v");
                        PrivacyEmailActivity.this.submitEmail(emailRef.element);
                    }
                });
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                builder.show(supportFragmentManager, "UnSupportDialog");
                // Returning here keeps the empty-input toast from showing after a valid address.
                return;
            }
        }
        // Reached for null, empty or blank input; the toast asks the user to enter an email.
        Toaster.show("\u8bf7\u8f93\u5165\u90ae\u7bb1");
    }

    /**
     * Takes the trimmed address from the confirmation dialog and picks the path from isBindPhone.
     */
    public final void submitEmail(String email) {
        if (this.isBindPhone) {
            // Request code 1111 must match the check in onActivityResult, or the verify screen's
            // success is never relayed.
            startActivityForResult(PrivacyVerifyCodeActivity.Companion.createIntent(this, email, this.mobile), 1111);
        } else {
            // A null second argument sends the address with no verification code.
            UserRepository.getInstance().verifyEmail(email, null).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Only recoverable errors are passed to ErrorHandler2; other failures show
                    // nothing here and leave the screen open.
                    if (e.isRecoverable()) {
                        ErrorHandler2.handle(e);
                    }
                }

                @Override
                public void onSuccess(@Nullable EmptyData data) {
                    Toaster.show("\u7533\u8bf7\u53d1\u9001\u6210\u529f");
                    // RESULT_OK tells the launching screen that the request went through.
                    PrivacyEmailActivity.this.setResult(Activity.RESULT_OK);
                    PrivacyEmailActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verify step closes this screen as well; back or cancel there returns
        // the user here to edit the address.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page data may be missing, in which case the hint keeps its layout text.
        PolicyCollectList.EmailPage emailPage = (PolicyCollectList.EmailPage) getIntent().getParcelableExtra("intent_key_email_page");
        String stringExtra = getIntent().getStringExtra("intent_key_mobile");
        if (stringExtra != null) {
            this.mobile = stringExtra;
        }
        this.isBindPhone = getIntent().getBooleanExtra("intent_key_is_bind_phone", false);
        LinearLayout linearLayout = getBinding().titleBarBinding.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "titlebarReturn");
        // The title-bar return button acts like the system back button.
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new Function1() {
            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyEmailActivity.this.onBackPressed();
            }
        }, 1, null);
        if (emailPage != null) {
            getBinding().hintText.setText(emailPage.content);
        }
        TextView textView = getBinding().submitText;
        Intrinsics.checkNotNullExpressionValue(textView, "tvNext");
        // The submit button only opens the confirmation flow; it never sends directly.
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new Function1() {
            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyEmailActivity.this.confirmEmail();
            }
        }, 1, null);
        EditText editText = getBinding().emailEdit;
        final PrivacyEmailActivity privacyEmailActivity = this;
        // Posting the call to the view's queue delays showing the keyboard until after onCreate
        // returns.
        editText.post(new Runnable() {
            @Override
            public final void run() {
                PrivacyEmailActivity.onCreate$lambda$1(privacyEmailActivity);
            }
        });
    }

    /**
     * Target of the posted Runnable; it opens the soft keyboard for this activity.
     */
    public static final void onCreate$lambda$1(PrivacyEmailActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        KeyboardUtils.showSoftInput(this$0);
    }

    @Override
    @NotNull
    public ActivityPrivacyEmailBinding getViewBinding() {
        ActivityPrivacyEmailBinding inflate = ActivityPrivacyEmailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
