/*
 * Animation listener that sets the given FMAdjustAudioView to GONE only when an animation ends, so
 * the view stays on screen while it plays; start and repeat do nothing.
 */
package com.quaronia.live.live.view;

import android.view.View;
import android.view.animation.Animation;

final class FMAdjustAudioView$2 implements Animation.AnimationListener {

    final FMAdjustAudioView view;

    FMAdjustAudioView$2(FMAdjustAudioView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }
}
