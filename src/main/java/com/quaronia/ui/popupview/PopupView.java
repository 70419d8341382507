/*
 * Full-screen overlay ViewGroup that starts hidden, places its children by gravity, and dismisses
 * itself on click, back press or key events depending on its flags. dismiss either plays the exit
 * animation or hides at once. In both cases the dismiss listener is notified before destroy
 * removes the view from its parent and drops the context and listeners.
 */
package com.quaronia.ui.popupview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

import java.lang.ref.WeakReference;

import unnamed.DensityUtils;
import unnamed.DismissListener;
import unnamed.CrashReporter;
import unnamed.PopupInterface;
import unnamed.ShowListener;

public class PopupView extends ViewGroup implements PopupInterface {

    public ShowListener showListener;
    public DismissListener dismissListener;
    public boolean cancelable;
    /**
     * Cleared by destroy; startExitAnimation loads the exit animation through this context.
     */
    public WeakReference<Context> contextRef;
    public boolean dismissOnClick;
    public ViewGroup parent;
    /**
     * A value above 0 makes a visible popup play this animation before hiding; 0 hides it at once.
     */
    @AnimRes
    public int animationResId;
    /**
     * Read in onLayout. Values other than the single Gravity constants listed there, such as
     * TOP|LEFT, center the child. Only NO_GRAVITY keeps offsetX and offsetY.
     */
    public int gravity;
    public int offsetX,offsetY;
    public boolean dismissOnChildClick;


    public PopupView(Context context) {
        this(context, null, 0);
    }

    public PopupView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PopupView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);


        contextRef = new WeakReference<>(context);
        setVisibility(GONE);
        // Clicks on the overlay itself, outside the children, go through selfClickListener.
        setOnClickListener(selfClickListener);
    }


    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Consumes the key only when the popup is cancelable and visible.
        if (!cancelable || getVisibility() != VISIBLE) {
            return false;
        }
        dismissIfCancelable();
        return true;
    }

    @Override
    public void destroy() {
        // Runs at the end of both hide paths, after the dismiss listener has fired, so the
        // listeners are nulled only once they have been used.
        try {
            clearAnimation();

            if (parent != null) {
                parent.removeView(this);
                new StringBuilder().append(" remove guide view > ").append(toString());
            }

            if (contextRef != null) {
                contextRef.clear();
            }

            parent = null;
            showListener = null;
            dismissListener = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        try {
            // Exceptions thrown while drawing children are reported to CrashReporter and
            // swallowed, not propagated.
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            CrashReporter.log(e);
            e.printStackTrace();
        }

    }

    public final void dismiss() {
        try {

            if (getVisibility() == VISIBLE) {
                if (animationResId > 0) {
                    startExitAnimation();
                } else {
                    dismissImmediately();
                }
            } else {
                // An already hidden popup is only removed from its parent, with no dismiss
                // callback and no destroy.
                if (parent != null) {
                    parent.removeView(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Handles back whenever the popup is visible, even if it is not cancelable.
        if (getVisibility() == VISIBLE) {
            dismiss();
            return true;
        }
        return false;
    }

    public final void startExitAnimation() throws Exception {
        Animation animation = AnimationUtils.loadAnimation(contextRef.get(), animationResId);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation1) {
            }

            @Override
            public void onAnimationEnd(Animation animation1) {
                // Hiding, the callback and destroy all wait for the animation to end, so the popup
                // stays visible while it plays.
                clearAnimation();
                setVisibility(GONE);
                if (dismissListener != null) {
                    dismissListener.onDismiss(PopupView.this);
                }
                destroy();
            }

            @Override
            public void onAnimationRepeat(Animation animation1) {
            }
        });
        startAnimation(animation);

    }

    public final void dismissImmediately() throws Exception {
        // The visibility check is repeated so a direct call on a hidden popup does nothing.
        if (getVisibility() == VISIBLE) {// 判断当前的view是否是显示状态
            setVisibility(GONE);
            if (dismissListener != null) {
                dismissListener.onDismiss(PopupView.this);
            }
            destroy();
        }
    }

    public void dismissIfCancelable() {
        if (cancelable) {
            dismiss();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int l, t, r, b;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // These offsets only last for NO_GRAVITY; every other case overwrites both values.
            l = offsetX;
            t = offsetY;

            switch (gravity) {
                default:
                    // Halves the spare space: width 1080 and child 600 give l = (1080 - 600) >> 1
                    // = 240.
                    l = (width - childWidth) >> 1;
                    t = (height - childHeight) >> 1;
                    break;
                // TOP and LEFT both pin the child's top-left corner to the overlay's top-left
                // corner.
                case Gravity.TOP:
                    l = 0;
                    t = 0;
                    break;
                case Gravity.BOTTOM:
                    l = 0;
                    t = height - childHeight;
                    break;
                case Gravity.LEFT:
                    l = 0;
                    t = 0;
                    break;
                case Gravity.RIGHT:
                    l = width - childWidth;
                    t = 0;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    l = (width - childWidth) >> 1;
                    t = 0;
                    break;
                case Gravity.CENTER_VERTICAL:
                    l = 0;
                    t = (height - childHeight) >> 1;

                    break;
                case Gravity.NO_GRAVITY:
                    // keep the offsets
                    break;
            }
            r = l + childWidth;
            b = t + childHeight;
            child.layout(l, t, r, b);
            // Reassigned on every layout pass, replacing any click listener set on the child, so
            // child clicks always reach childClickListener.
            child.setOnClickListener(childClickListener);
        }

    }

    public OnClickListener selfClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dismissOnClick) {
                dismiss();
            }
        }
    };
    public OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dismissOnChildClick) {
                dismiss();
            }
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children are measured against the incoming specs, but the popup always reports the
        // DensityUtils screen size, whatever the specs say.
        setMeasuredDimension(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public String toString() {
        // Includes the tag so popups can be told apart in logs.
        return "PopupView = " + getTag() + super.toString();
    }


}
