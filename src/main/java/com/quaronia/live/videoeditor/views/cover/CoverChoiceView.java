/*
 * Draws a fixed-width framed selector over the view's full height, dims the strips to its left and
 * right, and reports the video time under the selector's centre to a CoverChoiceListener. A drag
 * that starts inside the selector moves it with the finger. A tap of at most 400 ms outside the
 * selector animates its centre to the tapped x at one view width per second. Drags and every
 * animation frame go through setSelectorRange, which clamps the selector, updates the three
 * rectangles, redraws and notifies. Touches are ignored while enabled is false or an animation
 * runs.
 */
package com.quaronia.live.videoeditor.views.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.live.R;

import unnamed.CoverChoiceListener;
import unnamed.Logger;
import unnamed.DensityUtils;

public class CoverChoiceView extends View {
    public static final String TAG = CoverChoiceView.class.getSimpleName();
    /**
     * Half of this (STROKE_WIDTH >> 1) insets the selector rectangle so its centred stroke stays
     * inside the view; an odd width such as 9 px gives a 4 px inset.
     */
    public static final int STROKE_WIDTH = DensityUtils.dp2px(3.0f);
    public long videoDuration;
    public int selectorWidth;
    public long touchDownTime = 0;
    public float touchX;
    public ValueAnimator animator;
    public final RectF selectorRect = new RectF();
    public final RectF leftRect = new RectF();
    public final RectF rightRect = new RectF();
    /**
     * Copy of the selector taken at ACTION_DOWN, so later move and up events test against where
     * the selector was when the gesture began.
     */
    public final RectF touchBounds = new RectF();
    public final Paint selectorPaint = new Paint();
    public final Paint maskPaint = new Paint();
    public CoverChoiceListener listener;
    public boolean enabled = false;
    /**
     * Set only by the animator's start and end callbacks; while it is true, touches and new
     * animations are refused.
     */
    public volatile boolean animating = false;
    public boolean dragging = false;

    public CoverChoiceView(Context context) {
        super(context);
        initPaints();
    }

    public CoverChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CoverChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        selectorPaint.setAntiAlias(true);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        selectorPaint.setStrokeWidth(STROKE_WIDTH);
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.cover_choice_mask_bg));
        setupAnimator();
    }

    public final void setupAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
    }

    /**
     * Clamps while keeping the width at selectorWidth: with view width 1000 and selectorWidth 100,
     * left 950 and right 1050 become 900 and 1000. The left check runs second, so if selectorWidth
     * exceeds the view width the selector is pinned at 0.
     */
    public final void setSelectorRange(int left, int right) {
        if (right >= getWidth()) {
            right = getWidth();
            left = right - selectorWidth;
        }
        if (left <= 0) {
            left = 0;
            right = selectorWidth;
        }

        selectorRect.set(left + (STROKE_WIDTH >> 1), STROKE_WIDTH >> 1, right - (STROKE_WIDTH >> 1), getHeight() - (STROKE_WIDTH >> 1));
        leftRect.set(0, 0, left, getHeight());
        rightRect.set(right, 0, getWidth(), getHeight());
        invalidate();
        // Runs on every drag move and animation frame; inset edges 402 and 498 with width 1000 and
        // videoDuration 20000 put the centre at 450, giving 9000.
        if (listener != null) {
            // Map the selector's centre onto the video timeline.
            long time = (long) ((selectorRect.right - (selectorRect.right - selectorRect.left) / 2) / getWidth() * videoDuration);
            listener.onCoverTimeChanged(time);
        }
    }

    public final void startAnimation() {
        Logger.log(TAG, "animStarted : " + animating);
        if (animating) {
            return;
        }
        // Pixels per millisecond, so crossing the whole view takes one second: width 1000 and a
        // distance of -300 give 300 ms.
        final float speed = getWidth() / 1000f;
        final float distance = touchX - (selectorRect.right - (selectorRect.right - selectorRect.left) / 2);
        final long duration = (long) (Math.abs(distance) / speed);
        if (animator != null) {
            animator.setDuration(duration);
            // Update listeners are replaced on each start so only this tap's distance drives the
            // frames.
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(animation -> {
                float ratio = (float) animation.getAnimatedValue();
                // The offset falls from distance to 0, so at ratio 0 the selector sits at its old
                // centre and at ratio 1 it is centred on touchX.
                float offset = distance * (1f - ratio);
                int left = (int) (touchX - selectorWidth / 2f - offset);
                setSelectorRange(left, left + selectorWidth);
            });
            animator.start();
        }
    }

    public void setOnCoverChoiceListener(CoverChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(selectorRect, selectorPaint);
        canvas.drawRect(leftRect, maskPaint);
        canvas.drawRect(rightRect, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || animating) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Falls through to default on purpose: onTouchUp reads dragging before it is
                // cleared.
                onTouchUp(event);
            default:
                dragging = false;
                break;
        }
        return true;
    }

    public void onTouchDown(MotionEvent event) {
        dragging = false;
        touchBounds.set(selectorRect);
        touchX = event.getX();
        touchDownTime = System.currentTimeMillis();
    }

    // A quick tap outside the selector animates it towards the tapped position.
    public final void onTouchUp(MotionEvent event) {
        if (dragging) {
            return;
        }
        if (System.currentTimeMillis() - touchDownTime > 400) {
            return;
        }
        if ((event.getX() >= touchBounds.left && event.getX() <= touchBounds.right)) {
            return;
        }
        startAnimation();
    }

    public final void onTouchMove(MotionEvent event) {
        if (animating) {
            return;
        }
        // touchX still holds the down position, so a drag starts only if the finger went down
        // inside the selector; once dragging, the selector follows the finger even outside it.
        if (!dragging) {
            if (touchX < touchBounds.left || touchX > touchBounds.right) {
                return;
            }
        }
        dragging = true;
        float centerX = event.getX();
        int left = (int) (centerX - selectorWidth / 2f);
        setSelectorRange(left, left + selectorWidth);
    }
}
