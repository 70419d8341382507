/*
 * Handles a follow click: sets the gesture view's following flag, then has its follow controller
 * follow the current live's user.
 */
package com.quaronia.live.live.view;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final NiceFMLiveInfoGestureView gestureView;

    FollowClickListener(NiceFMLiveInfoGestureView gestureView) {
        this.gestureView = gestureView;
    }

    @Override
    public final void onClick(View view) {
        gestureView.following = true;
        gestureView.followController.follow(gestureView.liveData.user);
    }
}
