/*
 * Handles the adapter's report of a new selected index. It scrolls the strip to that index, stores
 * the index and item on the panel, and posts a ChangeVideoFilterEvent with false as its second
 * argument. The index must be valid for the adapter's current list, or get throws.
 */
package com.quaronia.live.videoeditor.views;

import com.quaronia.live.videoeditor.event.ChangeVideoFilterEvent;
import com.quaronia.live.videoeditor.views.adapter.VideoFilterAdapterV2;

import org.greenrobot.eventbus.EventBus;

final class VideoEditorFilterPanelView$2 implements VideoFilterAdapterV2.RefreshListener {
    final VideoEditorFilterPanelView panelView;

    VideoEditorFilterPanelView$2(VideoEditorFilterPanelView videoEditorFilterPanelView) {
        this.panelView = videoEditorFilterPanelView;
    }

    @Override
    public final void onFilterIndexChanged(int i) {
        panelView.filterThumbList.scrollToPosition(i);
        panelView.currentIndex = i;
        panelView.currentFilter = panelView.filterAdapter.getCurentFilters().get(i);
        EventBus.getDefault().post(new ChangeVideoFilterEvent(panelView.currentFilter, false));
    }
}
