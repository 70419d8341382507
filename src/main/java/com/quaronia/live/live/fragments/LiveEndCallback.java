/*
 * Handles the stream manager's end result for the fragment. Both outcomes show the end page for
 * the current live, mark the live ended and exit. Only success passes the end info to the page and
 * stops publishing before the live is marked ended.
 */
package com.quaronia.live.live.fragments;

import com.quaronia.live.live.data.LiveEndInfo;

import unnamed.LiveStreamManager;

final class LiveEndCallback implements LiveStreamManager.OnEndListener {
    final CreateLive3TFragment owner;

    LiveEndCallback(CreateLive3TFragment liveTFragment) {
        this.owner = liveTFragment;
    }

    @Override // LiveStreamManager.OnEndListener
    public final void onFailure() {
        // Failure has no end info, so the page gets null, and publishing is not stopped on this
        // path.
        CreateLive3TFragment.showLiveEndPage(owner, owner.currentLive, (LiveEndInfo) null);
        CreateLive3TFragment.setLiveEnded(owner, true);
        CreateLive3TFragment.exitLive(owner);
    }

    @Override // LiveStreamManager.OnEndListener
    public final void onSuccess(LiveEndInfo liveEndInfo) {
        CreateLive3TFragment.showLiveEndPage(owner, owner.currentLive, liveEndInfo);
        // Publishing is stopped after the end page is shown but before the live is marked ended
        // and exited.
        CreateLive3TFragment.stopPublishing(owner, true);
        CreateLive3TFragment.setLiveEnded(owner, true);
        CreateLive3TFragment.exitLive(owner);
    }
}
