/*
 * A horizontal filter picker with a strength adjust panel, sized by its host and driven by
 * EventBus. The host calls setPanelSize to size the strip and back button, and
 * VideoEditorFilterPanelView$1 then builds the adapter and listeners. Until that load runs,
 * filterAdapter is null; getCurentFilters and hidePanel allow for this, but stepFilter and
 * getVideoFilterState need the load first. currentIndex and currentFilter track the selection and
 * are shared with the listener classes, which also use skipNextProgress and firstProgress to
 * decide when seek bar changes show a number bubble.
 */
package com.quaronia.live.videoeditor.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.live.videoeditor.bean.VideoFilterState;
import com.quaronia.live.videoeditor.event.ChangeVideoFilterEvent;
import com.quaronia.live.videoeditor.views.adapter.VideoFilterAdapterV2;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.live.photoeditor.event.ChangeFilterPanelAdjustMode;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterUtils;
import unnamed.SpacingDecoration;
import unnamed.VideoFilterItem;

@EViewGroup
public class VideoEditorFilterPanelView extends RelativeLayout {
    /**
     * Called when filter loading ends, whether or not it succeeded; read loaded to tell which.
     */
    public interface FilterLoadCallback {
        void onLoaded();
    }

    static final String TAG = VideoEditorFilterPanelView.class.getSimpleName();

    @ViewById
    protected RelativeLayout backButton;
    @ViewById
    protected RelativeLayout bottomContainer;

    @ViewById
    public RecyclerView filterThumbList;
    @ViewById
    public RelativeLayout adjustPanel;
    @ViewById
    SeekBar adjustSeekBar;

    /**
     * Set only by setPanelSize. centerViews relies on it, so it stays 0 until the panel has been
     * sized.
     */
    private int panelHeight;
    private int itemAreaWidth;
    public VideoFilterAdapterV2 filterAdapter;
    public boolean loaded = false;
    VideoFilterAdapterV2.ClickListener clickListener;
    LinearLayoutManager layoutManager;
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    public boolean panelVisible;

    public VideoFilterItem currentFilter;
    public int currentIndex;
    /**
     * Holds the filter strength read when the adjust panel opens.
     */
    float savedStrength = 0;
    /**
     * When true, the next seek bar progress change shows no number bubble. The animators set it
     * and onProgressChanged clears it.
     */
    boolean skipNextProgress = false;
    boolean firstProgress = true;

    /**
     * Rebuilt on every load from FilterUtils.filterItems, with each filter at strength 1.0.
     */
    public ArrayList<NiceVideoGPUImageFilter> gpuFilters;

    SpacingDecoration spaceDecoration;
    /**
     * The horizontal scroll step in pixels, set to 98dp at load.
     */
    int scrollDistance;
    /**
     * Item height in pixels, clamped to 44..62dp in setPanelSize and passed to the adapter at
     * load.
     */
    int itemHeight;

    public VideoEditorFilterPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 外层滤镜界面通知尺寸
     */
    public final void setPanelSize(int widthPixels, int heightPixels) {
        panelHeight = heightPixels;
        // Item size is the panel height minus 32dp and an 11sp label, clamped to 44..62dp. For
        // example, at scale 2 a 180px panel gives 180-64-22=94, which lies between 88 and 124, so
        // the item height is 94.
        itemAreaWidth = panelHeight - DensityUtils.dpToPx(32.0F) - DensityUtils.spToPx(11.0F);
        itemHeight = Math.min(itemAreaWidth, DensityUtils.dpToPx(62.0F));
        itemHeight = Math.max(itemHeight, DensityUtils.dpToPx(44.0F));

        // 布局的尺寸
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        params.height = heightPixels;
        params.width = widthPixels;
        bottomContainer.setLayoutParams(params);
        // 中部列表的尺寸
        RelativeLayout.LayoutParams linParams = (RelativeLayout.LayoutParams) filterThumbList.getLayoutParams();
        // The strip is tall enough for the item plus 8dp and the label, and equal top and bottom
        // margins centre it vertically. With the 94px item it is 94+16+22=132px, and each margin
        // is (180-132)/2=24px.
        linParams.height = itemHeight + DensityUtils.dpToPx(8.0F) + DensityUtils.spToPx(11.0F);
        linParams.setMargins(0, (panelHeight - linParams.height) / 2, 0, (panelHeight - linParams.height) / 2);
        filterThumbList.setLayoutParams(linParams);

        // The back button gets the same height and centring so it lines up with the strip.
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backParams.height = itemHeight + DensityUtils.dpToPx(8.0F) + DensityUtils.spToPx(11.0F);
        backParams.setMargins(0, (panelHeight - backParams.height) / 2, 0, (panelHeight - backParams.height) / 2);
        backButton.setLayoutParams(backParams);

        requestLayout();
    }

