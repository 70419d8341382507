package unnamed;

import android.view.animation.Animation;

/**
 * Start and repeat callbacks are empty. Subclasses still have to implement onAnimationEnd.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
