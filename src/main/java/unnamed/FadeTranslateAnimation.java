/*
 * Fills the base animator set with an alpha fade from 1 to 0, played together with a 50-pixel
 * upward move of translationY.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeTranslateAnimation extends AnimationBase {

    @Override
    public void animateIn(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, -50));
    }
}
