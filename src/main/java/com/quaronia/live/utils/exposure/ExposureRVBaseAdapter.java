/*
 * Tracks which list items appear on screen and reports them to an ExposureListener. Each item view
 * attached to the window becomes an ExposureItem placed in trackedViews and pendingViews. Scroll
 * callbacks move pending items that ExposureUtils.isVisible accepts for visibleRatio into
 * exposedViews, after the optional ImageRequestFilter. While needReport is true, the first
 * onScrolled call reports all of exposedViews and clears it. When scrolling goes idle, whatever
 * ExposureUtils.getExposedItems picks using exposureTime is reported. Detaching a view drops its
 * entries by layout position and stamps an end time on exposed ones, and exposureVisible reports
 * visible tracked items on demand.
 */
package com.quaronia.live.utils.exposure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.ViewWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.ExposureItem;
import unnamed.ExposureListener;
import unnamed.ExposureUtils;
import unnamed.ImageRequestFilter;

public abstract class ExposureRVBaseAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    public ExposureListener exposureListener;
    public ImageRequestFilter exposureFilter;
    /**
     * Time in milliseconds handed to ExposureUtils.getExposedItems when scrolling stops;
     * setExposureTime never sets it below 1000.
     */
    public long exposureTime = 1000;

    /**
     * Threshold passed to ExposureUtils.isVisible on every visibility check; the no-argument
     * constructor uses 0.5.
     */
    public final double visibleRatio;

    public ExposureRVBaseAdapter() {
        this(0.5);
    }

    public ExposureRVBaseAdapter(double visibleRatio) {
        super();
        this.visibleRatio = visibleRatio;
    }

    /**
     * 设置曝光时间
     * 默认1000ms
     */
    public void setExposureTime(long exposureTime) {
        // Values below 1000 are ignored rather than clamped: setExposureTime(500) keeps the
        // current value, while setExposureTime(1500) stores 1500.
        if (exposureTime < 1000) {
            return;
        }
        this.exposureTime = exposureTime;
    }

    /**
     * 设置曝光监听器
     */
    public void setExposureListener(ExposureListener exposureListener) {
        // A null filter accepts every visible item, because each check tests exposureFilter ==
        // null first.
        this.setExposureListener(exposureListener, null);
    }

    public void setExposureListener(@NonNull ExposureListener exposureListener, @Nullable ImageRequestFilter exposureFilter) {
        this.exposureListener = exposureListener;
        this.exposureFilter = exposureFilter;
    }

    /**
     * trackedViews holds every attached item for on-demand collection, pendingViews holds attached
     * items not yet moved on, and exposedViews holds items waiting to be reported.
     */
    public final ArrayList<ExposureItem<?>> trackedViews = new ArrayList<>();
    public final ArrayList<ExposureItem<?>> pendingViews = new ArrayList<>();
    public final ArrayList<ExposureItem<?>> exposedViews = new ArrayList<>();

    /**
     * One-shot flag: the first onScrolled call reports and clears exposedViews and then sets it
     * false, and nothing here sets it true again.
     */
    public boolean needReport = true;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Reports are made only in the idle state, so a fling produces one report when it
            // settles.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    // 滑动停止时上报曝光数据
                    final List<ExposureItem<?>> exposureReportItems = ExposureUtils.getExposedItems(exposedViews, exposureTime);
                    if (!exposureReportItems.isEmpty() && exposureListener != null) {
                        exposureListener.onExposure(exposureReportItems);
                        // Reported items leave exposedViews, so a later idle state does not report
                        // them again.
                        exposedViews.removeAll(exposureReportItems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // pendingViews的Exposed移动到Exposed
            final Iterator<ExposureItem<?>> iterator = pendingViews.iterator();
            while (iterator.hasNext()) {
                // The try sits inside the loop, so a failing item is logged and the remaining
                // items are still checked.
                try {
                    final ExposureItem<?> exposuredItem = iterator.next();
                    if (ExposureUtils.isVisible(exposuredItem, visibleRatio)) {
                        // 触达曝光参数
                        if (exposuredItem.getStartTime() == 0) {
                            exposuredItem.setStartTime(System.currentTimeMillis());
                        }
                        // 经过滤后加入曝光列表
                        if (exposureFilter == null || exposureFilter.test(exposuredItem)) {
                            exposedViews.add(exposuredItem);
                        }
                        // The item is removed from pending even when the filter rejects it, so it
                        // is not tested again.
                        iterator.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 上报曝光数据
            if (needReport) {
                needReport = false;
                // 上报曝光数据
                if (exposureListener != null) {
                    // The listener gets the live exposedViews list, which is cleared right after,
                    // so a stored reference to it would later be empty.
                    exposureListener.onExposure(exposedViews);
                }
                // 丢弃曝光过的数据
                for (ExposureItem<?> item : exposedViews) {
                    removePendingView(item);
                }
                // 清空曝光
                exposedViews.clear();
            }
        }
    };

    public final void removePendingView(ExposureItem<?> item) {
        final int pendingViewsSize = pendingViews.size();
        for (int i = 0; i < pendingViewsSize; i++) {
            final ExposureItem<?> pendingViewEntity = pendingViews.get(i);
            // Data is compared by reference, and only the first match is removed. The break also
            // matters because the loop bound is the size saved before removal, and continuing
            // after a remove could index past the end.
            if (pendingViewEntity.getPosition() == item.getPosition() && pendingViewEntity.getData() == item.getData()) {
                pendingViews.remove(i);
                break;
            }
        }
    }

    /**
     * Scans trackedViews rather than pendingViews, so items already reported are returned again if
     * still visible. Each visible item is also dropped from pendingViews, even when the filter
     * rejects it.
     */
    public final List<ExposureItem<?>> collectVisibleItems() {
        final ArrayList<ExposureItem<?>> result = new ArrayList<>();
        for (ExposureItem<?> item : trackedViews) {
            if (ExposureUtils.isVisible(item, visibleRatio)) {
                // 经过滤后加入结果
                if (exposureFilter == null || exposureFilter.test(item)) {
                    result.add(item);
                }
                removePendingView(item);
            }
        }
        return result;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added here and removed on detach, so the scroll listener follows the RecyclerView this
        // adapter is attached to.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder) {
        super.onViewAttachedToWindow(holder);
        final ExposureItem<AdapterItem> exposureEntity = new ExposureItem<>();
        // The layout position serves as the data index and as the key matched later on detach and
        // in removePendingView.
        final int adapterPosition = holder.getLayoutPosition();
        AdapterItem dataEntity = getItem(adapterPosition);
        exposureEntity.setView(holder.itemView);
        exposureEntity.setData(dataEntity);
        exposureEntity.setPosition(adapterPosition);
        pendingViews.add(exposureEntity);
        trackedViews.add(exposureEntity);
        // The start time is stamped now only if the item is already visible; items that become
        // visible later get it in onScrolled.
        if (ExposureUtils.isVisible(exposureEntity, visibleRatio)) {
            exposureEntity.setStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder) {
        super.onViewDetachedFromWindow(holder);
        final Iterator<ExposureItem<?>> pendingViewIterator = pendingViews.iterator();
        while (pendingViewIterator.hasNext()) {
            final ExposureItem<?> exposureEntity = pendingViewIterator.next();
            // Every pending and tracked entry with this layout position is removed, not only the
            // first.
            if (holder.getLayoutPosition() == exposureEntity.getPosition()) {
                pendingViewIterator.remove();
            }
        }
        final Iterator<ExposureItem<?>> trackedViewIterator = trackedViews.iterator();
        while (trackedViewIterator.hasNext()) {
            final ExposureItem<?> exposureEntity = trackedViewIterator.next();
            if (holder.getLayoutPosition() == exposureEntity.getPosition()) {
                trackedViewIterator.remove();
            }
        }
        // Exposed items stay in exposedViews after their view leaves. They only get an end time
        // here and are reported or cleared by the scroll listener.
        for (ExposureItem<?> item : exposedViews) {
            if (holder.getLayoutPosition() == item.getPosition()) {
                item.setEndTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * 手动上报当前做可视数据
     */
    public void exposureVisible() {
        try {
            final List<ExposureItem<?>> exposureVisibleItems = collectVisibleItems();
            // 上报曝光数据
            if (!exposureVisibleItems.isEmpty() && exposureListener != null) {
                exposureListener.onExposure(exposureVisibleItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
