/*
 * Forwards each event from the anchor control dialog to the CreateLiveFragment it was built with.
 * The two switch changes pass their state to access$10100 and access$10200. The five item clicks
 * call access$10300 through access$10700 in order. The pause click calls pauseRedEnvelope. The
 * estimate-profit click starts LiveEstimateProfitActivity_ from the fragment's context.
 */
package com.quaronia.live.live.fragments;

import com.quaronia.live.live.activities.LiveEstimateProfitActivity_;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;

final class AnchorControlCallback implements LiveAnchorControlDialog.OnControlListener {
    final CreateLiveFragment fragment;

    AnchorControlCallback(CreateLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFirstSwitchChanged(boolean status) {
        CreateLiveFragment.access$10100(fragment, status);
    }

    @Override
    public final void onSecondSwitchChanged(boolean status) {
        CreateLiveFragment.access$10200(fragment, status);
    }

    @Override
    public final void onFirstItemClick() {
        CreateLiveFragment.access$10300(fragment);
    }

    @Override
    public final void onSecondItemClick() {
        CreateLiveFragment.access$10400(fragment);
    }

    @Override
    public final void onThirdItemClick() {
        CreateLiveFragment.access$10500(fragment);
    }

    @Override
    public final void onFourthItemClick() {
        CreateLiveFragment.access$10600(fragment);
    }

    @Override
    public final void onFifthItemClick() {
        CreateLiveFragment.access$10700(fragment);
    }

    @Override
    public final void onPauseRedEnvelopeClick() {
        fragment.pauseRedEnvelope();
    }

    @Override
    public final void onEstimateProfitClick() {
        // getContext() is null once the fragment is detached, so this click needs the fragment to
        // still be attached.
        LiveEstimateProfitActivity_.intent(fragment.getContext()).start();
    }
}
