// Stand-in for XToast's BaseDraggable (com.hjq.xtoast.draggable), see ../XToast.java.
// Touches on the window's content are handed to onTouch; updateLocation moves the window.
package com.hjq.xtoast.draggable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hjq.xtoast.XToast;

public abstract class BaseDraggable implements View.OnTouchListener {

    private XToast<?> toast;

    @SuppressLint("ClickableViewAccessibility")
    public void start(XToast<?> toast) {
        this.toast = toast;
        toast.getDecorView().setOnTouchListener(this);
    }

    public XToast<?> getXToast() {
        return toast;
    }

    public View getRootView() {
        return toast.getDecorView();
    }

    public WindowManager getWindowManager() {
        return toast.getWindowManager();
    }

    public WindowManager.LayoutParams getWindowParams() {
        return toast.getWindowParams();
    }

    /** Places the window's top-left corner at the given screen position. */
    public void updateLocation(float x, float y) {
        WindowManager.LayoutParams params = getWindowParams();
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        params.x = (int) x;
        params.y = (int) y;
        toast.update();
    }

    /** True once the finger moved further than a touch slop. */
    protected boolean isTouchMove(float downX, float upX, float downY, float upY) {
        float slop = android.view.ViewConfiguration.get(getRootView().getContext()).getScaledTouchSlop();
        return Math.abs(downX - upX) >= slop || Math.abs(downY - upY) >= slop;
    }

    @Override
    public abstract boolean onTouch(View v, MotionEvent event);
}
