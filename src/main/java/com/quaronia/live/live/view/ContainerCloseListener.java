/*
 * Hides the mask-tip dialog when its own container is tapped; onLiveInfoUpdate attaches this
 * listener after inflating the dialog stub.
 */
package com.quaronia.live.live.view;

import android.view.View;

final class ContainerCloseListener implements View.OnClickListener {

    final NiceFMLiveInfoView infoView;

    ContainerCloseListener(NiceFMLiveInfoView view) {
        this.infoView = view;
    }

    @Override
    public final void onClick(View view) {
        infoView.dialogContainer.setVisibility(View.GONE);
    }
}
