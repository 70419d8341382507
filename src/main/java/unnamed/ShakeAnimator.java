/*
 * Shakes a view sideways.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class ShakeAnimator extends AnimationBase {
    @Override
    public void animateTranslationX(View view) {
        // Offsets in pixels swing to ±30, then ±15, then ±7, and end at 0, so the view settles
        // back where it started.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, 30.0f, -30.0f, 30.0f, -30.0f, 15.0f, -15.0f, 7.0f, -7.0f, 0.0f}));
    }
}
