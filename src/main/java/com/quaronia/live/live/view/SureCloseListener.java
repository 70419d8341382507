/*
 * Hides the mask-tip dialog when its confirm button is tapped; onLiveInfoUpdate attaches this
 * listener once.
 */
package com.quaronia.live.live.view;

import android.view.View;

final class SureCloseListener implements View.OnClickListener {

    final NiceFMLiveInfoView infoView;

    SureCloseListener(NiceFMLiveInfoView view) {
        this.infoView = view;
    }

    @Override
    public final void onClick(View view) {
        infoView.dialogContainer.setVisibility(View.GONE);
    }

}
