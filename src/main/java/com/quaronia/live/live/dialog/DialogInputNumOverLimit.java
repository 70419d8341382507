/*
 * Shows a dialog with two integers taken from the fragment arguments, maxNum and overNum, each
 * formatted into its own string resource, plus a close icon that dismisses it. onCreate reads the
 * counts and sets the margins. initViews3 finds the two TextViews and wires the close icon.
 * onViewCreated then calls updateTexts, which needs both the counts and the TextViews in place.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.ViewHolder;

public class DialogInputNumOverLimit extends BaseDialogFragment {
    public int maxNum;
    public int overNum;
    public TextView textMaxNum;
    public TextView textOverNum;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments both counts stay at their default of 0, so the dialog shows 0 in each
        // text.
        if (getArguments() != null) {
            this.maxNum = getArguments().getInt("maxNum");
            this.overNum = getArguments().getInt("overNum");
        }
        setMarginLeft(DensityUtils.dp2px(40.0f));
        setMarginRight(DensityUtils.dp2px(40.0f));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        updateTexts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_num_over_limit;
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment baseDialogFragment) {
        this.textOverNum = (TextView) viewHolder.findView(R.id.text_over_num);
        this.textMaxNum = (TextView) viewHolder.findView(R.id.text_max_num);
        viewHolder.setOnClickListener(R.id.iv_close, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                DialogInputNumOverLimit.this.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Both numbers are passed as Strings through String.valueOf, so each format string must take a
     * string placeholder; for example maxNum 5 is passed as "5". It fails with a
     * NullPointerException if initViews3 has not assigned the TextViews yet.
     */
    public final void updateTexts() {
        this.textMaxNum.setText(String.format(getResources().getString(R.string.you_have_number_of_gifts), String.valueOf(this.maxNum)));
        this.textOverNum.setText(String.format(getResources().getString(R.string.limit_num), String.valueOf(this.overNum)));
    }
}
