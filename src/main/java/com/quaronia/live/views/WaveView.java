/*
 * Draws expanding, fading circles centred in the view. start() sets running and runs waveTask at
 * once; waveTask adds a ripple and reposts itself every speed milliseconds until stop() clears the
 * flag. Each Ripple stores only its start time, and its radius and alpha are worked out from
 * elapsed time on every onDraw. onDraw drops ripples older than duration and asks for another
 * frame while any remain. maxRadius comes from the view size unless setMaxRadius was called.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    public boolean running;
    public int speed = 500;
    public long duration = 2000;
    public long lastRippleTime;
    public float initialRadius;
    public float maxRadius;
    public boolean maxRadiusSet;
    public float maxRadiusRate = 0.85f;
    public final List<Ripple> ripples = new ArrayList<Ripple>();

    /**
     * Checks running on every run, so after stop() the next pending post does nothing and the
     * chain ends.
     */
    public final Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addRipple();
                postDelayed(waveTask, speed);
            }
        }
    };
    public Interpolator interpolator = new LinearInterpolator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls closer than speed ms to the last added ripple are ignored, so manual calls and the
     * timer do not stack. lastRippleTime starts at 0, so the first call always adds.
     */
    public final void addRipple() {
        long now = System.currentTimeMillis();
        if (now - lastRippleTime < speed) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void start() {
        if (!running) {
            running = true;
            waveTask.run();
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Ripple> it = ripples.iterator();
        while (it.hasNext()) {
            Ripple ripple = it.next();
            float radius = ripple.radius();
            // A ripple is drawn until duration ms have passed since its start. After that it is
            // removed through the iterator, which is the only way to delete from the list while
            // looping over it.
            if (System.currentTimeMillis() - ripple.startTime < duration) {
                paint.setAlpha(ripple.alpha());
                canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, radius, paint);
            } else {
                it.remove();
            }
        }

        if (ripples.size() > 0) {
            // Redraws about ten times a second only while ripples exist. An empty list stops
            // redrawing until addRipple invalidates again.
            postInvalidateDelayed(100);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: w 400, h 300 and rate 0.85 give 300 * 0.85 / 2 = 127.5 px. A value given to
        // setMaxRadius is never overwritten.
        if (!maxRadiusSet) {
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public class Ripple {
        public final long startTime = System.currentTimeMillis();

        /**
         * Maps the radius back to a 0 to 1 fraction and fades from 255. A radius of 63.75 out of
         * 127.5 gives 0.5, so alpha is (int) 127.5 = 127.
         */
        public int alpha() {
            float normalizedTime = (radius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - 255 * interpolator.getInterpolation(normalizedTime));
        }

        /**
         * Example with linear interpolation, duration 2000, initialRadius 0 and maxRadius 127.5:
         * after 1000 ms the fraction is 0.5 and the radius is 63.75.
         */
        public float radius() {
            float normalizedIntervalTime = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(normalizedIntervalTime) * (maxRadius - initialRadius);
        }
    }

}
