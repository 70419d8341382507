/*
 * Base for guide dialogs that act as a GuideView with default answers: key events are not handled,
 * nothing is intercepted and destroy does nothing. When the hosting activity is a BaseActivity,
 * the fragment registers itself there as its dialog is created and unregisters on dismissal. The
 * registration therefore spans the dialog's life, and any other host leaves both steps out.
 */
package com.quaronia.live.helpers.guide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.GuideView;

public abstract class GuideDialogFragment extends BaseDialogFragment implements GuideView {
    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }
    @Override
    public void destroy() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).registerGuideView(this);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // If the fragment is already detached, getActivity() is null and the instanceof check
        // skips unregistering.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).unregisterGuideView(this);
        }
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }
}
