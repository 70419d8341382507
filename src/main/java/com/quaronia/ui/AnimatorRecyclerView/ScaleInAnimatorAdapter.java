/*
 * Wraps a RecyclerView adapter so that rows bound at positions below animateUntil play an entry
 * animation built by getAnimators. The row grows from initialScale to full size, fades from half
 * to full opacity and slides in from 32 dp to the right. Binding goes to the superclass first, and
 * the animation starts after it. A row's animation is cleared when its view is detached from the
 * window.
 */
package com.quaronia.ui.AnimatorRecyclerView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

public class ScaleInAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {
    /**
     * Starts at 0, so with the first constructor no position passes the bind check and no row
     * animates until this field is raised.
     */
    public int animateUntil = 0;
    public int animationDelay;
    public final float initialScale;

    public ScaleInAnimatorAdapter(@NonNull RecyclerView.Adapter<T> adapter, RecyclerView recyclerView, Animator.AnimatorListener animatorListener, float initialScale, int animationDelay) {
        super(adapter, recyclerView, animatorListener);
        this.animationDelay = animationDelay;
        this.initialScale = initialScale;
    }

    @Override
    @NonNull
    public Animator[] getAnimators(@NonNull View view) {
        // Each animator ends at the view's resting state of scale 1, alpha 1 and translation 0;
        // with initialScale 0.6 a row grows from 60% of its size.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.initialScale, 1.0f});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.initialScale, 1.0f});
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, View.ALPHA, new float[] { 0.5f, 1.0f});
        ObjectAnimator tranX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{DensityUtils.dpToPx(32.0f), 0.0f});
        return new ObjectAnimator[]{objectAnimator, objectAnimator2, tranX, objectAnimator3};
    }

    public  ScaleInAnimatorAdapter(int delay, int animateUntil, @NonNull RecyclerView.Adapter<T> adapter, RecyclerView recyclerView, Animator.AnimatorListener animatorListener) {
        // Fixes the initial scale at 0.6 and passes delay on as animationDelay.
        this(adapter,recyclerView,animatorListener,0.6f,delay);
        this.animateUntil = animateUntil;
    }

    @Override
    public void onBindViewHolder(T viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // only the first items are animated
        if (position < this.animateUntil) {
            // Uses the same listener and animationDelay for every animated row.
            animateItem(viewHolder.itemView, position, listener, animationDelay);
        }
    }

    @Override
    public void onViewDetachedFromWindow(T viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Stops any running animation so a recycled view is not reused in the middle of one.
        viewHolder.itemView.clearAnimation();
    }
}
