/*
 * Turns adjust seek bar movement into filter strength changes and shows or hides a number bubble
 * through ShowArtistSeekBarNumberEvent. Progress is divided by 100, so progress 75 becomes
 * strength 0.75 on the current item's filter. Releasing the thumb confirms the strength and posts
 * a ChangeFilterPanelAdjustMode event that leaves adjust mode.
 */
package com.quaronia.live.videoeditor.views;

import android.widget.SeekBar;

import com.quaronia.live.editor.event.ShowArtistSeekBarNumberEvent;
import com.quaronia.live.videoeditor.event.AdjustVideoFilterEvent;

import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.live.photoeditor.event.ChangeFilterPanelAdjustMode;

final class VideoEditorFilterPanelView$5 implements SeekBar.OnSeekBarChangeListener {
    final VideoEditorFilterPanelView panelView;

    VideoEditorFilterPanelView$5(VideoEditorFilterPanelView videoEditorFilterPanelView) {
        this.panelView = videoEditorFilterPanelView;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(true));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(false));
        panelView.currentFilter.filter.confirmAdjustStrength();
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false, true));
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        try {
            // The bubble is suppressed once after skipNextProgress is set by the animators, and
            // once for the very first callback. The strength is still applied below in both cases.
            if (panelView.skipNextProgress) {
                panelView.skipNextProgress = false;
            } else if (panelView.firstProgress) {
                panelView.firstProgress = false;
            } else {
                EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(true, String.valueOf(i)));
            }

            panelView.currentFilter.filter.setAdjustStrength(((float) i) / 100.0f);
            EventBus.getDefault().post(new AdjustVideoFilterEvent(panelView.currentFilter));
        } catch (Exception e) {
            CrashReporter.log(6, VideoEditorFilterPanelView.TAG, "AdjustSeekBar error: " + e.getMessage());
        }
    }
}
