/*
 * Image view that plays a one-shot praise animation. show resets alpha, scale and visibility, then
 * starts an animation that is loaded once and reused. When the animation ends, the view clears it,
 * hides itself as GONE and passes the flag saved by playAnim to the registered PraiseAnimCallback,
 * if there is one.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.AnimationEndListener;
import unnamed.PraiseAnimCallback;

public class PraiseRightHandView extends AppCompatImageView {
    public Animation animation;
    private PraiseAnimCallback doubleClickAnimListener;
    private boolean playFlag;

    public PraiseRightHandView(Context context) {
        super(context);
    }

    public PraiseRightHandView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PraiseRightHandView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void show() {
        setAlpha(0.9f);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setVisibility(View.VISIBLE);
        playAnimation();
    }

    public final void playAnimation() {
        // Loaded on the first play only. The end listener reads doubleClickAnimListener and
        // playFlag when the animation ends, so a listener set after this point is still used.
        if (this.animation == null) {
            this.animation = AnimationUtils.loadAnimation(getContext(), com.quaronia.live.R.anim.praise_hand_0044);
            this.animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    PraiseRightHandView.this.clearAnimation();
                    PraiseRightHandView.this.setVisibility(View.GONE);
                    if (doubleClickAnimListener != null) {
                        doubleClickAnimListener.onAnimEnd(playFlag);
                    }
                }
            });
        }
        startAnimation(this.animation);
    }

    public void setDoubleClickAnimListener(PraiseAnimCallback listener) {
        this.doubleClickAnimListener = listener;
    }

    /**
     * Shows and plays the animation; flag is handed back to the listener when it ends.
     */
    public void playAnim(boolean flag) {
        // Stored before show so the end callback reports this call's flag. A later call made
        // before the end replaces the flag that will be reported.
        this.playFlag = flag;
        show();
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
