/*
 * Builds the panel's filter strip when invoked as an RxJava Consumer, then reports through a
 * FilterLoadCallback. It collects every filter from FilterUtils.filterItems at full strength and
 * creates the adapter. It then wires the refresh, click, back-button, seek-bar and animator
 * listeners from the numbered companion classes, which all read and write the panel's
 * package-visible fields. The callback fires whether setup succeeds or throws, and the panel's
 * loaded flag tells which happened.
 */
package com.quaronia.live.videoeditor.views;

import java.util.ArrayList;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import io.reactivex.functions.Consumer;
import unnamed.FilterUtils;
import unnamed.DensityUtils;
import unnamed.SpacingDecoration;
import unnamed.VideoFilterItem;

import android.animation.ObjectAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.live.videoeditor.views.adapter.VideoFilterAdapterV2;

public final class VideoEditorFilterPanelView$1 implements Consumer {
    final VideoEditorFilterPanelView panelView;
    final VideoEditorFilterPanelView.FilterLoadCallback callback;

    public VideoEditorFilterPanelView$1(VideoEditorFilterPanelView videoEditorFilterPanelView, VideoEditorFilterPanelView.FilterLoadCallback filterLoadCallback) {
        this.panelView = videoEditorFilterPanelView;
        this.callback = filterLoadCallback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        try {
            // gpuFilters is replaced, not appended to, so each call rebuilds it from scratch.
            // setStrength mutates the item's own filter object, so the items handed to the adapter
            // below also start at strength 1.0.
            panelView.gpuFilters = new ArrayList();
            for (VideoFilterItem videoFilterItem : FilterUtils.filterItems) {
                NiceVideoGPUImageFilter niceVideoGPUImageFilter = videoFilterItem.filter;
                niceVideoGPUImageFilter.setStrength(1.0f);
                panelView.gpuFilters.add(niceVideoGPUImageFilter);
            }
            panelView.filterAdapter = new VideoFilterAdapterV2(FilterUtils.filterItems);
            panelView.filterAdapter.setRefreshVideoFilterAdapterLisener(new VideoEditorFilterPanelView$2(panelView));
            // itemHeight must already have been set by setPanelSize, or the field's default of 0
            // is passed to the adapter.
            panelView.filterAdapter.setItemHeight(panelView.itemHeight);
            // This is the fixed horizontal step, in pixels, that the click listener scrolls when a
            // tapped item is only partly visible.
            panelView.scrollDistance = DensityUtils.dpToPx(98.0F);
            panelView.clickListener = new VideoEditorFilterPanelView$3(panelView);
            panelView.filterAdapter.setNiceVideoFilterClickListener(panelView.clickListener);
            // Orientation 0 means a horizontal, non-reversed list.
            panelView.layoutManager = new LinearLayoutManager(panelView.getContext(), 0, false);
            panelView.filterThumbList.setLayoutManager(panelView.layoutManager);
            panelView.filterThumbList.setAdapter(panelView.filterAdapter);
            panelView.spaceDecoration = new SpacingDecoration(DensityUtils.dpToPx(10.0F));
            panelView.filterThumbList.addItemDecoration(panelView.spaceDecoration);
            panelView.backButton.setOnClickListener(new VideoEditorFilterPanelView$4(panelView));
            // Selection starts at the first item. If filterItems is empty, get(0) throws and the
            // catch below marks the panel as not loaded.
            panelView.currentFilter = FilterUtils.filterItems.get(0);
            panelView.currentIndex = 0;
            panelView.adjustSeekBar.setOnSeekBarChangeListener(new VideoEditorFilterPanelView$5(panelView));
            // Both animators slide adjustPanel over 300 ms between 40dp below its resting place
            // and 0. The show listener makes the panel visible when its animation starts, and the
            // hide listener sets it GONE when its animation ends.
            float offset = (float) DensityUtils.dpToPx(40.0F);
            panelView.showAnimator = ObjectAnimator.ofFloat(panelView.adjustPanel, "translationY", new float[]{offset, 0.0f});
            panelView.showAnimator.setDuration(300);
            panelView.showAnimator.addListener(new VideoEditorFilterPanelView$6(panelView));
            panelView.hideAnimator = ObjectAnimator.ofFloat(panelView.adjustPanel, "translationY", new float[]{0.0f, offset});
            panelView.hideAnimator.setDuration(300);
            panelView.hideAnimator.addListener(new VideoEditorFilterPanelView$7(panelView));
            panelView.loaded = true;
            this.callback.onLoaded();
        } catch (Throwable th) {
            panelView.loaded = false;
            this.callback.onLoaded();
        }
    }
}
