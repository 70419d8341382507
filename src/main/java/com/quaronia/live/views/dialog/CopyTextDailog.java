/*
 * A dialog fragment that shows a layout with a copy button. The text to copy comes from the "text"
 * argument and is read once in onCreate. Pressing the button puts that text on the clipboard and
 * closes the dialog.
 */
package com.quaronia.live.views.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.OnViewClickListener;
import unnamed.ClipboardUtil;
import unnamed.DensityUtils;
import unnamed.ViewHolder;

public class CopyTextDailog extends BaseDialogFragment {

    public String text;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString("text");
        }

        // Sets left and right margins of 20dp each, converted to pixels. The setters are chained
        // on the object that setMarginLeft returns.
        setMarginLeft(DensityUtils.dp2px(20.0F)).setMarginRight(DensityUtils.dp2px(20.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_copy_text;
    }

    @Override
    public void initViews3(@NonNull ViewHolder holder, final @NonNull BaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.copy, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                ClipboardUtil.copy(text);
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
    }
}
