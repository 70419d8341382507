/*
 * Configures a dialog fragment through chained setters called before it is shown: each stores one
 * value and returns this, and onStart copies them into the window's layout attributes once the
 * dialog window exists. onCreate fixes a no-title style and reads the subclass layout id.
 * onCreateView inflates that layout and passes a ViewHolder over the new view to convertView for
 * binding, and show guards against adding the fragment twice.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaronia.live.R;

import unnamed.DensityUtils;
import unnamed.ViewHolder;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set from setUpLayoutId in onCreate, so it is ready before onCreateView inflates it.
     */
    protected
    @LayoutRes
    int layoutId;
    private float dimAmount = 0.5f;
    /**
     * x, y, width and height are pixels; a width or height of 0 selects the default computed in
     * onStart.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private int marginLeft = 0;
    private int marginRight = 0;
    private boolean showBottom;
    private int animStyle = 0;
    private boolean outCancel = true;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragmentStyle);
        layoutId = setUpLayoutId();
    }

    @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount =
                    dimAmount;
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
            }

            // The default width is the screen width less both margins, e.g. 1080 - 40 - 40 = 1000;
            // the margins play no part when an explicit width is set.
            if (width == 0) {
                lp.width = DensityUtils.getScreenWidth() - marginLeft - marginRight;
            } else {
                lp.width = width;
            }

            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = height;
            }
            // With showBottom the window manager measures y from the bottom edge, so a positive y
            // lifts the dialog up.
            lp.x = x;
            lp.y = y;
            // 0 keeps the style's default window animations.
            if (animStyle != 0) {
                dialogWindow.setWindowAnimations(animStyle);
            }
            dialogWindow.setAttributes(lp);
        }
        // Applied on every start; false stops both back presses and outside touches from closing
        // the dialog.
        setCancelable(outCancel);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

    public abstract int setUpLayoutId();

    /**
     * The 0 to 1 range is only an annotation; the value reaches lp.dimAmount unchecked.
     */
    public BaseDialogFragment setDimAmout(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Passing 0 for either dimension keeps the default for that dimension.
     */
    public BaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialogFragment setmMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public BaseDialogFragment setmMarginRight(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public BaseDialogFragment setX(int x) {
        this.x = x;
        return this;
    }

    public BaseDialogFragment setY(int y) {
        this.y = y;
        return this;
    }

    public BaseDialogFragment setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Nothing happens if this fragment is already attached, visible or being removed.
        if (isAdded() || isVisible() || isRemoving()) return;
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Queues a removal of this fragment before show commits its own add, so the removal
            // runs first; any exception is printed and the dialog is then not shown.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
