/*
 * Dialog fragment for a sign-in red packet that the user cannot dismiss by tapping outside or
 * pressing back. Its window background is transparent. Any animator stored in animator is
 * cancelled and cleared when the dialog is dismissed. logShareTapped sends an analytics action for
 * a tapped function.
 */
package com.quaronia.live.fragments;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.CrashReporter;

@EFragment
public class OpenSignRedPacketDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @ViewById
    ImageView redPacketImage;

    ObjectAnimator animator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog; getDialog() is dereferenced without a null
        // check.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false) and the back-key listener, this leaves
        // code calls as the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(animator != null) {
            // Cancelled before super.onDismiss so the animation stops when the dialog closes.
            animator.cancel();
            animator = null;
        }

        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // swallow the back key so the dialog cannot be dismissed with it
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Sends the "sign_red_packet_tapped" action with the function under "function_tapped"; an
     * analytics failure is reported rather than thrown.
     */
    public void logShareTapped(String function) {
        Map<String, String> properties = new HashMap<>();
        try{
            properties.put("function_tapped", function);
            NiceLogAgent.onActionEvent(getContext(), "sign_red_packet_tapped", properties);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }
}
