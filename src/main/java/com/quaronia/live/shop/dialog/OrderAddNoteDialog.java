/*
 * Lets the user edit the note on one order and saves it through the shop API. newInstance packs
 * the order number and any existing note into the arguments, onCreate reads them back, and
 * onViewCreated fills the input and wires the cancel and confirm buttons. A text watcher enables
 * confirm only while validateNote finds non-blank text. Confirming sends the trimmed text; on
 * success the dialog closes, shows a toast and reports the order number and saved text to the
 * listener.
 */
package com.quaronia.live.shop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogRemarksBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.SimpleTextWatcher;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class OrderAddNoteDialog extends KtBaseVBDialogFragment<DialogRemarksBinding> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    public NoteCallback listener;

    /**
     * Stays "" if the dialog is built without arguments; onCreate replaces it with the "order_no"
     * argument.
     */
    @NotNull
    public String orderNo = "";

    /**
     * Existing note used only to prefill the input; it may be null.
     */
    @Nullable
    public String note;

    /**
     * Called only after the server has accepted the update, with the same trimmed text that was
     * sent.
     */
    public interface NoteCallback {
        void onNoteSaved(@NotNull String orderNo, @NotNull String note);
    }

    // First: whether the input holds non-blank text; second: the trimmed text.
    public final Pair<Boolean, String> validateNote() {
        // A null Editable counts as no input.
        if (getBinding().inputText.getText() == null) {
            return new Pair<>(Boolean.FALSE, "");
        }
        String obj = getBinding().inputText.getText().toString();
        boolean z = true;
        if (obj.length() == 0) {
            return new Pair<>(Boolean.FALSE, "");
        }
        // Blank input such as "   " trims to empty and is rejected; "  hi " is accepted as "hi".
        String obj2 = StringsKt.trim(obj).toString();
        if (obj2.length() != 0) {
            z = false;
        }
        if (z) {
            return new Pair<>(Boolean.FALSE, "");
        }
        return new Pair<>(Boolean.TRUE, obj2);
    }

    /**
     * Does nothing when validation fails. The text checked here is the text that is sent.
     */
    public final void submitNote() {
        Pair<Boolean, String> validateNote = validateNote();
        if (!validateNote.getFirst().booleanValue()) {
            return;
        }
        String d = validateNote.getSecond();
        ShopApi2.getInstance().updateOrderNote(this.orderNo, d).compose(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException apiException) {
                ErrorHandler2.handle(apiException);
            }

            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                NoteCallback noteCallback;
                // Dismisses and shows the toast before notifying the listener, so the callback
                // runs after the dialog has been asked to close.
                OrderAddNoteDialog.this.dismissAllowingStateLoss();
                Toaster.show(R.string.orderNote_success);
                noteCallback = OrderAddNoteDialog.this.listener;
                if (noteCallback != null) {
                    noteCallback.onNoteSaved(OrderAddNoteDialog.this.orderNo, d);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remarks;
    }

    @Override
    @NotNull
    public DialogRemarksBinding initBinding(@NotNull View view) {
        return DialogRemarksBinding.bind(view);
    }

    public final void setListener(@Nullable NoteCallback noteCallback) {
        this.listener = noteCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Keeps a 40 dp gap on both sides of the dialog, converted to pixels.
        setMarginLeft(DensityUtils.dp2px(40));
        setMarginRight(DensityUtils.dp2px(40));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys match those written in newInstance; a missing order number becomes "".
            String string = arguments.getString("order_no", "");
            this.orderNo = string;
            this.note = arguments.getString("note");
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The watcher is added only after this, so the prefilled text does not run it.
        getBinding().inputText.setText(this.note);
        TextView textView = getBinding().firstText;
        final class CancelClick extends Lambda implements Function1 {
            CancelClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                OrderAddNoteDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // Default-argument call: mask 1 leaves the second parameter at its default.
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new CancelClick(), 1, null);
        TextView textView2 = getBinding().secondText;
        final class OkClick extends Lambda implements Function1 {
            OkClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                OrderAddNoteDialog.this.submitNote();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(textView2, 0, new OkClick(), 1, null);
        // Revalidates on every change; the color update needs a Context and is skipped when the
        // dialog has none.
        getBinding().inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
                boolean booleanValue = OrderAddNoteDialog.this.validateNote().getFirst().booleanValue();
                OrderAddNoteDialog.this.getBinding().secondText.setEnabled(booleanValue);
                Context context = OrderAddNoteDialog.this.getContext();
                if (context != null) {
                    OrderAddNoteDialog.this.getBinding().secondText.setTextColor(ContextCompat.getColor(context, booleanValue ? R.color.common_title_color : R.color.common_disable_text_color));
                }
            }
        });
        // Confirm starts disabled even when the prefilled note is non-blank; only an edit in the
        // input can enable it.
        getBinding().secondText.setEnabled(false);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final OrderAddNoteDialog newInstance(@NotNull String str, @Nullable String str2) {
            Bundle bundle = new Bundle();
            bundle.putString("order_no", str);
            bundle.putString("note", str2);
            OrderAddNoteDialog orderAddNoteDialog = new OrderAddNoteDialog();
            orderAddNoteDialog.setArguments(bundle);
            return orderAddNoteDialog;
        }
    }
}
