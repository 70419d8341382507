/*
 * Shows a dialog with a title, a body text and one dismiss control. The factory stores both
 * strings in the fragment arguments, so the system can restore them when it recreates the dialog.
 * onCreate reads them back and sets layout options before any view exists. onViewCreated then puts
 * the text into the views and wires the dismiss tap.
 */
package com.quaronia.live.user.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogVipRuleBinding;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class RulePromptDialog extends KtBaseVBDialogFragment<DialogVipRuleBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public String content = "";
    @Nullable
    public String title;

    public static final class Companion {
        public Companion() {
        }

        @JvmOverloads
        @NotNull
        public final RulePromptDialog newInstance(@NotNull String content, @Nullable String title) {
            Bundle bundle = new Bundle();
            bundle.putString("args_key_data", content);
            bundle.putString("args_key_title", title);
            RulePromptDialog ruleDialog = new RulePromptDialog();
            ruleDialog.setArguments(bundle);
            return ruleDialog;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_rule;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are null only when the dialog was built without the factory. In that case
        // content stays "" and title stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("args_key_data");
            if (string == null) {
                // Keeps content non-null to match its @NotNull declaration, even when the key is
                // absent or holds null.
                string = "";
            }
            this.content = string;
            this.title = arguments.getString("args_key_title");
        }
        // DensityUtils.toPx converts 40 dp to pixels, so the side margins stay the same physical
        // size on any screen density.
        setMarginLeft(DensityUtils.toPx(40));
        setMarginRight(DensityUtils.toPx(40));
        setAnimStyle(2131886882);
        // With this false, a tap outside the dialog does not close it, so the dismiss control on
        // firstText is the only way out shown here.
        setOutCancel(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().thirdText.setText(this.title);
        getBinding().secondText.setText(this.content);
        TextView textView = getBinding().firstText;
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, it -> {
            // dismissAllowingStateLoss does not throw if the tap arrives after the host's state
            // was saved; plain dismiss would.
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    @NotNull
    public DialogVipRuleBinding initBinding(@NotNull View view) {
        return DialogVipRuleBinding.bind(view);
    }
}
