/*
 * How much of the circle is shown is held in one float, revealFraction. setContentShown, show and
 * hide all set it through setRevealFraction, which invalidates the view. dispatchDraw then clips
 * the children to a circle whose radius is that share of the distance from the centre to a corner.
 * show and hide animate from the current fraction, so reversing halfway carries on from the
 * circle's present size. isContentShown records the requested state as soon as it is asked for,
 * not when the animation ends.
 */
package com.quaronia.ui.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * FrameLayout whose content appears in a circle growing from its centre (show) and disappears
 * in a circle shrinking back to it (hide). It starts hidden, and while hidden nothing of the
 * content is drawn.
 */
public class RevealLayout extends FrameLayout {

    public boolean isContentShown = false;
    private final Path clipPath = new Path();
    /** Share of the full radius drawn: 1 shows everything, 0 nothing. */
    private float revealFraction = 0f;

    public RevealLayout(Context context) {
        this(context, null);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows or hides the content at once, without animation. */
    public void setContentShown(boolean shown) {
        // Stops any running reveal first; otherwise its next frame would overwrite the fraction
        // set here.
        clearAnimation();
        isContentShown = shown;
        setRevealFraction(shown ? 1f : 0f);
    }

    public void show(int duration, Animation.AnimationListener listener) {
        isContentShown = true;
        animateReveal(revealFraction, 1f, duration, listener);
    }

    public void hide(int duration) {
        hide(duration, null);
    }

    public void hide(int duration, Animation.AnimationListener listener) {
        isContentShown = false;
        animateReveal(revealFraction, 0f, duration, listener);
    }

    private void animateReveal(final float from, final float to, int duration, Animation.AnimationListener listener) {
        clearAnimation();
        // A duration of zero or less jumps straight to the end value. Only onAnimationEnd is
        // called, and it gets a null Animation.
        if (duration <= 0) {
            setRevealFraction(to);
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear blend between the captured start and end: hiding from 0.6 towards 0 at
                // interpolatedTime 0.25 gives 0.45.
                setRevealFraction(from + (to - from) * interpolatedTime);
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    private void setRevealFraction(float fraction) {
        revealFraction = fraction;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Full and empty reveals skip the clip path; at 0 or below, none of the children are
        // drawn.
        if (revealFraction >= 1f) {
            super.dispatchDraw(canvas);
            return;
        }
        if (revealFraction <= 0f) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The full radius reaches the corners.
        float maxRadius = (float) Math.hypot(centerX, centerY);
        clipPath.reset();
        // Example: in a 200 by 100 layout the corner distance is about 111.8, so a fraction of 0.5
        // clips to a circle of radius about 55.9 around (100, 50).
        clipPath.addCircle(centerX, centerY, maxRadius * revealFraction, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing after this is not confined to
        // the circle.
        canvas.restoreToCount(save);
    }
}
