/*
 * Handles a dismiss click by only clearing the gesture view's following flag; no follow or
 * unfollow request is sent.
 */
package com.quaronia.live.live.view;

import android.view.View;

final class FollowDismissListener implements View.OnClickListener {
    final NiceFMLiveInfoGestureView gestureView;

    FollowDismissListener(NiceFMLiveInfoGestureView gestureView) {
        this.gestureView = gestureView;
    }

    @Override
    public final void onClick(View view) {
        gestureView.following = false;
    }
}
