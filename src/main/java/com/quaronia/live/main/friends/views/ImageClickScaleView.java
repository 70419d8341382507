/*
 * Image view that gives touch feedback by scaling. Touch down grows it from 1 to 1.1 after a
 * delay. Lifting or cancelling runs 0.9 back to 1 with overshoot, and lifting also calls the
 * ClickListener. All three animations are built once in the constructor and started only through
 * WorkerPool.runOnUiThread, so pressScale, releaseScale and bounceScale never start an animator
 * inline. The touch listener consumes every event it gets.
 */
package com.quaronia.live.main.friends.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import unnamed.Logger;
import unnamed.WorkerPool;

public class ImageClickScaleView extends AppCompatImageView {

    private static final String TAG = ImageClickScaleView.class.getSimpleName();
    /**
     * When null, taps still animate but nothing is notified.
     */
    private ClickListener listener;
    /**
     * Scales 1 to 1.1 over 120 ms, linearly; it is ended whenever a release begins.
     */
    private Animator pressAnimator;
    private Animator releaseAnimator;
    /**
     * Goes 1.1 down to 0.9 in 100 ms, then 0.9 back to 1 in 300 ms with overshoot; only
     * bounceScale starts it.
     */
    private AnimatorSet bounceAnimator;

    /**
     * 点击
     */
    public interface ClickListener {
        void onClick();
    }

    public ImageClickScaleView(Context context) {
        this(context, null);
    }

    public ImageClickScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageClickScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Durations below are milliseconds, as Animator.setDuration takes them.
        pressAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.f, 1.1f));
        pressAnimator.setDuration(120);
        pressAnimator.setInterpolator(new LinearInterpolator());
        releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.f));
        releaseAnimator.setDuration(400);
        // Tension 3 pushes the scale past 1 before it settles, giving the springy return.
        releaseAnimator.setInterpolator(new OvershootInterpolator(3));

        Animator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f, 0.9f));
        animator.setDuration(100);
        Animator animator1 = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.f));
        animator1.setDuration(300);
        animator1.setInterpolator(new OvershootInterpolator(3));
        bounceAnimator = new AnimatorSet();
        // Sequential play lets the shrink finish before the spring-back starts, so the two never
        // write scaleX and scaleY at the same moment.
        bounceAnimator.playSequentially(animator, animator1);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                Logger.verbose(TAG, "MotionEvent : " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 防止手指点击的太快，在缩小动画中重新变大
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // A tap lifted before the delay ends has already started the 400
                                // ms release, so when the delayed task runs it finds the release
                                // running and skips the grow.
                                if (releaseAnimator != null && releaseAnimator.isRunning()) {
                                    return;
                                }
                                pressScale();
                            }
                        }, 150);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Click fires on every ACTION_UP, even if the finger moved off the view;
                        // ACTION_CANCEL gives a release but no click.
                        releaseScale();
                        if (listener != null) {
                            listener.onClick();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        releaseScale();
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the view's own touch handling never sees
                // them; clicks reach callers only through the ClickListener.
                return true;
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public final void releaseScale() {
        WorkerPool.runOnUiThread(() -> doReleaseScale());
    }

    private void doReleaseScale() {
        if (pressAnimator != null) {
            // end() jumps the grow to its final value so it stops writing scale before the release
            // takes over the same properties.
            pressAnimator.end();
        }
        if (releaseAnimator != null) {
            releaseAnimator.start();
        }
    }

    public final void pressScale() {
        WorkerPool.runOnUiThread(() -> doPressScale());
    }

    private void doPressScale() {
        if (releaseAnimator != null) {
            // Ending the release first keeps two animators from writing scale at once.
            releaseAnimator.end();
        }
        if (pressAnimator != null) {
            pressAnimator.start();
        }
    }

    /**
     * Plays the shrink-and-spring set without any touch.
     */
    public final void bounceScale() {
        WorkerPool.runOnUiThread(() -> doBounceScale());
    }

    private void doBounceScale() {
        if (bounceAnimator != null) {
            bounceAnimator.start();
        }
    }
}
