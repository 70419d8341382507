/*
 * Receives the loading view once it has been inflated off the main thread. It stores the view on
 * the player view's field, adds it as a child, and then runs the pending show action, which reads
 * that field.
 */
package com.quaronia.live.live.view;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class LoadingInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    final NicePlayerViewV3 playerView;
    private final Runnable loadingRunnable;

    LoadingInflateListener(NicePlayerViewV3 player, Runnable runnable) {
        this.playerView = player;
        this.loadingRunnable = runnable;
    }

    public final void onInflateFinished(View view, int resid, ViewGroup parent) {
        this.playerView.loadingView = (MediaPlayerLoadingView) view;
        this.playerView.addView(this.playerView.loadingView);
        this.loadingRunnable.run();
    }
}
