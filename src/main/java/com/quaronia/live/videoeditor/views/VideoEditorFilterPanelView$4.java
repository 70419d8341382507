/*
 * Makes the back button act exactly like the strip listener's manage action, which posts a sticky
 * CloseFilterPanelEvent.
 */
package com.quaronia.live.videoeditor.views;

import android.view.View;

final class VideoEditorFilterPanelView$4 implements View.OnClickListener {
    final VideoEditorFilterPanelView panelView;

    VideoEditorFilterPanelView$4(VideoEditorFilterPanelView videoEditorFilterPanelView) {
        this.panelView = videoEditorFilterPanelView;
    }

    @Override
    public final void onClick(View view) {
        panelView.clickListener.onManageClicked();
    }
}
