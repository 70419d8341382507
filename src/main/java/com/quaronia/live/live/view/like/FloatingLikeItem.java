/*
 * Animates one bitmap drifting up the canvas from its bottom centre along a path computed by
 * RandomPathEvaluator, growing early and fading late. The constructor randomizes duration and
 * delay. The first drawFrame call reads the canvas size and fixes the timing, start point,
 * waypoints, end point and tilt. Each later call turns elapsed time into a fraction of duration
 * and builds the matrix and paint alpha from it. After the end time, or with degenerate inputs,
 * ended is set and isActive returns false.
 */
package com.quaronia.live.live.view.like;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import unnamed.RandomPathEvaluator;

public class FloatingLikeItem implements ILike {
    public boolean ended;
    public boolean started;
    public Bitmap bitmap;
    public PointF position = new PointF();
    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();

    public PointF waypointA = new PointF();
    public PointF waypointB = new PointF();
    public float scale = 1.0f;           // desired scale of the bitmap
    public Random random = new Random();
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint();
    public float alpha;
    public long delay;
    public TypeEvaluator pointEvaluator;

    public long endTime;
    public long duration;                // time in millis how long the heart is on the screen

    public float rotation;               // rotation of the heart
    public int scaledWidth;
    public int scaledHeight;
    public TimeInterpolator scaleInterpolator;
    public TimeInterpolator alphaInterpolator;
    public TimeInterpolator moveInterpolator;

    public long fadeStartTime;
    public long fadeDuration;
    public long moveStartTime;
    public int canvasWidth;
    public int canvasHeight;
    public float speedFactor;

    public FloatingLikeItem(Bitmap bitmap, float scale, float alpha, long duration, long delay, long fadeDuration, float speedFactor) {
        this.bitmap = bitmap;
        // Clamped into 0..1, so 1.7 becomes 1 and -0.2 becomes 0.
        this.speedFactor = Math.min(Math.max(0, speedFactor), 1f);
        this.scale = scale;
        this.alpha = alpha;
        // Yields 3000 plus a random 0..duration-1, so an argument of 2000 gives 3000 to 4999 ms;
        // the argument must be positive or nextInt throws.
        this.duration = random.nextInt((int) duration) + 3000;
        // A random 0..delay-1, so delay must also be positive.
        this.delay = random.nextInt((int) delay);
        this.fadeDuration = fadeDuration;
        scaledWidth = (int) (bitmap.getWidth() * scale);
        scaledHeight = (int) (bitmap.getHeight() * scale);
        scaleInterpolator = new DecelerateInterpolator(2F);
        alphaInterpolator = new DecelerateInterpolator(0.5F);
        moveInterpolator = new LinearInterpolator();
    }

