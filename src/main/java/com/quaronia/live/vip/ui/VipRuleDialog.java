/*
 * Full-screen, non-cancelable dialog that shows a rule title and rule text with a close button.
 * Creator.newInstance puts the text into the arguments bundle under config_data and sets the title
 * field directly. initContent later reads both into the views, using a default title string when
 * the title is null or empty and an empty text when the argument is missing. initContent uses the
 * binding that createBinding stores, so createBinding has to run first.
 */
package com.quaronia.live.vip.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseDialogFragment;
import com.quaronia.live.databinding.DialogVipRuleBinding;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipRuleDialog extends KtBaseDialogFragment {

    @NotNull
    public static final Creator Companion = new Creator(null);


    @NotNull
    public String configData = "";


    @Nullable
    public String content;

    public DialogVipRuleBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSize(-1, -1);
        setWindowAnimations(R.style.LiveFillBackDialog);
        setDialogCancelable(false);
    }

    @Override
    public void initContent() {
        if (this.content == null || TextUtils.isEmpty(this.content)) {
            this.content = getString(R.string.vip_give_cash_rule_title);
        }

        String str;
        Bundle arguments = getArguments();
        if (arguments != null) {
            str = arguments.getString("config_data");
        } else {
            str = null;
        }
        // Missing arguments and a missing key both leave configData as an empty string, so the
        // content view is never given null.
        if (str == null) {
            str = "";
        }
        this.configData = str;

        this.binding.titleView.setText(this.content);
        this.binding.contentView.setText(this.configData);

        // dismissAllowingStateLoss lets the close button work even after the host's state has been
        // saved.
        this.binding.closeView.setOnClickListener(view -> dismissAllowingStateLoss());
    }


    @Override
    @NotNull
    public ViewBinding createBinding(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        DialogVipRuleBinding inflated = DialogVipRuleBinding.inflate(inflater);
        this.binding = inflated;
        return this.binding;
    }

    public static final class Creator {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge: when the bit with value 2 is set in mask, content was omitted
         * and becomes null, so mask 2 calls newInstance(data, null). The last parameter is
         * ignored.
         */
        public static VipRuleDialog newInstanceDefault(VipRuleDialog.Creator receiver, String data, String content, int mask, Object unused) {
            if ((mask & 2) != 0) content = null;
            return receiver.newInstance(data, content);
        }

        @NotNull
        @JvmOverloads
        public final VipRuleDialog newInstance(@NotNull String configData, @Nullable String content) {
            // The title travels as a field rather than in the bundle, so only configData is stored
            // in the arguments.
            VipRuleDialog dialog = new VipRuleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("config_data", configData);
            dialog.content = content;
            dialog.setArguments(bundle);
            return dialog;
        }
    }

}
