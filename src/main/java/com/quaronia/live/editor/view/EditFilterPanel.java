/*
 * Shows a horizontal strip of image filters for the photo editor, plus a slide-in strength slider
 * for the selected filter, and reports each change through EventBus rather than applying it
 * itself. setupViews builds the adapter list from the shared FilterManager, adds one manage entry
 * at the end, and wires the tap, reselect and slider callbacks. Tapping a filter selects it in
 * FilterManager and posts ChangeImageFilterEvent; tapping it again toggles the adjust panel, whose
 * slider writes the strength into the current filter's GPU filter. layoutPanel must run after
 * setupViews, since it sizes items through the adapter, and resetLayout reuses the height that
 * layoutPanel stored.
 */
package com.quaronia.live.editor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.live.R;
import com.quaronia.live.editor.adapter.PhotoFilterAdapter;
import com.quaronia.live.editor.event.AdjustImageFilterEvent;
import com.quaronia.live.editor.event.ChangeImageFilterEvent;
import com.quaronia.live.editor.event.ClickManageFilterFlagEvent;
import com.quaronia.live.editor.event.ShowArtistSeekBarNumberEvent;
import com.quaronia.live.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.live.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.live.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.live.photoeditor.event.FilterAdjustPanelShowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterManager;
import unnamed.ImageFilter;
import unnamed.SpacingDecoration;
import unnamed.WorkerPool;

@EViewGroup(R.layout.view_photo_editor_filter_panel)
public class EditFilterPanel extends RelativeLayout {
    @ViewById
    protected RelativeLayout adjustPanel;

    @ViewById
    protected SeekBar adjustSeekBar;

    @ViewById
    protected RelativeLayout backButton;

    @ViewById
    protected RelativeLayout bottomContainer;

    @ViewById
    protected RecyclerView filterRecyclerView;
    /**
     * True from showAdjustPanel until hideAdjustPanel; exitAdjustMode reads it, while the tap and
     * move paths test the adjust panel's visibility instead.
     */
    public boolean adjusting;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private LinearLayoutManager layoutManager;
    private PhotoFilterAdapter filterAdapter;
    private ArrayList<ImageFilter> filterList;
    private SpacingDecoration spacingDecoration;
    private int currentIndex = 0;
    /**
     * Last strength read from the current GPU filter when the adjust panel starts to show, on the
     * 0 to 1 scale that the slider shows multiplied by 100.
     */
    float strength = 0;
    /**
     * When set, the next slider change skips the number-display event but still applies the
     * strength; it is set after the panel starts showing and after it finishes hiding, and cleared
     * by the change it swallows.
     */
    boolean ignoreProgress = false;
    private ImageFilter selectedFilter;
    /**
     * Callbacks from the adapter for a tapped item, a second tap on the selected item, and the
     * manage entry.
     */
    private PhotoFilterAdapter.FilterClickListener filterClickListener = new PhotoFilterAdapter.FilterClickListener() {
        @Override
        public void onFilterSelected(int position, int itemShowIndex) {
            // Out-of-range positions are ignored, so a stale position from the adapter changes
            // nothing.
            if (position >= 0 && position < filterList.size()) {
                // Switching filters closes an open slider first, so it never shows the previous
                // filter's strength.
                if (adjustPanel.getVisibility() == View.VISIBLE) {
                    hideAdjustPanel();
                }
                selectedFilter = filterList.get(position);
                filterManager.selectFilter(selectedFilter);
                EventBus.getDefault().post(new ChangeImageFilterEvent(selectedFilter, false, itemShowIndex));
                scrollToItem(position);

                // Analytics are logged only for a real selection, not for reselects or the manage
                // callback.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Function_Tapped", "edit_filter_select");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "Photo_Post_Tapped", params);
            }
        }

        @Override
        public void onFilterReselected() {
            // A second tap on the already selected filter toggles the strength slider.
            if (adjustPanel.getVisibility() == View.VISIBLE) {
                hideAdjustPanel();
            } else {
                showAdjustPanel();
            }
        }

        @Override
        public void onManageFilter() {
            EventBus.getDefault().post(new ClickManageFilterFlagEvent(false, null));
        }
    };

