/*
 * Shows a single-button dialog whose button text is the message; tapping the button runs the
 * optional click listener and then dismisses the dialog. The message can be set before or after
 * the views exist, because initViews3 reapplies the stored value.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class ChatMessagePopupFragment extends BaseDialogFragment {

    public View.OnClickListener clickListener;
    public Button button;
    public String message;

    public static ChatMessagePopupFragment newInstance() {
        return new ChatMessagePopupFragment();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
        // Before initViews3 runs the button is null, so only the field is stored; an empty or null
        // message leaves the layout's own button text in place.
        if (this.button != null && !TextUtils.isEmpty(message)) {
            this.button.setText(this.message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_msg_popup;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a 40dp margin on each side of the dialog.
        setMarginLeft(DensityUtils.dp2px(40.0F));
        setMarginRight(DensityUtils.dp2px(40.0F));
    }

    @Override
    public void initViews3(@NonNull ViewHolder dialogBuilder, @NonNull BaseDialogFragment dialogFragment) {
        this.button = (Button) dialogBuilder.findView(R.id.button);
        setMessage(this.message);
        dialogBuilder.setOnClickListener(R.id.button, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                // Dismisses even when no listener is set; allowing state loss lets the dismiss run
                // after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }
}
