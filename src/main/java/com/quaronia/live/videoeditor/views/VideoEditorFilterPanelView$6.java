/*
 * Prepares the adjust panel as its show animation starts. The current strength is stored in
 * savedStrength and the seek bar is set to it in percent, so 0.8 becomes 80. The panel is then
 * made visible and a sticky FilterAdjustPanelShowEvent is posted. With no current item or filter,
 * the seek bar is left as it was.
 */
package com.quaronia.live.videoeditor.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.live.photoeditor.event.FilterAdjustPanelShowEvent;

import org.greenrobot.eventbus.EventBus;

final class VideoEditorFilterPanelView$6 extends AnimatorListenerAdapter {
    final VideoEditorFilterPanelView panelView;

    VideoEditorFilterPanelView$6(VideoEditorFilterPanelView videoEditorFilterPanelView) {
        this.panelView = videoEditorFilterPanelView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (!(panelView.currentFilter == null || panelView.currentFilter.filter == null)) {
            panelView.savedStrength = panelView.currentFilter.filter.getStrength();
            panelView.adjustSeekBar.setProgress((int) (panelView.savedStrength * 100.0f));
            panelView.skipNextProgress = true;
        }
        panelView.adjustPanel.setVisibility(View.VISIBLE);
        EventBus.getDefault().postSticky(new FilterAdjustPanelShowEvent());
    }
}
