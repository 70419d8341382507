/*
 * Image view that applies a CircleDrawer to the canvas before drawing its image, with the drawer's
 * bounds set from a radius that starts at the diagonal of the DensityUtils screen size. While
 * running is true, each onDraw shrinks the radius by shrinkSpeed, shifts the origin by deltaX and
 * deltaY and posts another invalidate, until the radius drops to minRadius or below and reset
 * restores the start state.
 */
package com.quaronia.live.feed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import unnamed.CircleDrawer;
import unnamed.DensityUtils;

public class CircleAnimImageView extends ImageView {
    private float centerX = 0;
    private float centerY = 0;

    private float deltaX;
    private float deltaY;

    private float radius;
    private float totalFrames;

    private boolean running = false;

    private float shrinkSpeed = 200;

    private float minRadius = 0;

    private int viewHeight;
    private int viewWidth;

    private WeakReference<Context> contextRef;

    private CircleDrawer circleDrawer;

    public interface OnAnimFinishListener {

    }

    private OnAnimFinishListener animFinishListener;

    public void setOnAnimFinishListener(OnAnimFinishListener listener) {
        animFinishListener = listener;
    }

    public CircleAnimImageView(Context context) {
        super(context);

        init(context);
    }

    public CircleAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CircleAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        contextRef = new WeakReference<>(context);

        viewHeight = DensityUtils.getScreenHeight();
        viewWidth = DensityUtils.getScreenWidth();

        if (circleDrawer == null) {
            circleDrawer = new CircleDrawer();
        }

        circleDrawer.scale = 10000;

        reset();

        // Computed after reset, so radius already holds the diagonal; for a 1080 x 1920 screen
        // this is 200 / 2202.9, about 0.09.
        totalFrames = shrinkSpeed / radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            // Example with a 2202.9 radius and the default step of 200: the eleventh frame still
            // draws at 2.9, and the twelfth reaches -197.1 and falls through to reset.
            radius -= shrinkSpeed;

            centerX += deltaX;
            centerY += deltaY;

            if (radius > minRadius) {
                circleDrawer.setBounds(centerX, centerY, centerX + radius, centerY + radius);
                circleDrawer.draw(canvas);
                super.onDraw(canvas);

                // Requests the next frame; without it the shrink would stop after one step.
                postInvalidate();
            } else {
                reset();
                if (animFinishListener != null) {

                }
            }
        } else {
            // The idle state draws the drawer with bounds from the origin out to the full radius.
            circleDrawer.setBounds(0, 0, radius, radius);
            circleDrawer.draw(canvas);
            super.onDraw(canvas);
        }
    }

    // Radius starts at the screen diagonal.
    private void reset() {
        radius = (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
        centerX = 0;
        centerY = 0;
        running = false;
    }
}
