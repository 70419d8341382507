/*
 * Builds a random upward path for an animated point and maps animation fractions onto it.
 * randomizePoints fixes an end point above the start and, on a coin flip, a control point near a
 * side edge, caching the segment lengths. evaluate then moves at constant speed along either one
 * straight line or start→control→end, returning PointF objects from a shared pool that callers
 * hand back through recyclePoint.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import java.util.Random;

public class RandomPathEvaluator implements TypeEvaluator<PointF> {

    public float totalLength;
    public boolean curved = false;
    public PointF startPoint;
    public PointF endPoint;
    public PointF controlPoint;
    public float firstLength;
    public float secondLength;
    public int width, height, margin;
    /**
     * Shared by every instance; the hooks do no resetting, so evaluate overwrites both coordinates
     * on each call.
     */
    public static ObjectPool4<PointF> pool = new ObjectPool4<>(new PoolLifecycle<PointF>() {
        @Override
        public PointF create() {
            return new PointF();
        }

        @Override
        public void onDestroy(PointF modelItem) {
        }

        @Override
        public PointF onAcquire(PointF modelItem) {
            return modelItem;
        }

        @Override
        public PointF onRelease(PointF modelItem) {
            return modelItem;
        }
    }, 10, 0);

    public static final String TAG = RandomPathEvaluator.class.getSimpleName();

    public RandomPathEvaluator(int width, int height, PointF startPoint, int margin) {
        this.width = width;
        this.height = height;
        this.startPoint = startPoint;
        this.margin = margin;
        randomizePoints();
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        final PointF point = pool.acquire();
        if (controlPoint == null) {
            point.x = startPoint.x + (endPoint.x - startPoint.x) * fraction;
            point.y = startPoint.y + (endPoint.y - startPoint.y) * fraction;
        } else {
            // Move along start -> control first, then control -> end, proportionally to segment lengths
            if (fraction * totalLength <= firstLength) {
                // Distance travelled is fraction * totalLength: with firstLength 30, secondLength
                // 70 and fraction 0.2 that is 20, two thirds of the way to the control point.
                point.x = startPoint.x + (fraction * totalLength / firstLength *
                        (controlPoint.x - startPoint.x));
                point.y = startPoint.y + (fraction * totalLength / firstLength *
                        (controlPoint.y - startPoint.y));
            } else {
                // With the same lengths and fraction 0.5, 50 - 30 = 20 remains, so the point is
                // 20/70 of the way from control to end.
                point.x = controlPoint.x + ((fraction * totalLength - firstLength) / secondLength *
                        (endPoint.x - controlPoint.x));
                point.y = controlPoint.y + ((fraction * totalLength - firstLength) / secondLength *
                        (endPoint.y - controlPoint.y));
            }

        }
        return point;
    }

    public final void randomizePoints() {
        curved = new Random().nextBoolean();
        // x falls in [margin, width - margin), e.g. 50 to 450 for width 500 and margin 50; y sits
        // height - margin above the start.
        endPoint = new PointF(new Random().nextFloat() * (width - margin * 2) + margin,
                startPoint.y - height + margin);
        if (curved) {
            int controlX = 0;
            if (new Random().nextFloat() > 0.5f) {
                controlX = width - margin;
            } else {
                controlX = margin / 2;
            }
            controlPoint = new PointF(controlX, startPoint.y - height / 2);
            firstLength = (float) Math.sqrt(
                    Math.pow(startPoint.x - controlPoint.x, 2) + Math.pow(startPoint.y - controlPoint.y, 2));

            secondLength = (float) Math.sqrt(
                    Math.pow(controlPoint.x - endPoint.x, 2) + Math.pow(controlPoint.y - endPoint.y, 2));
            totalLength = firstLength + secondLength;
        } else {
            firstLength = 0;
            secondLength = 0;
            totalLength = (float) Math.sqrt(
                    Math.pow(startPoint.x - endPoint.x, 2) + Math.pow(startPoint.y - endPoint.y, 2));
        }
    }

    public static void recyclePoint(PointF point) {
        pool.release(point);
    }

}
