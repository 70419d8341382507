package unnamed;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one of the app's view animations: with(type) gives a Composer, whose duration and
 * listeners are set before playOn(view) starts a new run on that view.
 */
public class AnimationBuilder {

    public static Composer with(AnimationType type) {
        return new Composer(type);
    }

    public static Composer create(AnimationType type) {
        return with(type);
    }

    public static class Composer {
        public final AnimationType type;
        /** In milliseconds. */
        public long duration = 1000L;
        public final List<Animator.AnimatorListener> listeners = new ArrayList<>();

        public Composer(AnimationType type) {
            this.type = type;
        }

        public Composer withListener(Animator.AnimatorListener listener) {
            listeners.add(listener);
            return this;
        }

        /**
         * Starts the animation on the view with the current duration and listeners. A null view
         * starts nothing.
         */
        public ViewAnimator playOn(View view) {
            ViewAnimator animator = type.newAnimator().setDuration(duration);
            for (Animator.AnimatorListener listener : listeners) {
                animator.addAnimatorListener(listener);
            }
            return animator.animate(view);
        }
    }
}
