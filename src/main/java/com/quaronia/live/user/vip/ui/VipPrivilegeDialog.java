/*
 * Centered dialog that shows one VIP privilege. The factory stores the VipPrivilege under
 * "config_data". onCreate reads it back and sets 40 dp side margins, a centre animation and no
 * outside cancel. onViewCreated wires the close button through the single-click helper and fills
 * the icon, name, brief and rights text.
 */
package com.quaronia.live.user.vip.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogVipPrivilegeBinding;
import com.quaronia.live.user.vip.data.VipPrivilege;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.ViewExtensionsKt;

/**
 * VIP 特权说明对话框
 */
public final class VipPrivilegeDialog extends KtBaseVBDialogFragment<DialogVipPrivilegeBinding> {

    @NotNull
    public static final Factory factory = new Factory();

    @Nullable
    public VipPrivilege privilege;

    public static final class Factory {
        @NotNull
        public final VipPrivilegeDialog newInstance(@NotNull VipPrivilege data) {
            VipPrivilegeDialog dialog = new VipPrivilegeDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("config_data", data);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @NotNull
    @Override
    public DialogVipPrivilegeBinding initBinding(@NotNull View view) {
        return DialogVipPrivilegeBinding.bind(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_privilege;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument leaves privilege null.
        privilege = getArguments() != null ? getArguments().getParcelable("config_data") : null;

        setMarginLeft(DensityUtils.dp2px(40));
        setMarginRight(DensityUtils.dp2px(40));
        setAnimStyle(R.style.CenterDialogAnimation);
        setOutCancel(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mask 1 makes the Kotlin default bridge use the default for the argument passed as 0.
        ViewExtensionsKt.setOnSingleClick$default(requireBinding().tvClose, 0, new Function1<View, Unit>() {
            public final void onClick(@NotNull View it) {
                dismissAllowingStateLoss();
            }

            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        VipPrivilege configData = privilege;

        // Without a privilege the close button still works, but no text or icon is set, so the
        // layout's own contents stay.
        if (configData != null) {
            // briefIcon is parsed as a Uri for the drawee view; the three text views take the
            // name, brief and rights text.
            requireBinding().draweeView.setUri(Uri.parse(configData.briefIcon));
            requireBinding().textView4.setText(configData.name);
            requireBinding().textView2.setText(configData.brief);
            requireBinding().textView3.setText(configData.briefRights);
        }
    }
}
