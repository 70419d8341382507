/*
 * Records on the owning fragment whether starting the live succeeded; on an error it also reports
 * the failure under the key start_live_error.
 */
package com.quaronia.live.live.fragments;

import unnamed.LiveStreamManager;

final class LiveStartCallback implements LiveStreamManager.OnStartListener {
    final CreateLive3TFragment owner;

    LiveStartCallback(CreateLive3TFragment liveTFragment) {
        this.owner = liveTFragment;
    }

    @Override // LiveStreamManager.OnStartListener
    public final void onSuccess() {
        // Only this callback sets the flag to true.
        owner.liveStarted = true;
    }

    @Override // LiveStreamManager.OnStartListener
    public final void onError(Throwable error) {
        owner.liveStarted = false;
        // The error is reported only while the weak activity reference still holds an activity;
        // otherwise only the flag changes.
        if (!(owner.weakActivityReference == null || owner.weakActivityReference.get() == null)) {
            CreateLive3TFragment.handleLiveError(owner, "start_live_error", error);
        }
    }
}
