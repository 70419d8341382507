/*
 * Forwards each callback from the anchor control dialog to the CreateLive3TFragment it was built
 * with. The mute and mirror toggles pass their flag to static helpers on the fragment. Camera
 * switching and sharing call the fragment's own methods. The admin, block list, red envelope and
 * beauty entries go to static helpers named for them. Estimated profit starts
 * LiveEstimateProfitActivity_. The only state the listener holds is the fragment reference.
 */
package com.quaronia.live.live.fragments;

import com.quaronia.live.live.activities.LiveEstimateProfitActivity_;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;

final class AnchorControlListener implements LiveAnchorControlDialog.OnControlListener {
    final CreateLive3TFragment owner;

    AnchorControlListener(CreateLive3TFragment liveTFragment) {
        this.owner = liveTFragment;
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onMuteChanged(boolean z) {
        CreateLive3TFragment.setMute(this.owner, z);
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onMirrorChanged(boolean z) {
        CreateLive3TFragment.setMirror(this.owner, z);
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onSwitchCamera() {
        this.owner.switchCamera();
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onShowAdmins() {
        CreateLive3TFragment.showAdminList(this.owner);
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onShowBlockList() {
        CreateLive3TFragment.showBlockList(this.owner);
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onShowRedEnvelope() {
        CreateLive3TFragment.showRedEnvelope(this.owner);
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onShowBeauty() {
        CreateLive3TFragment.showBeautyPanel(this.owner);
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onShare() {
        this.owner.showShareWindow();
    }

    @Override // LiveAnchorControlDialog.OnControlListener
    public final void onShowEstimateProfit() {
        // Uses the fragment's current context, which Fragment.getContext() returns as null once
        // the fragment is detached.
        LiveEstimateProfitActivity_.intent(this.owner.getContext()).start();
    }
}
