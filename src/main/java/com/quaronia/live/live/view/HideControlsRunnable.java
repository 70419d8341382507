/*
 * Finishes hiding the overlay controls after the 350 ms fade-out that NiceFMLiveInfoView runs on a
 * record event. It sets them INVISIBLE, so they keep their layout space and showLiveStartAnimation
 * can fade them back in.
 */
package com.quaronia.live.live.view;

import android.view.View;

final class HideControlsRunnable implements Runnable {

    final NiceFMLiveInfoView infoView;

    HideControlsRunnable(NiceFMLiveInfoView view) {
        this.infoView = view;
    }

    @Override
    public final void run() {
        infoView.toolbarButton.setVisibility(View.INVISIBLE);
        infoView.actionButton.setVisibility(View.INVISIBLE);
        infoView.infoText.setVisibility(View.INVISIBLE);
        infoView.giftEntryButton.setVisibility(View.INVISIBLE);
        // Tag text, single gift view and share image are changed only when visible, so a GONE view
        // stays GONE and frees its space.
        if (infoView.tagText.getVisibility() == View.VISIBLE)
            infoView.tagText.setVisibility(View.INVISIBLE);
        if (infoView.singleGiftView.getVisibility() == View.VISIBLE) {
            infoView.singleGiftView.setVisibility(View.INVISIBLE);
        }
        if (infoView.shareImageView.getVisibility() == View.VISIBLE) {
            infoView.shareImageView.setVisibility(View.INVISIBLE);
        }
        infoView.likeCountText.setVisibility(View.INVISIBLE);
    }
}
