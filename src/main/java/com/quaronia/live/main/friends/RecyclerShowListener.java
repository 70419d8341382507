/*
 * Sets the fragment's b view to VISIBLE when its fade-in animator starts, because hideCardViews
 * leaves b GONE before showLoadedState fades it in.
 */
package com.quaronia.live.main.friends;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

/**
 * Paired with ContainerShowListener in showLoadedState. Both animations share the same 300ms delay
 * and duration.
 */
final class RecyclerShowListener extends AnimatorListenerAdapter {
    final FindFriendsFragment fragment;

    RecyclerShowListener(FindFriendsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.b.setVisibility(View.VISIBLE);
    }
}
