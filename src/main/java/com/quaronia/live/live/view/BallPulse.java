/*
 * Draws three filled dots in a row that pulse one after another, behind any child views. The
 * constructor reads colors and sizes from the BallPulse styleable. It also builds three repeating
 * animators, each shrinking its dot to 60% and back over 700 ms, started 120, 240 and 360 ms late.
 * Update listeners write each value into scales and invalidate the view, and dispatchDraw reads
 * scales to size each dot. startAnimation switches the paint to the active color, while
 * resetScales and detaching stop the animators and restore full-size dots.
 */
package com.quaronia.live.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;
import unnamed.DensityUtils;

public class BallPulse extends RelativeLayout {

    /**
     * Set only in onMeasure and used by dispatchDraw to center the row of dots.
     */
    public int width;
    public int height;

    public Paint paint;
    public final int ballRadius;
    public float ballSpacing;

    public BallPulse(@NonNull Context context) {
        this(context, null);
    }


    public boolean customColorSet;
    public boolean customFillSet;
    public int normalColor = 0xffeeeeee;
    public int activeColor = 0xffe75946;

    public ArrayList<ValueAnimator> animators;
    /**
     * Current scale of dots 0 to 2; 1 draws the full radius.
     */
    public float[] scales = new float[] { 1f, 1f, 1f };
    /**
     * Stops startAnimation from starting twice and decides whether each color setter changes the
     * paint right away.
     */
    public boolean animating = false;
    /**
     * Keeps each animator's listener so startAnimation can add it again after resetScales or
     * detaching has removed all update listeners.
     */
    public Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    private void updateScale(int index, View view, ValueAnimator valueAnimator) {
        // The value runs 1 → 0.6 → 1, and postInvalidate makes dispatchDraw redraw with it.
        scales[index] = (float) valueAnimator.getAnimatedValue();
        view.postInvalidate();
    }

    /**
     * Does nothing unless animating. Listeners are removed before end(), so end() cannot write a
     * last value over the reset scales.
     */
    public void resetScales() {
        if (animators == null) return;
        if (!animating) {
            return;
        }
        animating = false;
        scales = new float[] { 1f, 1f, 1f };
        for (ValueAnimator animator : animators) {
            if (null != animator) {
                animator.removeAllUpdateListeners();
                animator.end();
            }
        }
    }

    public BallPulse setActiveColor(@ColorInt int color) {
        this.activeColor = color;
        customFillSet = true;
        // While animating the paint shows the active color, so it changes now; otherwise
        // startAnimation applies it later.
        if (animating) {
            paint.setColor(color);
        }
        return this;
    }

    /**
     * Sets the ball color used while not animating.
     */
    public BallPulse setNormalColor(@ColorInt int color) {
        this.normalColor = color;
        customColorSet = true;
        if (!animating) {
            paint.setColor(color);
        }
        return this;
    }

    public BallPulse(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulse(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BallPulse);
        paint = new Paint();
        // The normalColor field default is never applied here, so without the attribute idle balls
        // draw white.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Styleable index 1 is the normal color, 0 the active color, 2 the radius and 3 the
        // spacing; radius and spacing default to 4 dp.
        if (a.hasValue(1)) {
            setNormalColor(a.getColor(1, 0));
        }
        if (a.hasValue(0)) {
            setActiveColor(a.getColor(0, 0));
        }
        ballRadius = a.getDimensionPixelSize(2, DensityUtils.dp2px(4f));

        ballSpacing = a.getDimensionPixelSize(3, DensityUtils.dp2px(4f));
        a.recycle();

        animators = new ArrayList<>();
        int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.6f, 1);
            scaleAnim.setDuration(700);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setTarget(index);
            scaleAnim.setStartDelay(delays[index]);
            ValueAnimator.AnimatorUpdateListener updateListener = (valueAnimator) -> updateScale(index, this, valueAnimator);
            updateListeners.put(scaleAnim, updateListener);

            animators.add(scaleAnim);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // With an 8 px radius and 8 px spacing, onMeasure gives width 64, so left = 32 - 24 = 8
        // and the centers fall at 8, 32 and 56, touching both edges.
        float left = width / 2.0f - (ballRadius * 2 + ballSpacing);
        float top = height / 2.0f;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = left + ballRadius * 2 * i + ballSpacing * i;
            // Moving the origin to each center lets scale() shrink the dot around its own center.
            canvas.translate(translateX, top);
            float scale = scales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0, 0, ballRadius, this.paint);
            canvas.restore();
        }
        // Children are drawn after the dots, so they appear on top.
        super.dispatchDraw(canvas);
    }

    public void startAnimation() {
        if (this.animating) {
            return;
        }
        for (int i = 0; i < animators.size(); i++) {
            final ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (null != updateListener) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
            Logger.log("BallPulse", "animator.start()");
        }
        this.animating = true;
        paint.setColor(activeColor);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and dropping every listener stops callbacks after detach; startAnimation adds
        // the update listeners again from updateListeners.
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).cancel();
                animators.get(i).removeAllListeners();
                animators.get(i).removeAllUpdateListeners();
            }
        }
        animating = false;
        scales = new float[] { 1f, 1f, 1f };
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the parent's measure specs: three diameters plus two gaps wide and one
        // diameter high.
        this.width = (int) (ballRadius * 6 + ballSpacing * 2);
        this.height = ballRadius * 2;
        setMeasuredDimension(width, height);
    }
}
