/*
 * Forwards the info action to the gesture view's liveInfoListener, and does nothing while no
 * listener has been set.
 */
package com.quaronia.live.live.view;

import unnamed.InfoCallbacks;

final class GestureInfoCallback implements InfoCallbacks.Listener {
    final NiceFMLiveInfoGestureView gestureView;

    GestureInfoCallback(NiceFMLiveInfoGestureView gestureView) {
        this.gestureView = gestureView;
    }

    @Override
    public final void onAction() {
        if(gestureView.liveInfoListener != null) {
            gestureView.liveInfoListener.onInfoAction();
        }
    }
}
