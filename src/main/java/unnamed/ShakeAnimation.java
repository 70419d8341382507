/*
 * Adds a sideways shake to the inherited animator set: translationX swings ±50, ±25, ±15 pixels,
 * then returns to 0.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class ShakeAnimation extends AnimationBase {
    @Override
    public void animate(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "translationX", 0.0f, 50.0f, -50.0f, 50.0f, -50.0f, 25.0f, -25.0f, 15.0f, -15.0f, 0.0f));
    }
}