    @Override
    public void recycle() {
        // Clearing started makes the next drawFrame recompute timing and path, so the item can run
        // again after setBitmap.
        started = false;
        ended = false;
        bitmap = null;
    }

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, SystemClock.uptimeMillis());
    }

    @Override
    public int getType() {
        return 0;
    }

    public void drawFrame(Canvas canvas, long currentPlayTime) {
        // Marks the item finished, but the setup block below still runs on a first call.
        if (bitmap == null || duration == 0 || alpha == 0 || scale == 0 || delay >= duration) {
            ended = true;
        }

        // Setup is deferred to the first frame because bounds and the start point depend on the
        // canvas size.
        if (!started) {
            started = true;
            canvasWidth = canvas.getWidth();
            canvasHeight = canvas.getHeight();
            // With currentPlayTime 1000, delay 200, fadeDuration 500 and duration 3500, movement
            // starts at 1200, fading at 1700, and the item ends at 4700.
            moveStartTime = currentPlayTime + delay;
            fadeStartTime = moveStartTime + fadeDuration;
            endTime = moveStartTime + duration;
            startPoint = initStartPoint(startPoint);
            position.set(startPoint.x, startPoint.y);

            // Order matters: waypointB is chosen first, because pickWaypoint uses its x to put
            // waypointA on the other side of the start x.
            waypointB = pickMidPoint(waypointB);
            waypointA = pickWaypoint(waypointA, waypointB);

            endPoint = computeControlPoint(endPoint, waypointA, waypointB);
            // A random tilt in (-5, 5] degrees.
            rotation = (float) (5 - Math.random() * 10);
            pointEvaluator = new RandomPathEvaluator((int) (1f * canvasWidth), (int) (1f * canvasHeight), startPoint, scaledWidth);
        }

        // Nothing is drawn until the delay has passed.
        if (currentPlayTime < moveStartTime) {
            return;
        }

        if (currentPlayTime >= endTime) {
            ended = true;
        }

        if (ended || !started)
            return;

        float elapsedTime = currentPlayTime - moveStartTime;
        // With elapsed 1750 of duration 3500 this is 0.5.
        float percentComplete = elapsedTime / (duration);
        PointF newPosition = evaluatePosition(percentComplete, startPoint, endPoint);
        // Shifting by half the scaled width centres the bitmap horizontally on the path point.
        position.x = newPosition.x - scaledWidth / 2;
        position.y = newPosition.y;
        matrix.setTranslate(position.x, position.y);
        float animationScale = computeScale(percentComplete);
        // Pre-concatenating scales and rotates the bitmap about its bottom centre in its own space
        // before the translation moves it.
        matrix.preScale(animationScale, animationScale, scaledWidth / 2, scaledHeight);
        matrix.preRotate(rotation);
        paint.setAlpha((int) (255 * alpha));

        // Alpha falls over fadeStartTime..endTime; with the numbers above, time 3200 gives
        // (3200-1700)/3000 = 0.5.
        if (currentPlayTime >= fadeStartTime) {
            elapsedTime = currentPlayTime - fadeStartTime;
            percentComplete = elapsedTime / (endTime - fadeStartTime);
            paint.setAlpha((int) (255 * computeAlpha(percentComplete)));
        }

        if (bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, matrix, paint);
        // Only called after the point's values have been copied into position and the matrix.
        RandomPathEvaluator.recyclePoint(newPosition);
    }

    @Override
    public boolean isActive() {
        return !ended;
    }


    /**
     * Interpolates from alpha down to 0 along a decelerating curve.
     */
    public final float computeAlpha(float percentComplete) {
        float interpolation = alphaInterpolator.getInterpolation(percentComplete);
        return alpha + interpolation * (0 - alpha);
    }

    /**
     * Grows from 0.3 to scale in the first 1/4.5 of the run, then holds. With scale 1 and fraction
     * 0.1: 0.45 interpolates to 1-(0.55)^4 ≈ 0.908, giving 0.3 + 0.908*0.7 ≈ 0.94.
     */
    public final float computeScale(float percentComplete) {
        float convertedToTime = percentComplete * 4.5f;
        float interpolation = convertedToTime > 1f ? 1f : convertedToTime;
        interpolation = scaleInterpolator.getInterpolation(interpolation);
        float dimDisappearance = 0.3F;
        return dimDisappearance + interpolation * (scale - dimDisappearance);
    }

    /**
     * Returns a y coordinate, the start y scaled by speedFactor and never below 16. Start y 1800
     * with speedFactor 0.5 gives 900.
     */
    public final long computeStepTime() {
        long startY = (long) (startPoint.y * speedFactor);
        if (startY < 16) startY = 16;
        return startY;
    }

    public final PointF evaluatePosition(float percentComplete, PointF startPoint, PointF endPoint) {
        PointF position;
        float interpolation = moveInterpolator.getInterpolation(percentComplete);
        position = (PointF) pointEvaluator.evaluate(interpolation, startPoint, endPoint);
        return position;
    }

    /**
     * The end point sits horizontally between the two waypoints, at the top y from
     * computeStepTime.
     */
    public final PointF computeControlPoint(PointF waypoint, PointF pointA, PointF pointB) {
        long startY = computeStepTime();
        waypoint.set((pointA.x + pointB.x) / 2, startY);
        return waypoint;
    }

    /**
     * If the given x is right of the start x, the result lies left of it; otherwise it lies right
     * of it. Y lies in the top third between the top y and the start y. With top 900 and start
     * 1800, topMin is 1200 and y falls in 900..1200.
     */
    public final PointF pickWaypoint(PointF waypoint, PointF startPoint) {
        long startY = computeStepTime();
        float waypointXminBound = startPoint.x;
        float leftBound = (scaledWidth >> 1);
        final int right = canvasWidth - (scaledWidth / 2);
        float topBound = (float) startY;
        float bottomBound = this.startPoint.y;
        final int topMin = (int) (topBound + (bottomBound - topBound) / 3.0f);
        float waypointX, waypointY;
        // pick an x on the opposite side of the start point from the given point
        if (waypointXminBound > this.startPoint.x) {
            do {
                // The modulo keeps x near leftBound..right; the loop retries until x is on the
                // required side.
                waypointX = random.nextInt(right) % (right - leftBound + 1) + leftBound;
            } while (waypointX >= this.startPoint.x);
        } else {
            do {
                waypointX = random.nextInt(right) % (right - leftBound + 1) + leftBound;
            } while (waypointX <= this.startPoint.x);
        }
        waypointY = random.nextInt(topMin) % (topMin - topBound + 1) + topBound;
        waypoint.set(waypointX, waypointY);
        return waypoint;
    }

    /**
     * X is anywhere across the width except exactly the start x. Y lies in the middle third: with
     * top 900 and start 1800, y falls in 1200..1500.
     */
    public final PointF pickMidPoint(PointF startPoint) {
        long startY = computeStepTime();
        final float midMax = this.startPoint.x;
        float lowestMidBound = (scaledWidth / 2);
        final int midMin = canvasWidth - (scaledWidth / 2);
        float lowerBound = (float) startY;
        float upperBound = this.startPoint.y;
        final float lowerMax = lowerBound + ((upperBound - lowerBound) / 3.0f);
        final int upperMax = (int) (lowerBound + ((upperBound - lowerBound) / 3.0f * 2f));
        float newX;
        float newY;
        do {
            newX = random.nextInt(midMin) % (midMin - lowestMidBound + 1) + lowestMidBound;
        } while (newX == midMax);
        newY = random.nextInt(upperMax) % (upperMax - lowerMax + 1) + lowerMax;
        startPoint.set(newX, newY);
        return startPoint;
    }

    /**
     * Bottom centre, placed so the bitmap sits just above the bottom edge; if the bitmap is taller
     * than the canvas, y is the canvas height itself.
     */
    public final PointF initStartPoint(PointF point) {
        float canvasCenterHorizontal = canvasWidth / 2f;
        point.set(canvasCenterHorizontal, scaledHeight > canvasHeight ? canvasHeight : canvasHeight - scaledHeight);
        return point;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
