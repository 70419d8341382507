/*
 * Hides a FloatingActionButton with a slide-down animation when a vertical nested scroll consumes
 * downward distance, and slides it back in when the scroll moves up. onStartNestedScroll opts into
 * vertical scrolls so that onNestedScroll receives the consumed deltas. onNestedScroll picks the
 * hide or show animation from the sign of dyConsumed. The shared animating flag is set and cleared
 * by the animation listeners, so a new animation is not started while one is under way.
 */
package com.quaronia.live.live.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;

@SuppressWarnings("unused")
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * CoordinatorLayout builds behaviors named in layout XML through this (Context, AttributeSet)
     * constructor. Both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {

        FloatingActionButton button = child;
        // Returns true only when the axes value is exactly SCROLL_AXIS_VERTICAL. Any other value,
        // including vertical combined with horizontal, is left to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, button, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout parent, @NonNull FloatingActionButton child, @NonNull Rect rect) {
        // The superclass still fills rect, and only its return value is replaced.
        super.getInsetDodgeRect(parent, child, rect);
        // never let the FAB's inset rect be used for dodging
        return false;
    }

    /**
     * Shared by both branches and by their listeners: true from onAnimationStart until the end or
     * cancel callback.
     */
    boolean animating = false;

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, final int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        final FloatingActionButton button = child;

        // The default FAB nested-scroll handling runs first, before the hide or show decision.
        super.onNestedScroll(coordinatorLayout, button, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means the content scrolled down, and a negative one means it
        // scrolled up. Zero leaves the button as it is.
        if (dyConsumed > 0) {
            // user scrolled down and the FAB is currently visible -> hide the FAB
            if(!animating && button.getVisibility() == View.VISIBLE) {

                // The slide-down builder gets a duration of 200, a listener that tracks the
                // animation and hides the button at the end, and the button as its target.
                AnimatorBuilder.Builder animationBuilder = AnimatorBuilder.newBuilder(AnimationType.SLIDEDOWNHIDE);
                animationBuilder.duration = 200;
                animationBuilder.withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animating = false;
                        // INVISIBLE rather than GONE keeps the button's layout space. It also
                        // makes the visibility check in the scroll-up branch pass on the next
                        // upward scroll.
                        button.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // A cancelled hide is treated like a finished one, so the flag is cleared
                        // and the button still ends up invisible.
                        onAnimationEnd(animator);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                }).target(button);
            }
        } else if (dyConsumed < 0) {
            // user scrolled up and the FAB is currently not visible -> show the FAB
            if(button.getVisibility() != View.VISIBLE && !animating && button.getVisibility() != View.VISIBLE){

                AnimatorBuilder.Builder animationBuilder = AnimatorBuilder.newBuilder(AnimationType.SLIDEUPSHOW);
                animationBuilder.duration = 200;
                animationBuilder.withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The button is made visible when the animation starts, so the slide-up
                        // can be seen. Setting it at the end would leave the button hidden for the
                        // whole animation.
                        button.setVisibility(View.VISIBLE);
                        animating = true;

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Only the flag needs clearing here, because visibility was already set at
                        // the start.
                        animating = false;

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        onAnimationEnd(animator);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                }).target(button);
            }
        }
    }

}
