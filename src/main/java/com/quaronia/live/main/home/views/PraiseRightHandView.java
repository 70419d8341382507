/*
 * Shows an image view, plays a hand animation loaded from an anim resource, and hides the view
 * again when the animation ends. show does nothing while playing is true. The end listener is
 * installed once, on first load, and clears playing and sets the view GONE; hide stops the
 * animation early.
 */
package com.quaronia.live.main.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationEndListener;

public final class PraiseRightHandView extends AppCompatImageView {
   /**
    * Keeps show from restarting the animation mid-run; cleared by the end listener and on detach.
    */
   public boolean playing;
   @Nullable
   public Animation animation;

   public static final void setPlaying(PraiseRightHandView view, boolean playing) {
      view.playing = playing;
   }

   public final void playAnimation() {
      // The animation and its end listener are created on the first play and reused on later
      // plays.
      if (this.animation == null) {
         Animation loaded = AnimationUtils.loadAnimation(this.getContext(), com.quaronia.live.R.anim.praise_hand_0044);
         this.animation = loaded;
         loaded.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
               PraiseRightHandView.setPlaying(PraiseRightHandView.this, false);
               PraiseRightHandView.this.clearAnimation();
               PraiseRightHandView.this.setVisibility(View.GONE);
            }
         });
      }

      this.startAnimation(this.animation);
   }

   public final void show() {
      if (!this.playing) {
         this.playing = true;
         // Alpha 0.9 and unit scale are set before each play, so every run starts from the same
         // look.
         this.setAlpha(0.9F);
         this.setScaleX(1.0F);
         this.setScaleY(1.0F);
         this.setVisibility(View.VISIBLE);
         this.playAnimation();
      }
   }

   /**
    * Cancels and clears the animation and sets the view GONE; it does not change playing itself.
    */
   public final void hide() {
      Animation current = this.animation;
      if (current != null) {
         current.cancel();
      }

      this.clearAnimation();
      this.setVisibility(View.GONE);
   }

   @Override
   public void onDetachedFromWindow() {
      // playing is cleared before hide, so show works again after the view is reattached.
      this.playing = false;
      this.hide();
      super.onDetachedFromWindow();
   }

   public PraiseRightHandView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public PraiseRightHandView(@NotNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   public PraiseRightHandView(@NotNull Context context) {
      super(context);
   }
}
