/*
 * Animator listener that slides a CoverClipView by a fixed total distance, moving it in
 * tenth-of-the-way steps as the animation advances.
 */
package com.quaronia.live.videoeditor.views;

import android.animation.ValueAnimator;

public final class CoverClipView$1 implements ValueAnimator.AnimatorUpdateListener {
    final int distance;
    final CoverClipView coverView;
    float lastFraction;

    public CoverClipView$1(CoverClipView coverClipView, int i) {
        this.coverView = coverClipView;
        this.distance = i;
        this.lastFraction = 0.0f;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The fraction is rounded to tenths, and only forward steps move the view. For example,
        // with distance 200, fraction 0.34 moves (int)(200 × 0.3) = 60, and a later 0.41 moves 20
        // more.
        float range = Math.round(animator.getAnimatedFraction() * 10.0f) / 10.0f;
        if (range > this.lastFraction) {
            coverView.moveView(coverView, (int) (this.distance * (range - this.lastFraction)));
            this.lastFraction = range;
        }
    }
}
