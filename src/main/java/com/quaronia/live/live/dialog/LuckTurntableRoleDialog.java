/*
 * Shows a bottom sheet whose text view is filled from a RotaryStatement loaded through
 * LiveRepository, plus a close icon that dismisses the sheet. The useAlternate flag is set through
 * newInstance and stored in the arguments, and it picks which of two repository calls supplies the
 * statement. The request is composed with RxTransformers.ioMain and tied to this fragment through
 * RxTransformers.lifecycle, and only the success callback is overridden.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLuckTurntableRoleBinding;
import com.quaronia.live.live.data.RotaryStatement;
import com.quaronia.live.live.data.providable.LiveRepository;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import unnamed.RxTransformers;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import com.quaronia.common.http.model.HttpResult;

public final class LuckTurntableRoleDialog extends KtBaseVBDialogFragment<DialogLuckTurntableRoleBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Restored from the arguments in onCreate, so a fragment the system recreates keeps the
     * choice, which the field write in newInstance alone would lose.
     */
    public boolean useAlternate;
    private static final String ARG_USE_ALTERNATE = "useAlternate";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // Without the key, the field keeps its current value, which is false for a new instance.
        if (args != null && args.containsKey(ARG_USE_ALTERNATE)) {
            useAlternate = args.getBoolean(ARG_USE_ALTERNATE);
        }
        setAnimStyle(2131886883).setShowBottom(true).setSize(-1, DensityUtils.dp(300)).setDimAmount(0.3f).setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        Observable<HttpResult<RotaryStatement>> observable3;
        // Both calls give the same result type, so the rest of the method does not depend on which
        // one is chosen.
        if (useAlternate) {
            observable3 = LiveRepository.getInstance().getRotaryStatementNext();
        } else {
            observable3 = LiveRepository.getInstance().getRotaryStatement();
        }

        final class RotaryStatementCallback extends ApiCallback<RotaryStatement> {
            @Override
            public void onSuccess(@NotNull RotaryStatement data) {
                // Only a non-null new text is applied, by passing tvContent to its own setText.
                if (data.getNewText() != null) {
                    data.getNewText().setText(getBinding().tvContent);
                }
            }
        }

        // The result is delivered to RotaryStatementCallback, and the subscription is bound to
        // this fragment's lifecycle.
        observable3.compose(RxTransformers.ioMain()).as(RxTransformers.lifecycle(this)).subscribe(new RotaryStatementCallback());

        ImageView ivClose = getBinding().ivClose;

        // Wraps the close action as a one-argument Kotlin function; invoke casts its argument to
        // View and returns Unit.
        final class DismissClickAction extends Lambda implements Function1 {
            public DismissClickAction() {
                super(1);
            }

            public final void dismissDialog(@NotNull View it) {
                // dismissAllowingStateLoss avoids the exception that dismiss throws once the
                // fragment state has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object o) {
                dismissDialog((View) o);
                return Unit.INSTANCE;
            }
        }

        ViewExtensionsKt.setOnSingleClick$default(ivClose, 0, new DismissClickAction(), 1, null);
    }

    @NotNull
    public static LuckTurntableRoleDialog newInstance(boolean useAlternate) {
        return Companion.newInstance(useAlternate);
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final LuckTurntableRoleDialog newInstance(boolean useAlternate) {
            // Writes the flag both to the field and to the arguments bundle, reusing any bundle
            // already present, so onCreate reads the same value back.
            LuckTurntableRoleDialog luckTurntableRoleDialog = new LuckTurntableRoleDialog();
            luckTurntableRoleDialog.useAlternate = useAlternate;
            Bundle args = luckTurntableRoleDialog.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putBoolean(ARG_USE_ALTERNATE, useAlternate);
            luckTurntableRoleDialog.setArguments(args);
            return luckTurntableRoleDialog;
        }
    }

    @Override
    @NotNull
    public DialogLuckTurntableRoleBinding initBinding(@NotNull View view) {
        return DialogLuckTurntableRoleBinding.bind(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_turntable_role;
    }
}