    /**
     * Maps slider progress to filter strength live while dragging, and confirms it when the finger
     * lifts.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // ignoreProgress is checked before waitingFirstChange, so one change clears at
                // most one flag; only a change with both flags clear posts the number, e.g.
                // progress 75 posts "75".
                if (ignoreProgress) {
                    ignoreProgress = false;
                } else {
                    if (waitingFirstChange) {
                        waitingFirstChange = false;
                    } else {
                        EventBus.getDefault().post(new ShowArtistSeekBarNumberEvent(true, String.valueOf(progress)));
                    }
                }

                // Runs for every change, flagged or not: progress 75 becomes strength 0.75 on the
                // current filter, and AdjustImageFilterEvent carries that filter to subscribers. A
                // missing current filter or GPU filter throws here and is caught below, so the
                // slider keeps working.
                filterManager.getCurrentFilter().gpuFilter.setAdjustStrength((float) progress / 100);
                EventBus.getDefault().post(new AdjustImageFilterEvent(filterManager.getCurrentFilter()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Sticky posts keep the latest state, so a subscriber that registers later still
            // learns whether the number should be shown.
            EventBus.getDefault().postSticky(new ShowArtistSeekBarNumberEvent(true));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            EventBus.getDefault().postSticky(new ShowArtistSeekBarNumberEvent(false));

            // The strength is confirmed only when the finger lifts; without a current filter
            // nothing is confirmed and no mode event is posted.
            NiceGPUImageFilter gpuFilter = null;

            try {
                gpuFilter = filterManager.getCurrentFilter().gpuFilter;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (gpuFilter != null) {
                gpuFilter.confirmAdjustStrength();
                EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false, true));
            }
        }
    };
    /**
     * Set by layoutPanel: the bar height in pixels, the thumbnail height, and the room left for a
     * thumbnail.
     */
    private int panelHeight;
    private int itemHeight;
    private int itemSpace;
    /**
     * Shared filter state; this panel reads and writes its selection and current index directly.
     */
    FilterManager filterManager = FilterManager.getInstance();

