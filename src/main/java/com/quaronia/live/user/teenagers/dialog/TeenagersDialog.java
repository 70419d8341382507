/*
 * A bottom dialog about teenager mode that shows a title taken from a TeenagerConfigData.
 * newInstance stores the config in the arguments under "data", and onCreate reads it back into
 * config. onViewCreated then wires two buttons and fills the title, which needs both the binding
 * and the config. One button opens TeenagerModeActivity and closes the dialog. The other only
 * closes it.
 */
package com.quaronia.live.user.teenagers.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.data.enumerable.TeenagerConfigData;
import com.quaronia.live.databinding.DialogTeenagersBinding;
import com.quaronia.live.user.teenagers.activity.TeenagerModeActivity;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;

public final class TeenagersDialog extends KtBaseVBDialogFragment<DialogTeenagersBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    public TeenagerConfigData config;

    /**
     * Sets the title only when both config and its youngTitle are present; otherwise the layout's
     * own text stays. It uses the binding, so it must run after the view exists.
     */
    public final void showYoungTitle() {
        StringWithLan youngTitle;
        TeenagerConfigData teenagerConfigData = this.config;
        if (teenagerConfigData != null
                && (youngTitle = teenagerConfigData.youngTitle) != null) {
            getBinding().textView3.setText(youngTitle.getStr());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The dialog is shown at the bottom and closes on a touch outside it.
        setAnimStyle(2131886883)
                .setShowBottom(true)
                .setOutCancel(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one written in Companion.newInstance; without arguments,
            // config stays null and no title is set.
            this.config = (TeenagerConfigData) arguments.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // This local class turns a click into the one-argument function the click extension
        // expects. invoke casts its argument to View and returns Unit.
        final class GotoTeenagersClick extends Lambda implements Function1 {
            public final void onClick(@NotNull View it) {
                startActivity(new Intent(getContext(), TeenagerModeActivity.class));
                // dismissAllowingStateLoss does not fail if the host has already saved its state,
                // for example right after the new activity starts.
                dismissAllowingStateLoss();
            }

            public GotoTeenagersClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        TextView textView = getBinding().textView1;
        // The 0 and the mask 1 let setOnSingleClick use its own default for its first optional
        // parameter.
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new GotoTeenagersClick(), 1, null);

        final class IKnowClick extends Lambda implements Function1 {
            public IKnowClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        TextView textView2 = getBinding().textView2;
        ViewExtensionsKt.setOnSingleClick$default(textView2, 0, new IKnowClick(), 1, null);
        // This call comes last, after the binding exists and onCreate has filled config.
        showYoungTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_teenagers;
    }

    @Override
    @NotNull
    public DialogTeenagersBinding initBinding(@NotNull View view) {
        return DialogTeenagersBinding.bind(view);
    }

    @NotNull
    @JvmStatic
    public static TeenagersDialog newInstance(@NotNull TeenagerConfigData data) {
        return Companion.newInstance(data);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        @JvmStatic
        public final TeenagersDialog newInstance(@NotNull TeenagerConfigData data) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            TeenagersDialog teenagersDialog = new TeenagersDialog();
            teenagersDialog.setArguments(bundle);
            return teenagersDialog;
        }
    }
}
