/*
 * Animator update listener that turns the animation fraction into the inner and outer ring radii
 * of a CircleWaveView and redraws it.
 */
package com.quaronia.live.feed.views;

import android.animation.ValueAnimator;

public final class CircleWaveView$1 implements ValueAnimator.AnimatorUpdateListener {
    final CircleWaveView waveView;

    public CircleWaveView$1(CircleWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();

        // With the default ratio of 0.7, only the inner ring grows below 0.3, only the outer one
        // grows above 0.7, and both grow in between; the outer radius starts from 0 at fraction 1
        // - ratio. For fraction 0.5 and an innerRange of 364, the inner radius is 182.
        if (fraction < 1f - this.waveView.ratio) {
            this.waveView.innerRadius = (int) (fraction * this.waveView.innerRange);
        } else if (fraction > this.waveView.ratio) {
            this.waveView.outerRadius = (int) ((fraction - (1f - this.waveView.ratio)) * this.waveView.outerRange);
        } else {
            this.waveView.innerRadius = (int) (fraction * this.waveView.innerRange);
            this.waveView.outerRadius = (int) ((fraction - (1f - this.waveView.ratio)) * this.waveView.outerRange);
        }

        this.waveView.invalidate();
    }
}
