/*
 * Second guide page. Two image layers slide in from opposite screen edges, and when they finish a
 * sticker image appears and shrinks to half size. hideStickerView runs once the views are bound,
 * so the sticker is hidden before the first run. startAnim cancels any earlier set and rebuilds
 * the animation each time, but only when all three image views are present.
 */
package com.quaronia.live.login.views.guides;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.quaronia.live.login.fragments.LoginWithVisitorFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EViewGroup
public class LoginGuideView2 extends LoginBaseGuideView
{
  /**
   * Rebuilt on every startAnim call; it is set to null when the views are missing, so a stale set
   * is never restarted.
   */
  private AnimatorSet animatorSet;

  @ViewById
  protected ImageView layer1View;

  @ViewById
  protected ImageView layer2View;

  @ViewById
  protected ImageView stickerView;

  private static final String TAG = "LoginGuideView2";

  public LoginGuideView2(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet, paramCallback);
  }

  /**
   * Runs after view binding, so the sticker stays hidden until the slide-in finishes.
   */
  @AfterViews
  protected final void hideStickerView()
  {
    this.stickerView.setVisibility(View.INVISIBLE);
  }

  public final void startAnim()
  {
    // Android also calls onAnimationEnd when a set is cancelled, so cancelling here briefly
    // reveals the sticker and starts its scaling.
    if ((this.animatorSet != null) && (this.animatorSet.isRunning()))
      this.animatorSet.cancel();
    // Re-hides the sticker so that each run shows the reveal again, including after the cancel
    // above.
    this.stickerView.setVisibility(View.INVISIBLE);
    AnimatorSet localAnimatorSet2 = null;
    if ((this.stickerView != null) && (this.layer1View != null) && (this.layer2View != null))
    {
      // Layer 2 starts one screen width to the left and layer 1 one width to the right; on a 1080
      // px screen they go from -1080 and 1080 to 0.
      ObjectAnimator layer2Animator = ObjectAnimator.ofFloat(this.layer2View, "translationX", new float[] { -DensityUtils.getScreenWidth(), 0.0F });
      ObjectAnimator layer1Animator = ObjectAnimator.ofFloat(this.layer1View, "translationX", new float[] { DensityUtils.getScreenWidth(), 0.0F });
      // The scaling animators are final so the listener below can start them; both shrink from 1.0
      // to 0.5 over 500 ms.
      final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.stickerView, "scaleX", new float[] { 1.0F, 0.5F });
      scaleXAnimator.setDuration(500L);
      final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.stickerView, "scaleY", new float[] { 1.0F, 0.5F });
      scaleYAnimator.setDuration(500L);
      this.animatorSet = new AnimatorSet();
      this.animatorSet.playTogether(new Animator[] { layer2Animator, layer1Animator });
      this.animatorSet.addListener(new Animator.AnimatorListener()
      {
        public final void onAnimationCancel(Animator paramAnimator)
        {
        }

        // The sticker is shown and shrunk only after both layers have reached their place.
        public final void onAnimationEnd(Animator paramAnimator)
        {
          LoginGuideView2.this.stickerView.setVisibility(View.VISIBLE);
          scaleXAnimator.start();
          scaleYAnimator.start();
        }

        public final void onAnimationRepeat(Animator paramAnimator)
        {
        }

        public final void onAnimationStart(Animator paramAnimator)
        {
        }
      });
      // A duration set on the AnimatorSet overrides its children's, so both slides take 500 ms.
      this.animatorSet.setDuration(500L);
      this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
      localAnimatorSet2 = this.animatorSet;
    }
    // When any view is missing, this stores null, so the check below starts nothing.
    this.animatorSet = localAnimatorSet2;
    if (this.animatorSet != null)
      this.animatorSet.start();
  }
}
