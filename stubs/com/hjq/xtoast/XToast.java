// Stand-in for XToast (com.hjq.xtoast), a floating-window library that no registry here serves.
// Written from this app's call sites: a window over the activity built from a layout, with size,
// gravity, offsets, animation, a click listener on its content and an optional draggable.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.xtoast.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private BaseDraggable draggable;
    private boolean showing;

    /**
     * Nothing ties the window to the activity's lifecycle here, so it stays until cancel is
     * called, where the library cancels it when its activity is destroyed.
     */
    public XToast(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        this.decorView = new FrameLayout(activity);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
    }

    public Activity getActivity() {
        return activity;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    public View getDecorView() {
        return decorView;
    }

    public View getContentView() {
        return decorView.getChildCount() > 0 ? decorView.getChildAt(0) : null;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(activity).inflate(layoutId, decorView, false));
    }

    public X setContentView(View view) {
        decorView.removeAllViews();
        decorView.addView(view);
        return (X) this;
    }

    public X setAnimStyle(int styleId) {
        params.windowAnimations = styleId;
        return update();
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return update();
    }

    public X setWidth(int width) {
        params.width = width;
        return update();
    }

    public X setHeight(int height) {
        params.height = height;
        return update();
    }

    public X setXOffset(int px) {
        params.x = px;
        return update();
    }

    public X setYOffset(int px) {
        params.y = px;
        return update();
    }

    public X setOnClickListener(OnClickListener<? extends View> listener) {
        final OnClickListener<View> l = (OnClickListener<View>) listener;
        decorView.setOnClickListener(v -> l.onClick(XToast.this, v));
        return (X) this;
    }

    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        if (showing && draggable != null) {
            draggable.start(this);
        }
        return (X) this;
    }

    public boolean isShowing() {
        return showing;
    }

    public X show() {
        if (showing || activity.isFinishing()) {
            return (X) this;
        }
        params.token = activity.getWindow().getDecorView().getWindowToken();
        windowManager.addView(decorView, params);
        showing = true;
        if (draggable != null) {
            draggable.start(this);
        }
        return (X) this;
    }

    public X update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        }
        return (X) this;
    }

    public X cancel() {
        if (showing) {
            showing = false;
            try {
                windowManager.removeViewImmediate(decorView);
            } catch (IllegalArgumentException ignored) {
                // already detached with its activity
            }
        }
        return (X) this;
    }
}
