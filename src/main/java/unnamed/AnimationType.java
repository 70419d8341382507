package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * The view animations the app plays. Each type gives a new ViewAnimator for one run.
 */
public enum AnimationType {
    /** Shakes the view sideways, as for a wrong input. */
    SHAKE(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)}),
    FADEOUT(view -> new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 1, 0)}),
    /** Slides down out of sight by the view's own height. */
    SLIDEDOWNHIDE(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight())}),
    /** Slides up into place from one height below. */
    SLIDEUPSHOW(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0)}),
    SLIDEINDOWN(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", 0, 1),
            ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0)}),
    SLIDEINUP(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", 0, 1),
            ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0)}),
    /** Comes down from above the top of its parent. */
    SLIDEINDOWNBAK(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", 0, 1),
            ObjectAnimator.ofFloat(view, "translationY", -(view.getTop() + view.getHeight()), 0)}),
    /** Comes up from below the bottom of its parent. */
    SLIDEINUPBAK(view -> new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", 0, 1),
            ObjectAnimator.ofFloat(view, "translationY",
                    view.getParent() instanceof android.view.View
                            ? ((android.view.View) view.getParent()).getHeight() - view.getTop()
                            : view.getHeight(), 0)});

    public final ViewAnimator.Factory factory;

    AnimationType(ViewAnimator.Factory factory) {
        this.factory = factory;
    }

    public ViewAnimator newAnimator() {
        return new ViewAnimator(factory);
    }
}
