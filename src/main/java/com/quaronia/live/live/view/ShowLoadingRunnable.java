/*
 * Notifies the player view's show-loading listener, if set, then shows its loading view. The view
 * must already exist.
 */
package com.quaronia.live.live.view;

final class ShowLoadingRunnable implements Runnable {
    final NicePlayerViewV3 playerView;

    ShowLoadingRunnable(NicePlayerViewV3 player) {
        this.playerView = player;
    }

    public final void run() {
        if (this.playerView.showLoadingListener != null) {
            this.playerView.showLoadingListener.onShowLoadingView();
        }
        this.playerView.loadingView.show(false);
    }
}
