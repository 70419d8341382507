/*
 * Dialog that shows the figures of a WithdrawResult with confirm and cancel buttons. initViews
 * fills the text views and wires both buttons, and each button calls its listener, if one is set,
 * before dismissing the dialog. onCreateDialog removes the title, makes the window background
 * transparent and stops a touch outside from closing it. onResume sets the width on each resume.
 */
package com.quaronia.live.coin.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quaronia.live.R;
import com.quaronia.live.coin.data.WithdrawResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EFragment(R.layout.live_layout_over_withdraw_dialog)
public class OverWithdrawDialog extends DialogFragment {

    @ViewById
    public TextView amountView;

    @ViewById
    public TextView nameView;

    @ViewById
    public TextView titleView;

    @ViewById
    public TextView accountView;

    @ViewById
    public TextView timeView;

    @ViewById
    public TextView remarkView;

    @ViewById
    public Button confirmButton;

    @ViewById
    public Button cancelButton;

    /**
     * Arrives as a Parcelable argument. initViews reads it without a null check, so a missing
     * argument makes setup fail inside its try.
     */
    @FragmentArg
    public WithdrawResult withdrawResult;

    /**
     * Set through setConfirmListener. cancelListener has no setter here and must be assigned
     * directly, and either may stay null.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    /**
     * Only the amount goes through a format string, R.string.total_income. The other fields are
     * set as they are. An exception anywhere stops the remaining setup, including the button
     * wiring, and is printed.
     */
    @AfterViews
    public void initViews() {
        try {
            amountView.setText(String.format(getString(R.string.total_income),
                    withdrawResult.withdrawSum));
            nameView.setText(withdrawResult.desc);
            titleView.setText(withdrawResult.withdrawNum);
            accountView.setText(withdrawResult.withdrawExcessNum);
            timeView.setText(withdrawResult.poundageNum);
            remarkView.setText(withdrawResult.payedNum);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss. An exception from either is printed, and
                    // if the listener throws, dismiss is skipped.
                    try {
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike confirm, the cancel listener runs outside the try, so its exceptions
                    // propagate and only dismiss is guarded.
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog's content is set, so it is done here as the
        // dialog is created. ColorDrawable(0) is fully transparent, which lets the layout's own
        // background show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen width minus an 80dp margin
        int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(80.0f);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
