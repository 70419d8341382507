/*
 * Animation listener that makes the given FMAdjustAudioView visible as soon as an animation
 * starts, so the view is shown for the whole run; repeat and end do nothing.
 */
package com.quaronia.live.live.view;

import android.view.View;
import android.view.animation.Animation;

final class FMAdjustAudioView$1 implements Animation.AnimationListener {

    final FMAdjustAudioView view;

    FMAdjustAudioView$1(FMAdjustAudioView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
