/*
 * Finishes hiding the adjust panel once its slide-out animation ends. The panel becomes GONE, a
 * FilterAdjustPanelHideEvent is posted, and skipNextProgress is set so the next seek bar progress
 * change shows no number bubble.
 */
package com.quaronia.live.videoeditor.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.live.photoeditor.event.FilterAdjustPanelHideEvent;

import org.greenrobot.eventbus.EventBus;

final class VideoEditorFilterPanelView$7 extends AnimatorListenerAdapter {
    final VideoEditorFilterPanelView panelView;

    VideoEditorFilterPanelView$7(VideoEditorFilterPanelView videoEditorFilterPanelView) {
        this.panelView = videoEditorFilterPanelView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        panelView.adjustPanel.setVisibility(View.GONE);
        EventBus.getDefault().post(new FilterAdjustPanelHideEvent());
        panelView.skipNextProgress = true;
    }
}
