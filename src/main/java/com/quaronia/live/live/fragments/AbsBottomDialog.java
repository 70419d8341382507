/*
 * Base for dialog fragments that appear as a full-width sheet at the bottom of the screen on a
 * transparent window background. onCreate applies the BottomDialog style, onCreateView sets up the
 * window, and onStart sizes and places it using the overridable hooks getCancelOutside,
 * getDimAmount and getHeight. Subclasses change this behavior by overriding those hooks and
 * getFragmentTag, which show(FragmentManager) uses as the tag.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaronia.live.R;

public abstract class AbsBottomDialog extends DialogFragment {
    private static final String TAG;

    static {
        TAG = "AbsBottomDialog";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.BottomDialog);
    }

    @Override // android.support.v4.app.DialogFragment
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // requestFeature must be called before the dialog's content is set, so it runs here in
        // onCreateView and not in onStart.
        getDialog().getWindow().requestFeature(1);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override // android.support.v4.app.DialogFragment
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A value outside 0 to 1 leaves the window's own dim amount in place; the default 0.2
        // passes the check and is applied.
        if (getDimAmount() >= 0.0f && getDimAmount() <= 1.0f) {
            attributes.dimAmount = getDimAmount();
        }
        // The bottom gravity pins the dialog to the screen bottom.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // getHeight returns -1 by default, and any non-positive value falls back to wrap content;
        // a value of 600 gives a height of 600 pixels.
        if (getHeight() > 0) {
            attributes.height = getHeight();
        } else {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * show(FragmentManager) passes this tag, so every subclass that doesn't override this method
     * is added under the same tag.
     */
    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public boolean getCancelOutside() {
        return true;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public int getHeight() {
        return -1;
    }
}
