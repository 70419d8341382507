/*
 * Builds and starts a view animation in two stages. A mutable Builder collects a provider, a
 * duration (default 1000), a start delay (default 0), an interpolator and listeners. Its target
 * call copies these into an AnimatorBuilder, whose build asks the provider for a fresh
 * ViewAnimator, applies the settings, attaches the listeners and calls animate on the view. The
 * started animator comes back paired with its view in an AnimatorTarget. Calling target starts the
 * animation, so every setting has to be made before it.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {
    public AnimationType animatorProvider;
    public long duration;
    public Interpolator interpolator;
    public List<Animator.AnimatorListener> listeners;
    public long startDelay;
    public View view;

    /**
     * Pairs the animator that target has already started with the view it runs on.
     */
    public static final class AnimatorTarget {
        public ViewAnimator animator;
        public View view;

        public AnimatorTarget(ViewAnimator animator, View targetView) {
            this.view = targetView;
            this.animator = animator;
        }
    }

    public static final class Builder {
        public List<Animator.AnimatorListener> listeners = new ArrayList<>();
        /**
         * These defaults apply when no setter is called: 1000 for the duration and 0 for the start
         * delay.
         */
        public long duration = 1000;
        public long startDelay = 0;
        public Interpolator interpolator;
        public AnimationType provider;
        public View view;

        public Builder(AnimationType provider) {
            this.provider = provider;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder withListener(Animator.AnimatorListener listener) {
            this.listeners.add(listener);
            return this;
        }

        /**
         * Each call stores the view and then builds and starts a new animator on it right away, so
         * calling target twice runs two animators.
         */
        public AnimatorTarget target(View view) {
            this.view = view;
            return new AnimatorTarget(AnimatorBuilder.buildFrom(new AnimatorBuilder(this)), this.view);
        }

        public static AnimationType getProvider(Builder builder) {
            return builder.provider;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static long getStartDelay(Builder builder) {
            return builder.startDelay;
        }

        public static Interpolator getInterpolator(Builder builder) {
            return builder.interpolator;
        }

        public static List getListeners(Builder builder) {
            return builder.listeners;
        }

        public static View getView(Builder builder) {
            return builder.view;
        }
    }

    public AnimatorBuilder(Builder builder) {
        this.animatorProvider = Builder.getProvider(builder);
        this.duration = Builder.getDuration(builder);
        this.startDelay = Builder.getStartDelay(builder);
        this.interpolator = Builder.getInterpolator(builder);
        // Keeps the Builder's list object itself, not a copy.
        this.listeners = Builder.getListeners(builder);
        this.view = Builder.getView(builder);
    }

    public final ViewAnimator build() {
        ViewAnimator animator = this.animatorProvider.newAnimator();
        // All timing settings are applied before animate is called below.
        animator.setDuration(this.duration).setInterpolator(this.interpolator).setStartDelay(this.startDelay);
        if (this.listeners.size() > 0) {
            for (Animator.AnimatorListener listener : this.listeners) {
                animator.addAnimatorListener(listener);
            }
        }
        // Starts the animation on the stored view, so build both creates and launches the
        // animator.
        animator.animate(this.view);
        return animator;
    }

    public static ViewAnimator buildFrom(AnimatorBuilder builder) {
        return builder.build();
    }

    public static Builder newBuilder(AnimationType provider) {
        return new Builder(provider);
    }
}
