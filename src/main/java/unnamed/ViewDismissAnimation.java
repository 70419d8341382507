/*
 * Fills the AnimatorSet from getAnimatorSet with four animators played together on one view: it
 * moves down from offset 0 to 31 dp, fades out, and shrinks to half size on both axes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewDismissAnimation extends AnimationBase {
    @Override
    public void playDismissAnimation(final View togglerView) {
        int distance = DensityUtils.dpToPx(31.0f);
        int startOffset = DensityUtils.dpToPx(0.0f);
        AnimatorSet animatorSet = getAnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(togglerView, "translationY", startOffset, distance),
                ObjectAnimator.ofFloat(togglerView, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(togglerView, "scaleX", 1.0f, 0.5f),
                ObjectAnimator.ofFloat(togglerView, "scaleY", 1.0f, 0.5f)
        );
    }
}
