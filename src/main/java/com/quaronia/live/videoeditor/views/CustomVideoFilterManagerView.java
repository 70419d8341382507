/*
 * Inflates a filter management panel holding a drag-reorderable list of video filters and an OK
 * button. Filters load through FilterUtils on an io thread and fill the adapter on the main
 * thread. reloadFilters does the same after resetting the adapter's reordered list. On OK, the
 * selected filters are collected in the adapter's current order and the full order with selection
 * flags is saved as JSON in preferences. The selected list is then posted on the EventBus.
 */
package com.quaronia.live.videoeditor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.photoeditor.data.model.FilterManagerSelected;
import com.quaronia.live.videoeditor.event.ClickManageVideoFilterFlag;
import com.quaronia.live.videoeditor.views.adapter.VideoFilterManageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FilterUtils;
import unnamed.PreferenceUtils;
import unnamed.VideoFilterItem;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class CustomVideoFilterManagerView extends RelativeLayout {

    private RecyclerView recyclerView;
    private TextView okButton;
    private VideoFilterManageAdapter adapter;

    public CustomVideoFilterManagerView(Context context) {
        this(context, null);
    }

    public CustomVideoFilterManagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoFilterManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.photo_editor_filter_manager_view, this);

        recyclerView = (RecyclerView) findViewById(R.id.edit_photo_filter_manage_list_view);
        okButton = (TextView) findViewById(R.id.edit_photo_filter_manage_ok);

        okButton.setOnClickListener(v -> onOkClicked(v));

        // Dragging starts only on long press, not on move, and the nine-patch shadow is drawn
        // under the item being dragged.
        final RecyclerViewDragDropManager rvDragDropMgr = new RecyclerViewDragDropManager();
        rvDragDropMgr.setInitiateOnMove(false);
        rvDragDropMgr.setInitiateOnLongPress(true);
        rvDragDropMgr.setDraggingItemShadowDrawable(
                (NinePatchDrawable) getResources().getDrawable(R.drawable.edit_photo_filter_manage_item_shadow));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoFilterManageAdapter(new ArrayList<>());
        // The RecyclerView receives the drag manager's wrapper, not the adapter itself; updates
        // still go through the inner adapter.
        recyclerView.setAdapter(rvDragDropMgr.createWrappedAdapter(adapter));

        rvDragDropMgr.attachRecyclerView(recyclerView);

        FilterUtils.loadFilters(NiceApplication.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<VideoFilterItem>>) videoFilterItems -> updateAdapter(videoFilterItems));
    }

    @SuppressLint("CheckResult")
    public final void reloadFilters(){
        // Does nothing while the adapter's reordered list is empty.
        if(adapter.getAfterMoveNiceVideoFilters().size() > 0){
            adapter.resetNiceFilters();
            FilterUtils.loadFilters(NiceApplication.getApplication())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<VideoFilterItem>>) videoFilterItems -> updateAdapterAfterReset(videoFilterItems));
        }
    }

    private void updateAdapterAfterReset(List<VideoFilterItem> videoFilterItems) throws Exception {
        // Both checks guard the update when the load result arrives later.
        if (recyclerView != null && adapter != null) {
            adapter.update(videoFilterItems);
        }
    }

    private void onOkClicked(View v) {
        // Uses the list in the order the user dragged it into.
        List<VideoFilterItem> selectedFilterList = collectSelectedFilters(adapter.getAfterMoveNiceVideoFilters());
        EventBus.getDefault().post(new ClickManageVideoFilterFlag(true, selectedFilterList));
    }

    private void updateAdapter(List<VideoFilterItem> videoFilterItems) throws Exception {
        if (recyclerView != null && adapter != null)
            adapter.update(videoFilterItems);
    }

    private List<VideoFilterItem> collectSelectedFilters(List<VideoFilterItem> videoFilterItems) {
        List<VideoFilterItem> selectedFilterList = new ArrayList<>();
        int index = 0;
        // Maps filter config id to selected state. An id missing from the map counts as
        // unselected.
        Map<Integer, Boolean> map = adapter.getSelectedFilterListIndex();
        for (VideoFilterItem item : videoFilterItems) {
            int id = item.config.id;
            // Checking for null first avoids unboxing a missing entry.
            if (map.get(id) != null && map.get(id)) {
                // Gives selected items consecutive numbers from 1 in list order. With three of
                // five items selected they get 1, 2 and 3.
                item.index = ++index;
                selectedFilterList.add(item);
            }
        }
        List<FilterManagerSelected> filterManagerSelectedList = new ArrayList<>();
        // Inserts the default filter at position 0 of the list passed in, so that list itself
        // grows by one.
        videoFilterItems.add(0, FilterUtils.createDefaultFilter(NiceApplication.getApplication()));

        for (int i = 0; i < videoFilterItems.size(); i++) {
            // Renumbers the same item objects by position, with the default filter at 0.
            videoFilterItems.get(i).index = i;
            int id = videoFilterItems.get(i).config.id;
            boolean isSelected = map.get(id) != null && map.get(id);
            filterManagerSelectedList.add(new FilterManagerSelected(videoFilterItems.get(i).name, i, id, isSelected));
        }

        // The list is never empty here because the default filter was inserted. The extra entry
        // with id -1 is added unless the last entry already has id -1.
        if(filterManagerSelectedList.get(filterManagerSelectedList.size()-1).getId() != -1)
            filterManagerSelectedList.add(new FilterManagerSelected(FilterUtils.createMoreFilter(NiceApplication.getApplication()),filterManagerSelectedList.size(),-1,false));
        try {
            // Replaces the stored preference with the full order. If serialization fails, the
            // error is logged and the selected list is still returned.
            String jsonStr = LoganSquare.serialize(filterManagerSelectedList, FilterManagerSelected.class);
            PreferenceUtils.putString("NiceVideoFilters_v4_1", jsonStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selectedFilterList;
    }

}
