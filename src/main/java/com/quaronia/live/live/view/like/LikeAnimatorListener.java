/*
 * Recycles one pooled like view when its animation ends. When the animation starts, the view is
 * made visible. When it ends, the owner's active count drops and the view is hidden and cleared.
 * Its view and animator pair then goes back into the owner's view queue, and the owner is asked to
 * schedule emission again so that waiting URIs can use the freed view.
 */
package com.quaronia.live.live.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;

public final class LikeAnimatorListener extends AnimatorListenerAdapter {
    public final RemoteDraweeView view;
    public final LiveLikeView owner;
    public final Pair<RemoteDraweeView, AnimatorSet> pair;

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        try {
            LiveLikeView.access$getActiveCount$p(this.owner).decrementAndGet();
            this.view.setVisibility(View.GONE);
            this.view.clearAnimation();
            // viewQueue is an unbounded LinkedBlockingQueue in LiveLikeView, so put does not wait
            // for room.
            LiveLikeView.access$getViewQueue$p(this.owner).put(this.pair);
            LiveLikeView.access$rescheduleEmission(this.owner);
        } catch (InterruptedException e) {
            // onAnimationEnd cannot declare InterruptedException, so it is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
        super.onAnimationStart(animation);
        this.view.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    public LikeAnimatorListener(RemoteDraweeView view, LiveLikeView owner, Pair<? extends RemoteDraweeView, AnimatorSet> pair) {
        this.view = view;
        this.owner = owner;
        // The cast is unchecked, but the pair is only handed back to a queue of this exact type.
        this.pair = (Pair<RemoteDraweeView, AnimatorSet>) pair;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
