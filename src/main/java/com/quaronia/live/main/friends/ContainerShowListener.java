/*
 * Sets the fragment's g view to VISIBLE as soon as the animation it listens to starts, so the
 * fade-in from alpha 0 in showLoadedState is actually seen.
 */
package com.quaronia.live.main.friends;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

/**
 * showLoadedState attaches this listener to g's alpha animator. That animator has a 300 ms start
 * delay, so g stays GONE until the fade begins.
 */
final class ContainerShowListener extends AnimatorListenerAdapter {
    final FindFriendsFragment fragment;

    ContainerShowListener(FindFriendsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.g.setVisibility(View.VISIBLE);
    }
}
