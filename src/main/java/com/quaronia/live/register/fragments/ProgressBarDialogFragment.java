/*
 * Shows a dialog with a numbered progress bar that closes itself once progress reaches 100. It has
 * two ways to close: a message with what equal to 1 sent to handler, or setProgress(100), which
 * fills the bar and posts a dismiss 250 ms later through WorkerPool. Both ways skip dismiss when
 * the activity is gone or finishing, and only log an IllegalStateException instead of letting it
 * escape. The value is kept in a volatile progress field capped at 100.
 */
package com.quaronia.live.register.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.helpers.guide.GuideDialogFragment;
import com.quaronia.live.views.NiceProgressBarWithNumber;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.ViewHolder;
import unnamed.WorkerPool;

@EFragment
public class ProgressBarDialogFragment extends GuideDialogFragment {
    @ViewById
    protected NiceProgressBarWithNumber progressBar;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    /**
     * Bound to the looper of the thread that builds the fragment, so a message sent from another
     * thread is handled there. Messages other than 1 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // dismiss can still throw IllegalStateException once the host's state is
                        // saved; that case is only logged.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dismiss();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to come before content is added to the window, so it is called as
            // soon as the dialog exists.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The value comes from the fragment argument; it stays false when no argument was given.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_round_progress, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_round_progress;
    }

    @Override
    public void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialog) {
        // The bar is looked up through the ViewHolder that the base class supplies for the layout
        // from getLayoutId.
        progressBar = holder.findView(R.id.roundProgressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On every resume the window is set to the full screen width and the parent's full
            // height. Any exception here, such as from a missing dialog, is logged and ignored.
            int width = DensityUtils.getScreenWidthPx();
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Volatile so a background thread reading or stepping it sees the latest value.
     */
    volatile int progress;

    /**
     * Throws on negative input. Exactly 100 fills the bar and schedules the close, provided the
     * bar is bound. Above 100 the value is stored as 100 without touching the bar:
     * setProgress(130) sets progress to 100 but neither updates the view nor dismisses. Other
     * values change only the field.
     */
    public final synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // With progressBar still null, a value of 100 only sets the field and nothing closes the
        // dialog.
        if (progress == 100 && progressBar != null) {
            progressBar.setProgress(100);
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dismiss();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }, 250);
        }
        if (progress > 100) {
            progress = 100;
        }
        if (progress <= 100) {
            this.progress = progress;
        }
    }
}
