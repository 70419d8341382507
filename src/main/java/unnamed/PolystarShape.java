/*
 * Immutable description of a Lottie star or polygon shape: its name and type, point count,
 * position, rotation, inner and outer radius and roundedness, plus hidden and reversed flags.
 * Every value is fixed in the constructor and exposed through getters. The a method builds a new
 * mz3 for the drawable and layer, passing this shape in. Type maps the integer codes 1 and 2 to
 * STAR and POLYGON.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class PolystarShape implements x80 {
    public final u6 innerRadius;
    public final u6 innerRoundedness;
    public final boolean hidden;
    public final String name;
    public final u6 outerRadius;
    public final u6 outerRoundedness;
    public final u6 points;
    public final i7<PointF, PointF> position;
    public final boolean reversed;
    public final u6 rotation;
    public final Type type;

    /**
     * z sets hidden and z2 sets reversed.
     */
    public PolystarShape(String str, Type type, u6 points, i7<PointF, PointF> position, u6 rotation, u6 innerRadius, u6 outerRadius, u6 innerRoundedness, u6 outerRoundedness, boolean z, boolean z2) {
        this.name = str;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = z;
        this.reversed = z2;
    }

    @Override
    public m80 a(LottieDrawable lottieDrawable, et2 composition, oh layer) {
        // Each call creates a new mz3 from the drawable, the layer and this shape.
        return new mz3(lottieDrawable, layer, this);
    }

    public u6 getInnerRadius() {
        return this.innerRadius;
    }

    public u6 getInnerRoundedness() {
        return this.innerRoundedness;
    }

    public String getName() {
        return this.name;
    }

    public u6 getOuterRadius() {
        return this.outerRadius;
    }

    public u6 getOuterRoundedness() {
        return this.outerRoundedness;
    }

    public u6 getPoints() {
        return this.points;
    }

    public i7<PointF, PointF> getPosition() {
        return this.position;
    }

    public u6 getRotation() {
        return this.rotation;
    }

    public Type getType() {
        return this.type;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public enum Type {
        STAR(1),
        POLYGON(2);

        public final int value;

        Type(int i) {
            this.value = i;
        }

        /**
         * fromValue(1) gives STAR, fromValue(2) gives POLYGON, and any other code returns null, so
         * callers must check for null.
         */
        public static Type fromValue(int i) {
            for (Type type : values()) {
                if (type.value == i) {
                    return type;
                }
            }
            return null;
        }

        public static Type[] allValues() {
            // A new array in each call, in the same order as values().
            return new Type[]{STAR, POLYGON};
        }
    }
}
