package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations used by the live room's guides.
 */
public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    /**
     * A one-second wiggle: the view swings degrees either way around its centre and comes back to
     * rest. The caller sets the repeat count and starts it.
     */
    public static ObjectAnimator createRotationAnimator(View view, float degrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -degrees, degrees, -degrees, degrees, 0f);
        animator.setDuration(1000);
        return animator;
    }
}
