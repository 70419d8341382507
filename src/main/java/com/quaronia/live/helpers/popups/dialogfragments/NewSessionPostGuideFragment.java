/*
 * A full-width guide dialog with a camera button and a close button. Tapping the camera sends a
 * logged-out user to login and shows a toast while FirstFrameProcessor.available is false.
 * Otherwise it routes to the main URI with a bottom-in animation. Both buttons then dismiss if the
 * activity is still alive. The preference key_new_session_post_guide is set to "no" on each tap
 * and again in onDismiss, so any way of closing stores it.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.helpers.guide.GuideDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.LoginChecker;
import unnamed.Router;
import unnamed.FirstFrameProcessor;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.PreferenceUtils;
import unnamed.ViewHolder;

@EFragment
public class NewSessionPostGuideFragment extends GuideDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle save) {
        Dialog dialog = super.onCreateDialog(save);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // canceledOnTouchOutside comes from the isCanceledOnTouchOutside argument and is false
        // when that argument is absent.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_post_guide, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_post_guide;
    }

    /**
     * Binds the views of the inflated layout, as the generated subclass does before setupViews.
     */
    @Override
    public void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialog) {
        cameraButton = holder.findView(R.id.imgbtn_camera);
        closeButton = holder.findView(R.id.guide_close);
    }

    @FragmentArg
    protected boolean canceledOnTouchOutside;
    @ViewById
    protected ImageButton cameraButton;
    @ViewById
    protected ImageView closeButton;

    @AfterViews
    protected final void setupViews() {
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Mark the guide as seen
                    PreferenceUtils.putString("key_new_session_post_guide", "no");
                    // The preference write above happens before this branch, so it is stored even
                    // when the user is sent to login.
                    if (!LoginChecker.isLoggedIn()) {
                        LoginChecker.login(getActivity());
                    } else {
                        // While FirstFrameProcessor.available is false, a toast is shown instead of
                        // opening the router. The guide is still dismissed below.
                        if (!FirstFrameProcessor.available) {
                            ToastUtils2.makeText(getActivity(), R.string.is_composing_can_not_publish, Toast.LENGTH_SHORT).show();
                        } else {
                            Router.routeUri(Router.buildMainUri(), new ContextCallback(getActivity()));
                            getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
                        }
                    }
                    // Only reached if nothing above threw; an exception from login or routing goes
                    // to the outer catch and leaves the dialog open.
                    try {
                        // A detached fragment or a finishing activity skips dismiss. dismiss
                        // raises IllegalStateException after the host has saved its state; that
                        // exception is caught here instead of crashing.
                        if (null != getActivity() && !getActivity().isFinishing()) {
                            dismiss();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before dismissing so the key is stored even when dismiss is skipped or
                // throws.
                PreferenceUtils.putString("key_new_session_post_guide", "no");
                try {
                    if (null != getActivity() && !getActivity().isFinishing()) {
                        dismiss();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also covers back presses and outside taps, which close the dialog without either click
        // handler running.
        PreferenceUtils.putString("key_new_session_post_guide", "no");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Done in onResume, after the dialog was shown in onStart, so the width set here
            // replaces the window's default size. For example, a screen width of 1080 gives a
            // 1080-wide window whose height fits its content.
            int width = DensityUtils.screenWidth();
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
