/*
 * Shows the host-away status text with its alpha reset to fully opaque; fadeOutHostStatus later
 * swaps the text and fades it out.
 */
package com.quaronia.live.live.view;

import android.view.View;

import com.quaronia.live.R;

final class HostStatusLeaveRunnable implements Runnable {

    final NiceFMLiveInfoView infoView;

    HostStatusLeaveRunnable(NiceFMLiveInfoView view) {
        this.infoView = view;

    }

    @Override
    public final void run() {
        infoView.hostStatusText.setText(R.string.live_host_status_leave);
        infoView.hostStatusText.setAlpha(1.0f);
        infoView.hostStatusText.setVisibility(View.VISIBLE);
    }

}