    public EditFilterPanel(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditFilterPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EditFilterPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditFilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attaches a GPU filter to the filter last tapped here; does nothing when none has been tapped
     * or after detach has cleared it.
     */
    public void setCurrentGPUFilter(NiceGPUImageFilter gpuFilter) {
        if (selectedFilter != null)
            selectedFilter.gpuFilter = gpuFilter;
    }

    /**
     * Drops the lists, the selected filter and both listeners and destroys the adapter once the
     * view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        filterList = null;
        spacingDecoration = null;
        selectedFilter = null;
        if (filterAdapter != null)
            filterAdapter.destroy();
        seekBarListener = null;
        filterClickListener = null;
    }

    /**
     * Falls back to NORMAL when there is no current filter.
     */
    public ImageFilter.FilterType getCurrentTYPEFilter() {
        if (filterManager != null && filterManager.getCurrentFilter() != null) {
            return filterManager.getCurrentFilter().type;
        }
        return ImageFilter.FilterType.NORMAL;
    }

    @AfterViews
    public final void setupViews() {
        filterList = new ArrayList<>();
        // Copied into a new list, so appending the manage entry leaves FilterManager's own list
        // unchanged.
        filterList.addAll(filterManager.getFilterList());

        if (filterList != null) {
            // The manage entry goes after every real filter, so in scrollToItem itemCount - 2 is
            // the last real filter.
            ImageFilter manageFilter = new ImageFilter();
            manageFilter.key = "filter_normal_manager";
            manageFilter.name = filterManager.manageTitle;
            manageFilter.picUrl = "res:///2131231206";
            filterList.add(manageFilter);
        }

        filterAdapter = new PhotoFilterAdapter(filterList);
        filterAdapter.setFilterClickListener(filterClickListener);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.setAdapter(filterAdapter);
        spacingDecoration = new SpacingDecoration(DensityUtils.dpToPx(10));
        filterRecyclerView.addItemDecoration(spacingDecoration);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloseFilterPanelEvent());
            }
        });

        adjustSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // Both animators move adjustPanel over the same 40 dp: showing slides it up from 40 dp
        // below into place, hiding slides it back down, each in 300 ms.
        float delta = DensityUtils.dpToPx(40);
        showAnimator = ObjectAnimator.ofFloat(adjustPanel, "translationY", delta, 0);
        showAnimator.setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The slider is synced to the current strength as the slide begins, e.g. strength
                // 0.6 sets progress 60.
                if (filterManager.getCurrentFilter() != null && filterManager.getCurrentFilter().gpuFilter != null) {
                    strength = filterManager.getCurrentFilter().gpuFilter.getStrength();
                    adjustSeekBar.setProgress((int) (strength * 100));
                    ignoreProgress = true;
                }
                adjustPanel.setVisibility(VISIBLE);
                EventBus.getDefault().postSticky(new FilterAdjustPanelShowEvent());
            }
        });
        hideAnimator = ObjectAnimator.ofFloat(adjustPanel, "translationY", 0, delta);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel goes GONE and the sticky hide event is posted only after the slide
                // finishes, not when hiding starts.
                adjustPanel.setVisibility(GONE);
                EventBus.getDefault().postSticky(new FilterAdjustPanelHideEvent());
                ignoreProgress = true;
            }
        });
    }

    /**
     * Sizes the bar to topBarHeight and fits the thumbnails into it, centring the list and the
     * back button vertically.
     */
    public final void layoutPanel(int width, int topBarHeight) {
        panelHeight = topBarHeight;
        // Room for a thumbnail is the bar height minus 32 dp and one 11 sp line, then clamped to
        // 44 to 62 dp. Taking dpToPx(n) and spToPx(n) as n, a 120 px bar gives 120 - 32 - 11 = 77,
        // clamped to 62; an 80 px bar gives 37, raised to 44.
        itemSpace = panelHeight - DensityUtils.dpToPx(32) - DensityUtils.spToPx(11);
        itemHeight = Math.max(Math.min(itemSpace, DensityUtils.dpToPx(62)), DensityUtils.dpToPx(44));
        filterAdapter.setItemHeight(itemHeight);

        LayoutParams layoutParams = (LayoutParams) bottomContainer.getLayoutParams();
        layoutParams.height = topBarHeight;
        layoutParams.width = width;
        bottomContainer.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) filterRecyclerView.getLayoutParams();
        // Row height is the thumbnail plus 8 dp and 11 sp, and equal top and bottom margins centre
        // it: 62 + 8 + 11 = 81 in a 120 bar gives margins of (120 - 81) / 2 = 19, the odd pixel
        // lost to integer division.
        layoutParams.height = itemHeight + DensityUtils.dpToPx(8) + DensityUtils.spToPx(11);
        layoutParams.setMargins(0, (panelHeight - layoutParams.height) / 2, 0, (panelHeight - layoutParams.height) / 2);
        filterRecyclerView.setLayoutParams(layoutParams);

        // The back button gets the same height and margins so it lines up with the list.
        layoutParams = (LayoutParams) backButton.getLayoutParams();
        layoutParams.height = itemHeight + DensityUtils.dpToPx(8) + DensityUtils.spToPx(11);
        layoutParams.setMargins(0, (panelHeight - layoutParams.height) / 2, 0, (panelHeight - layoutParams.height) / 2);
        backButton.setLayoutParams(layoutParams);

        requestLayout();
    }

    /**
     * Hides the adjust panel at once, without animation, events or clearing adjusting, and
     * re-centres the list and the back button using panelHeight from the last layoutPanel call.
     */
    public final void resetLayout() {
        adjustPanel.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) filterRecyclerView.getLayoutParams();
        layoutParams.setMargins(0, (panelHeight - layoutParams.height) / 2, 0, (panelHeight - layoutParams.height) / 2);
        filterRecyclerView.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) backButton.getLayoutParams();
        layoutParams.setMargins(0, (panelHeight - layoutParams.height) / 2, 0, (panelHeight - layoutParams.height) / 2);
        backButton.setLayoutParams(layoutParams);
        requestLayout();
    }

    public final void scrollToStart() {
        filterRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * The scroll is posted 20 ms later and reads FilterManager's currentIndex when it runs, not
     * when posted; it is skipped when FilterManager has no filters. Exceptions are printed, not
     * thrown.
     */
    public final void restoreSelection() {
        try {
            if (currentIndex >= 0) {
                if (filterAdapter != null) {
                    filterAdapter.setSelectedFilterIndex(filterManager.currentIndex);
                    List<ImageFilter> filtes = filterManager.getFilterList();
                    if (filtes != null && filtes.size() > 0) {
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollToItem(filterManager.currentIndex);
                            }
                        }, 20);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls so the target has neighbours in view, judged from the first completely visible
     * position.
     */
    public final void scrollToItem(int toItem) {
        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        // With toItem 10: a first visible position of 7 or less scrolls ahead to 12 if the list
        // has more than 12 items; 8 leaves the list alone; 9, or 10 and above, scroll back to 8.
        // The backward scroll needs toItem of at least 2.
        if (firstVisibleItem > toItem - 4 && firstVisibleItem != toItem - 3) {
            if (firstVisibleItem == toItem - 1 || firstVisibleItem >= toItem) {
                if (toItem - 2 >= 0) {
                    filterRecyclerView.smoothScrollToPosition(Math.max(toItem - 2, 0));
                }
            }
        } else {
            if (toItem + 2 < filterAdapter.getItemCount()) {
                filterRecyclerView.smoothScrollToPosition(Math.min(toItem + 2, filterAdapter.getItemCount()));
            }
        }
        // These run after the branch above: the last real filter also brings the manage entry
        // after it into view, and position 0 scrolls fully to the start.
        if (toItem == filterAdapter.getItemCount() - 2) {
            filterRecyclerView.smoothScrollToPosition(filterAdapter.getItemCount() - 1);
        }
        if (toItem == 0) {
            filterRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The mode event goes out before the slide starts, and adjusting is set so exitAdjustMode can
     * close the panel later.
     */
    protected final void showAdjustPanel() {
        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(true));
        adjusting = true;
        showAnimator.start();
    }

    /**
     * Leaves adjust mode: hides the adjust panel if it is shown, else does nothing.
     */
    public final void exitAdjustMode() {
        if (adjusting) {
            hideAdjustPanel();
        }
    }

    /**
     * adjusting clears and the mode event posts at once, while the panel stays VISIBLE until
     * hideAnimator ends.
     */
    public final void hideAdjustPanel() {
        adjusting = false;
        hideAnimator.start();

        EventBus.getDefault().post(new ChangeFilterPanelAdjustMode(false));
    }

    /**
     * Starts true, so the first slider change that ignoreProgress does not swallow also posts no
     * number; after that it stays false for the life of this panel.
     */
    private boolean waitingFirstChange = true;

    /**
     * Moves the selection by offset, wrapping within the block of the current filter's type:
     * ARTIST filters come first in FilterManager.filters, NORMAL filters run from
     * firstNormalFilter to the end.
     */
    public final void moveSelection(int offset) {
        if (adjustPanel.getVisibility() == View.VISIBLE) {
            hideAdjustPanel();
        }

        FilterManager manager = filterManager;
        int target = manager.currentIndex + offset;
        if (manager.filters != null && manager.filters.size() > 0) {
            // With 10 filters and firstNormalFilter at 4, normalCount is 6 and artistCount 4.
            // NORMAL at 9 with offset +1 gives (10 - 4 + 6) % 6 + 4 = 4, the first normal filter;
            // NORMAL at 4 with -1 gives (3 - 4 + 6) % 6 + 4 = 9; ARTIST at 3 with +1 gives (4 + 4)
            // % 4 = 0.
            int normalCount = manager.filters.size() - manager.filters.indexOf(manager.firstNormalFilter);
            int artistCount = manager.filters.size() - normalCount;
            // Wrap around within the artist filters or within the normal filters, depending on the current type
            int index = ((manager.currentFilter.type == ImageFilter.FilterType.NORMAL
                    ? (target - artistCount + normalCount) % normalCount + artistCount
                    : (target + artistCount) % artistCount) + manager.filters.size()) % manager.filters.size();
            // The new index is kept only if it lies inside the block of the current type;
            // otherwise the selection is unchanged, but the adapter update, scroll and event below
            // still run.
            if (manager.currentFilter.type == ImageFilter.FilterType.NORMAL && index >= manager.filters.indexOf(manager.firstNormalFilter) && index < manager.filters.size()
                    || manager.currentFilter.type == ImageFilter.FilterType.ARTIST && index < manager.filters.indexOf(manager.firstNormalFilter)) {
                manager.currentIndex = index;
                if (manager.filters != null) {
                    manager.currentFilter = manager.filters.get(index);
                }
            }
        }

        filterAdapter.setSelectedFilterIndex(filterManager.currentIndex);
        filterRecyclerView.smoothScrollToPosition(filterManager.currentIndex);
        EventBus.getDefault().post(new ChangeImageFilterEvent(filterManager.getCurrentFilter()));
    }

    /**
     * Rebuilds the list from FilterManager with the manage entry last and pushes it into the
     * adapter.
     */
    public final void refreshFilters() {
        filterList = new ArrayList<>();
        filterList.addAll(filterManager.getFilterList());

        if (filterList != null) {
            ImageFilter manageFilter = new ImageFilter();
            manageFilter.key = "filter_normal_manager";
            manageFilter.name = filterManager.manageTitle;
            manageFilter.picUrl = "res:///2131231206";
            filterList.add(manageFilter);
        }
        filterAdapter.updateItems(filterList);

        // Only a different current filter object is adopted and announced; the same one leaves the
        // slider open and posts nothing.
        if (selectedFilter != filterManager.getCurrentFilter()) {
            selectedFilter = filterManager.getCurrentFilter();

            // If the new current filter is FilterManager's last filter, an open slider is closed.
            if (selectedFilter == filterManager.getLastFilter() && adjustPanel.getVisibility() == View.VISIBLE) {
                hideAdjustPanel();
            }

            EventBus.getDefault().post(new ChangeImageFilterEvent(selectedFilter, false));
        }
    }
}
