/*
 * Fades a view out by animating its alpha from opaque to transparent in the base animator set.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeOutTransition extends AnimationBase {
    @Override
    public void setupAnimation(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f));
    }
}
