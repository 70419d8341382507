/*
 * Gives list items a single entrance animation that slides each view up into place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BottomSlideInAnimatorProvider implements BaseAnimation {
  @Override
  @NotNull
  public Animator[] animators(@NotNull View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The start offset is the measured height, so a 120 px row begins 120 px below its laid-out
    // position and ends at 0; a view whose measured height is 0 does not move.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{(float)view.getMeasuredHeight(), 0.0F});
    animator.setDuration(400L);
    animator.setInterpolator(new DecelerateInterpolator(1.3F));
    Intrinsics.checkNotNullExpressionValue(animator, "animator");
    return new Animator[]{animator};
  }
}
