package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Attention animations for a view (a red packet, a gift picture). The animators are returned
 * unstarted, so the caller sets how often they repeat.
 */
public class AnimatorHelper {

    public static final long SHAKE_DURATION_MS = 1000;
    public static final long PULSE_DURATION_MS = 800;
    /** Largest tilt of a shake at strength 1, in degrees. */
    public static final float SHAKE_DEGREES = 12f;
    /** Largest growth of a shake at strength 1. */
    public static final float SHAKE_SCALE = 0.1f;

    /**
     * Grows the view a little and tilts it left and right a few times, then puts it back; strength
     * scales both (1 is the full move).
     */
    public static ObjectAnimator createAnimator(View view, float strength) {
        float degrees = SHAKE_DEGREES * strength;
        float scale = 1f + SHAKE_SCALE * strength;
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -degrees),
                Keyframe.ofFloat(0.3f, degrees),
                Keyframe.ofFloat(0.5f, -degrees),
                Keyframe.ofFloat(0.7f, degrees),
                Keyframe.ofFloat(0.9f, -degrees),
                Keyframe.ofFloat(1f, 0f));
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, scale), Keyframe.ofFloat(0.9f, scale),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, scale), Keyframe.ofFloat(0.9f, scale),
                Keyframe.ofFloat(1f, 1f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, rotation, scaleX, scaleY);
        animator.setDuration(SHAKE_DURATION_MS);
        return animator;
    }

    /** Swells the view by the given percent of its size and back. */
    public static ObjectAnimator createPulseAnimator(View view, float percent) {
        float scale = 1f + percent / 100f;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f));
        animator.setDuration(PULSE_DURATION_MS);
        return animator;
    }

    /** Undoes what the animations leave on the view: tilt and size. */
    public static void resetView(View view) {
        view.setRotation(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
