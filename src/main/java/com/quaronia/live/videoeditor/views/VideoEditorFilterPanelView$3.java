/*
 * Handles taps in the filter strip: picking an item, toggling the strength adjust panel, and the
 * add and manage actions, mostly by posting EventBus events. Picking an item closes an open adjust
 * panel first and updates the panel's current index and item. It then nudges the list by
 * scrollDistance when the tapped item is not fully visible.
 */
package com.quaronia.live.videoeditor.views;

import android.view.View;

import com.quaronia.live.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.live.videoeditor.event.ChangeVideoFilterEvent;
import com.quaronia.live.videoeditor.event.ClickManageVideoFilterFlag;
import com.quaronia.live.videoeditor.views.adapter.VideoFilterAdapterV2;

import java.util.List;

import unnamed.VideoFilterItem;
import org.greenrobot.eventbus.EventBus;

final class VideoEditorFilterPanelView$3 implements VideoFilterAdapterV2.ClickListener {
    final VideoEditorFilterPanelView panelView;

    VideoEditorFilterPanelView$3(VideoEditorFilterPanelView videoEditorFilterPanelView) {
        this.panelView = videoEditorFilterPanelView;
    }

    @Override
    public final void onFilterItemClicked(int i, List<VideoFilterItem> list, int i2) {
        // Out-of-range indices, including any index into an empty list, are ignored.
        if (i >= 0 && i < list.size()) {
            if (panelView.adjustPanel.getVisibility() == View.VISIBLE) {
                panelView.hidePanel();
            }

            panelView.currentIndex = i;
            panelView.currentFilter = list.get(i);
            EventBus.getDefault().post(new ChangeVideoFilterEvent(panelView.currentFilter, false, i2));
            // Only one fixed step is scrolled, not all the way to the item. For example, tapping
            // an item left of the first fully visible position scrolls 98dp to the left.
            if (i < panelView.layoutManager.findFirstCompletelyVisibleItemPosition()) {
                panelView.filterThumbList.smoothScrollBy(-panelView.scrollDistance, 0);
            } else if (i > panelView.layoutManager.findLastCompletelyVisibleItemPosition()) {
                panelView.filterThumbList.smoothScrollBy(panelView.scrollDistance, 0);
            }
        }
    }

    @Override
    public final void onSelectedFilterClicked() {
        if (panelView.adjustPanel.getVisibility() == View.VISIBLE) {
            panelView.hidePanel();
        } else {
            panelView.showPanel();
        }
    }

    @Override
    public final void onAddClicked() {
        EventBus.getDefault().post(new ClickManageVideoFilterFlag(false, null));
    }

    @Override
    public final void onManageClicked() {
        // Posting the event as sticky means a subscriber that registers later still receives the
        // CloseFilterPanelEvent.
        EventBus.getDefault().postSticky(new CloseFilterPanelEvent());
    }
}
