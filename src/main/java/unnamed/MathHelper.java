/*
 * Stateless numeric helpers plus two routines that bridge Lottie model data to Android: one draws
 * ShapeData into a Path, the other collects matching KeyPaths. The only shared state is the static
 * TEMP_POINT, which shapeToPath overwrites on every call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * Collection of helper methods.
 */
public class MathHelper
{
    /**
     * Scratch point holding the previous vertex while shapeToPath walks the curves.
     */
    public static final PointF TEMP_POINT = new PointF();

    public static boolean isInRange(float test, float min, float max) {
        return (test >= min) && (test <= max);
    }

    /**
     * Rounds the quotient toward negative infinity rather than toward zero: floorDiv(-7, 2) gives
     * -4, not -3. A y of 0 throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        int r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }

    /**
     * Both floats are truncated toward zero first, so 5.9 and 2.7 are taken as 5 mod 2, which is
     * 1.
     */
    public static int floorModFloat(float x, float y) {
        return floorModInt((int) x, (int) y);
    }

    /**
     * The result takes the sign of y: floorModInt(-7, 3) is -7 - 3 * (-3) = 2.
     */
    public static int floorModInt(int x, int y) {
        return x - y * floorDiv(x, y);
    }

    /**
     * Clears outPath, starts at the initial point and emits each curve in order, closing the path
     * only for closed shapes.
     */
    public static void shapeToPath(ShapeData shapeData, Path outPath) {
        outPath.reset();
        PointF initialPoint = shapeData.getInitialPoint();
        outPath.moveTo(initialPoint.x, initialPoint.y);
        TEMP_POINT.set(initialPoint.x, initialPoint.y);

        for (int i = 0; i < shapeData.getCurves().size(); i++) {
            CubicCurveData curveData = shapeData.getCurves().get(i);
            PointF cp1 = curveData.getControlPoint1();
            PointF cp2 = curveData.getControlPoint2();
            PointF vertex = curveData.getVertex();
            // A curve whose first control point equals the previous vertex and whose second equals
            // its own vertex is drawn as a line; exact PointF equality is used, so nearly equal
            // points still give a cubic.
            if (cp1.equals(TEMP_POINT) && cp2.equals(vertex)) {
                outPath.lineTo(vertex.x, vertex.y);
            } else {
                outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            TEMP_POINT.set(vertex.x, vertex.y);
        }
        if (shapeData.isClosed()) {
            outPath.close();
        }
    }

    /**
     * Nothing clamps percentage, so values outside 0–1 extrapolate: lerp(0, 10, 1.5f) is 15.
     */
    public static float lerp(float a, float b, @FloatRange(from = 0.0, to = 1.0) float percentage) {
        return a + percentage * (b - a);
    }


    /**
     * max is applied first, so when min exceeds max the result is min.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The cast truncates toward zero: lerpInt(0, 5, 0.5f) gives 2.5, then 2.
     */
    public static int lerpInt(int a, int b, @FloatRange(from = 0.0, to = 1.0) float percentage) {
        return (int) (a + percentage * (b - a));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Adds the parent path extended with the child's name and resolved to the child, only when the
     * full key path resolves to that name at this depth.
     */
    public static void addMatchingKeyPath(
            KeyPath fullyResolvedKeyPath,
            int depth,
            List<KeyPath> accumulator,
            KeyPath parent,
            KeyPathElementContent child) {
        if (fullyResolvedKeyPath.fullyResolvesTo(child.getName(), depth)) {
            accumulator.add(parent.addKey(child.getName()).resolve(child));
        }
    }
}
