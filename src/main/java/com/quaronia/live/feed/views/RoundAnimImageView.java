/*
 * Image view built on RemoteDraweeView that can play a grow-in animation. While animating is true,
 * each onDraw enlarges a square CircleDrawer bound by speed pixels around a fixed center, draws
 * the image over it and posts the next frame. When the size reaches maxWidth, the last frame is
 * drawn at full size from the origin, and reset returns the view to its idle 28 dp state.
 */
package com.quaronia.live.feed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;

import unnamed.CircleDrawer;
import unnamed.DensityUtils;

public class RoundAnimImageView extends RemoteDraweeView {
    private int currentSize;

    public int maxWidth;
    public int maxHeight;

    private int speed;

    private int offsetX;
    private int offsetY;

    private WeakReference<Context> contextRef;

    private CircleDrawer circleDrawer;

    public boolean animating = false;

    public RoundAnimImageView(Context context) {
        super(context);

        init(context);
    }

    public RoundAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public RoundAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        contextRef = new WeakReference<>(context);

        setWebPEnabled(true);

        if (circleDrawer == null) {
            circleDrawer = new CircleDrawer();
        }

        circleDrawer.scale = 10;
        maxWidth = DensityUtils.dp2px(56.0f);
        maxHeight = DensityUtils.dp2px(56.0f);

        speed = 10;

        reset();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (animating) {
            // Grow the clip by speed per frame, keeping it centered
            currentSize += speed;

            // Moving the corner back by half the growth keeps the center fixed; the start values
            // of 14 dp and 28 dp put that center at 28 dp, the middle of the 56 dp maximum.
            offsetX -= (speed >> 1);
            offsetY -= (speed >> 1);

            // Example at density 3: the size goes 94, 104 and on up to 164 over eight drawn
            // frames, and the ninth frame reaches 174, which is clamped to 168.
            if (currentSize < maxWidth) {
                circleDrawer.setBounds(offsetX, offsetY, offsetX + currentSize, offsetY + currentSize);
                circleDrawer.draw(canvas);

                super.onDraw(canvas);

                postInvalidate();
            } else {
                currentSize = maxWidth;
                circleDrawer.setBounds(0, 0, currentSize, currentSize);
                circleDrawer.draw(canvas);

                super.onDraw(canvas);

                reset();
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Public so that a caller can stop the animation; after that, the next draw only draws the
     * image.
     */
    public void reset() {
        currentSize = DensityUtils.dp2px(28.0f);

        offsetX = DensityUtils.dp2px(14.0f);
        offsetY = DensityUtils.dp2px(14.0f);

        animating = false;
    }
}
