package com.quaronia.live.user.userprofile.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws a black dot at the center with a translucent black halo whose radius swings between
 * minRadius and maxRadius.
 */
public class SpearPointView extends View {
    public Paint paint;
    public int centerX;
    public int centerY;
    /**
     * 10 and 20 px hold only until onSizeChanged derives the radii from the width.
     */
    public int minRadius = 10;
    public int maxRadius = 20;
    public int viewWidth;
    public int viewHeight;
    public float radius = 10;
    public ValueAnimator animator;
    public long duration = 1000;

    public SpearPointView(Context context) {
        this(context, null);
    }

    public SpearPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpearPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * Replaces the alpha byte and keeps RGB: fraction 0.15 gives 38 (255 times 0.15 is 38.25,
     * truncated), so black becomes 0x26000000. Results are clamped to 0..255.
     */
    public static int withAlpha(float fraction, int color) {
        int alpha = (int) (255f * fraction);
        alpha = Math.min(255, Math.max(0, alpha));
        return (alpha << 24) | (color & 0x00ffffff);
    }

    private void updateRadius(ValueAnimator valueAnimator) {
        radius = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void startPulse() {
        // Cancelling first leaves only one animator writing radius.
        if (animator != null) {
            animator.cancel();
        }
        // Reads the radii at call time; if called before onSizeChanged, the halo pulses 10 to 20
        // px until startPulse is called again.
        animator = ValueAnimator.ofFloat(minRadius, maxRadius);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE grows the halo for one second and shrinks it for the next.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(this::updateRadius);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is not restarted on reattach; call startPulse again.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLACK);
        // The dot uses the fixed minRadius; only the halo drawn over it uses the animated radius.
        canvas.drawCircle(centerX, centerY, minRadius, paint);
        int cicleColor = SpearPointView.withAlpha(0.15f, Color.parseColor("#000000"));
        paint.setColor(cicleColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // With width 60 the center is 30 and radii run 10 to 30. Height is ignored, so a view
        // shorter than it is wide clips the halo.
        minRadius = viewWidth / 6;
        maxRadius = viewWidth / 2;
    }
}
