/*
 * Styles a dialog fragment's own window so subclasses supply only a layout id and a tag.
 * onCreateView drops the title, applies the dim level and centers the window before inflating the
 * layout, and onResume then sets the final width and height. Subclasses may override the dim,
 * outside-touch and height hooks.
 */
package com.quaronia.live.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.Logger;

public abstract class AbsDialogFragment extends DialogFragment {
    protected abstract int getLayoutId();

    @Override @Nullable public View onCreateView(LayoutInflater paramLayoutInflater,
            @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        Window dialogWindow = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));  // 去掉window的背景色
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Only values from 0 to 1 are applied; anything else, such as -1, leaves the theme's
            // dim amount in place.
            if (getDimAmount() >= 0 && getDimAmount() <= 1) {
                lp.dimAmount =
                        getDimAmount();
            }
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        // Inflating with a null parent drops the root's layout_ attributes; the window size is set
        // in onResume instead.
        return paramLayoutInflater.inflate(getLayoutId(), null);
    }

    @Override public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Width always fills the parent, and height uses getHeight only when it is positive.
            // The default MATCH_PARENT is -1, so it falls through to WRAP_CONTENT, while an
            // override returning 600 gives 600 pixels.
            dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                    getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public abstract String getFragmentTag();

    /**
     * Skips the add when already showing, attached, visible or being removed, since adding the
     * same fragment twice throws; other exceptions are logged, not rethrown.
     */
    public void show(FragmentManager fm) {
        try {
            if (isShowing()) {
                return;
            }
            if (!isAdded() && !isVisible() && !isRemoving()) {
                show(fm, getFragmentTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("AbsDialogFragment", "show dialog error");
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
