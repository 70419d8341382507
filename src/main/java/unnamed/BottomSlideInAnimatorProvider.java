package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import org.jetbrains.annotations.NotNull;

public final class BottomSlideInAnimatorProvider implements tf {
  @Override
  @NotNull
  public Animator[] a(@NotNull View view) {
    px1.f(view, "view");
    // Starts one measured height below rest and slides up to zero offset; an unmeasured view
    // reports 0 and will not move.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{(float)view.getMeasuredHeight(), 0.0F});
    animator.setDuration(400L);
    animator.setInterpolator(new DecelerateInterpolator(1.3F));
    px1.e(animator, "animator");
    return new Animator[]{animator};
  }
}