    /**
     * Re-applies the centring margins from the stored heights without resizing anything, so
     * setPanelSize must have run first.
     */
    public final void centerViews() {
        // 中部容器的尺寸
        RelativeLayout.LayoutParams linParams = (RelativeLayout.LayoutParams) filterThumbList.getLayoutParams();
        linParams.setMargins(0, (panelHeight - linParams.height) / 2, 0, (panelHeight - linParams.height) / 2);
        filterThumbList.setLayoutParams(linParams);

        // 返回按钮
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backParams.setMargins(0, (panelHeight - backParams.height) / 2, 0, (panelHeight - backParams.height) / 2);
        backButton.setLayoutParams(backParams);

        requestLayout();
    }

    public final void scrollToStart() {
        filterThumbList.smoothScrollToPosition(0);
    }

    /**
     * 设置当前filter
     *
     * @param gpuFilter 当前的filter
     */
    public void setCurrentGPUFilter(NiceVideoGPUImageFilter gpuFilter) {
        // Replaces the filter only on the current item, and does nothing before a selection
        // exists.
        if (currentFilter != null) {
            currentFilter.filter = gpuFilter;
        }
    }

    /**
     * 获取默认滤镜
     */
    public NiceVideoGPUImageFilter getDefaultNiceGPUImageFilter() {
        // Prefers the FilterUtils item at getRandomIndex(0). Failing that, it returns the first
        // adapter item of type 0, or null when there is none.
        if (FilterUtils.filterItems != null && FilterUtils.filterItems.size() > 0) {
            int index = FilterUtils.getRandomIndex(0);
            return FilterUtils.filterItems.get(index).filter;
        } else if (getCurentFilters().size() > 0) {
            for (VideoFilterItem item : getCurentFilters()) {
                if (item.getFilterType() == 0) {
                    return item.filter;
                }
            }
        }
        return null;
    }

    public final void stepFilter(int step) {
        if (adjustPanel.getVisibility() == VISIBLE) {
            hidePanel();
        }
        List<VideoFilterItem> filters = getCurentFilters();
        // The last list entry is left out of cycling. With 5 entries, stepping +1 from 3 gives 4,
        // which is at least size-1, so it wraps to 0. Stepping -1 from 0 wraps to size-2=3. A
        // single-entry list always lands on 0.
        int i = currentIndex + step;
        if (filters != null) {
            // 循环切换，列表最后一项不参与
            if (i < 0) {
                if (filters.size() > 1) {
                    i = filters.size() - 2;
                } else {
                    i = 0;
                }
            } else if (i >= filters.size() - 1) {
                i = 0;
            }

            currentIndex = i;
            filterAdapter.setSelectedFilterIndex(currentIndex);
            currentFilter = filters.get(currentIndex);
            filterThumbList.smoothScrollToPosition(currentIndex);
            // Unlike the tap listener, this posts the single-argument ChangeVideoFilterEvent.
            EventBus.getDefault().post(new ChangeVideoFilterEvent(currentFilter));
        }
    }

    /**
     * Needs a current item with a filter, which exists only after a successful load.
     */
    public VideoFilterState getVideoFilterState() {
        VideoFilterState state = new VideoFilterState();
        state.filterType = currentFilter.getFilterType();
        state.intensity = currentFilter.filter.getStrength();
        state.filterName = currentFilter.name;
        return state;
    }

    /**
     * showAnimator is created at load. The adjust mode event is posted before animating, and
     * visibility is set by the show animator's start listener.
     */
    protected final void showPanel() {
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(true));
        panelVisible = true;
        showAnimator.start();
    }

    /** After the adjust panel is gone the next progress callback shows no number bubble. */
    public final void onAdjustPanelHidden() {
        skipNextProgress = true;
    }

    /**
     * Does nothing before load or when the panel is not visible. panelVisible changes at once, but
     * the view stays visible until the hide animator's end listener sets it GONE.
     */
    public final void hidePanel() {
        if (filterAdapter != null && adjustPanel.getVisibility() == VISIBLE) {
            panelVisible = false;
            hideAnimator.start();
            EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false));
        }
    }

    /**
     * Ignored before load. If the first item is selected and the adjust panel is open, the panel
     * is closed after the update. Exceptions from the update are printed, not rethrown.
     */
    public final void setFilterList(final List<VideoFilterItem> curentFilters) {
        try {
            if (filterAdapter != null) {
                filterAdapter.updateFilterList(curentFilters);
                if (currentIndex == 0 && adjustPanel.getVisibility() == VISIBLE) {
                    hidePanel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an immutable empty list before load, so callers can iterate without a null check.
     */
    public List<VideoFilterItem> getCurentFilters() {
        if (filterAdapter != null) {
            return filterAdapter.getCurentFilters();
        }

        return Collections.emptyList();
    }

}
