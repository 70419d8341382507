/*
 * Smooths touch velocity. Each MotionEvent goes to a VelocityTracker, and the velocity is
 * recomputed and capped. Each axis then passes through its own VelocityFilter. The getters return
 * the last filtered values, which are 0 before any movement.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

public class VelocityCalculator {
    public float velocityX;
    public float velocityY;
    public final int scaleFactor;
    public final VelocityTracker velocityTracker;
    public final VelocityFilter xVelocityFilter;
    public final VelocityFilter yVelocityFilter;
    public float maxVelocity = Float.MAX_VALUE;

    public VelocityCalculator(VelocityTracker velocityTracker, int scaleFactor) {
        VelocityFilter xFilter = new VelocityFilter(10, false);
        this.xVelocityFilter = xFilter;
        VelocityFilter yFilter = new VelocityFilter(10, false);
        this.yVelocityFilter = yFilter;
        this.velocityTracker = velocityTracker;
        this.scaleFactor = scaleFactor;
    }

    public void addMovement(MotionEvent motionEvent) {
        this.velocityTracker.addMovement(motionEvent);
        // Units are pixels per 640/scaleFactor milliseconds, using integer division: scaleFactor 2
        // gives pixels per 320 ms, 3 gives 213, and 0 throws ArithmeticException. maxVelocity caps
        // the result; it starts unbounded and a new cap applies from the next call.
        this.velocityTracker.computeCurrentVelocity(640 / this.scaleFactor, this.maxVelocity);
        this.velocityX = this.xVelocityFilter.filter(this.velocityTracker.getXVelocity());
        this.velocityY = this.yVelocityFilter.filter(this.velocityTracker.getYVelocity());
    }

    public float getVelocityX() {
        return this.velocityX;
    }

    public float getVelocityY() {
        return this.velocityY;
    }

    public void setMaxVelocity(float maxVelocity) {
        this.maxVelocity = maxVelocity;
    }
}
