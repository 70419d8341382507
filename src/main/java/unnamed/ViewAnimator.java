package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * One run of a view animation: the settings are collected on an AnimatorSet, and animate(view)
 * builds the animators for that view and starts them together.
 */
public class ViewAnimator {

    /**
     * Builds the animators of one animation type for a given view.
     */
    public interface Factory {
        Animator[] create(View view);
    }

    public final Factory factory;
    public final AnimatorSet animatorSet = new AnimatorSet();
    public View target;

    public ViewAnimator(Factory factory) {
        this.factory = factory;
    }

    public ViewAnimator setDuration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    public ViewAnimator setInterpolator(Interpolator interpolator) {
        // A null interpolator keeps the animators' own default.
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        return this;
    }

    public ViewAnimator setStartDelay(long startDelay) {
        animatorSet.setStartDelay(startDelay);
        return this;
    }

    public ViewAnimator addAnimatorListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
        return this;
    }

    /**
     * Starts the animation on the view. A null view starts nothing.
     */
    public ViewAnimator animate(View view) {
        this.target = view;
        if (view == null) {
            return this;
        }
        animatorSet.playTogether(factory.create(view));
        animatorSet.start();
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }

    /**
     * Slides a hidden bar down into view: it becomes visible offDp above its place and moves down
     * to it over durationMs.
     */
    public static void show(final View view, float offDp, int durationMs) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -DensityUtils.dp(offDp), 0f);
        animator.setDuration(durationMs);
        animator.start();
    }

    /**
     * Slides a bar up by offDp over durationMs, then hides it (GONE) and puts it back in place.
     */
    public static void hide(final View view, float offDp, int durationMs) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -DensityUtils.dp(offDp));
        animator.setDuration(durationMs);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setTranslationY(0f);
            }
        });
        animator.start();
    }
}
