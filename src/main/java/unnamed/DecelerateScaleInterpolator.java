/*
 * Animation interpolator returning factor * (1 - (1 - t)^2). The curve rises fast and levels off
 * at factor; for example, t = 0.5 gives 0.75 * factor.
 */
package unnamed;

import android.view.animation.Interpolator;

public class DecelerateScaleInterpolator implements Interpolator {
    public final float factor;

    public DecelerateScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        float result = 1.0f - input;
        return this.factor * (1.0f - (result * result));
    }
}
