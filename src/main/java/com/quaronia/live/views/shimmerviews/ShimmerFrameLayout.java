package com.quaronia.live.views.shimmerviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * FrameLayout that sweeps a light band across its children, left to right, while the shimmer
 * runs: the band is drawn only over the children's own pixels.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public static final long DURATION_MS = 1500;
    /** Width of the light band as a share of the view's width. */
    public static final float BAND_WIDTH_RATIO = 0.5f;
    private static final int[] BAND_COLORS = {0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF};

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private boolean animationStarted;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public boolean isAnimationStarted() {
        return animationStarted;
    }

    public void startShimmerAnimation() {
        if (animationStarted) {
            return;
        }
        animationStarted = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
        invalidate();
    }

    /** Stops the sweep and puts the band back at its start. */
    public void resetShimmerAnimation() {
        stopShimmerAnimation();
        progress = 0f;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (!animationStarted || width <= 0 || height <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int saveCount = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        float bandWidth = width * BAND_WIDTH_RATIO;
        // The band enters fully off the left edge and leaves fully off the right one.
        float left = -bandWidth + (width + bandWidth) * progress;
        maskPaint.setShader(new LinearGradient(left, 0, left + bandWidth, 0, BAND_COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
