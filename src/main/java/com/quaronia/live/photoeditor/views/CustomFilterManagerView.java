/*
 * Lets the user choose and order the filters that the photo editor's filter strip offers.
 * loadFilters fills the drag-and-drop list from FilterManager's full filter list and marks the
 * filters the strip already shows. The adapter holds the user's reordering and checks. The OK
 * handler reads both back from the adapter, rebuilds the shown list from FilterManager's own
 * filter objects and posts it. The adapter starts empty, so nothing is listed until loadFilters is
 * called.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.live.R;
import com.quaronia.live.editor.event.ClickManageFilterFlagEvent;
import com.quaronia.live.photoeditor.views.adapter.FilterManageAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FilterItem;
import unnamed.FilterManager;
import unnamed.ImageFilter;

/**
 * The photo editor's filter manager (the video editor has CustomVideoFilterManagerView): every
 * filter in a list that can be reordered by long-press dragging, each with a check box for
 * whether the filter strip shows it. OK keeps the checked filters in the list's order in
 * FilterManager and posts ClickManageFilterFlagEvent(true, those filters).
 */
public class CustomFilterManagerView extends RelativeLayout {

    private RecyclerView recyclerView;
    private TextView okButton;
    private FilterManageAdapter adapter;

    public CustomFilterManagerView(Context context) {
        this(context, null);
    }

    public CustomFilterManagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFilterManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view attaches the layout's children to it, so the findViewById calls
        // below find them.
        inflate(getContext(), R.layout.photo_editor_filter_manager_view, this);

        recyclerView = (RecyclerView) findViewById(R.id.edit_photo_filter_manage_list_view);
        okButton = (TextView) findViewById(R.id.edit_photo_filter_manage_ok);

        okButton.setOnClickListener(v -> onOkClicked(v));

        final RecyclerViewDragDropManager rvDragDropMgr = new RecyclerViewDragDropManager();
        // Drag starts only on long press, so a plain move still scrolls the list.
        rvDragDropMgr.setInitiateOnMove(false);
        rvDragDropMgr.setInitiateOnLongPress(true);
        rvDragDropMgr.setDraggingItemShadowDrawable(
                (NinePatchDrawable) getResources().getDrawable(R.drawable.edit_photo_filter_manage_item_shadow));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FilterManageAdapter(new ArrayList<>());
        // The RecyclerView gets the drag manager's wrapper around FilterManageAdapter, and the
        // manager is attached only after that wrapped adapter is set.
        recyclerView.setAdapter(rvDragDropMgr.createWrappedAdapter(adapter));

        rvDragDropMgr.attachRecyclerView(recyclerView);
    }

    /**
     * Lists every filter FilterManager loaded, checked when the strip shows it now.
     */
    public final void loadFilters() {
        FilterManager manager = FilterManager.getInstance();
        List<ImageFilter> shown = manager.getFilterList();
        List<FilterItem> items = new ArrayList<>();
        List<ImageFilter> all = manager.getAllFilters();
        for (int i = 0; i < all.size(); i++) {
            ImageFilter filter = all.get(i);
            FilterItem item = new FilterItem();
            // id is the filter's position in getAllFilters, which gives each row a distinct id.
            item.id = i;
            item.key = filter.key;
            item.name = filter.name;
            item.uri = filter.picUrl;
            // A row starts checked when the strip's current list contains an equal filter.
            item.checked = shown.contains(filter);
            items.add(item);
        }
        adapter.update(items);
    }

    private void onOkClicked(View v) {
        FilterManager manager = FilterManager.getInstance();
        // Checks are looked up by filter key rather than by row position, so they still match
        // after rows are moved.
        Map<String, Boolean> checked = adapter.getSelectedFilterListIndex();
        List<ImageFilter> chosen = new ArrayList<>();
        // Walks the rows in their order after dragging, so the new list follows the user's
        // arrangement. For example, rows C, A, B with A and C checked give [C, A].
        for (FilterItem item : adapter.getAfterMoveNiceCameraFilters()) {
            // A key missing from the map, or mapped to null, counts as unchecked.
            if (Boolean.TRUE.equals(checked.get(item.key))) {
                // Turns each checked key back into FilterManager's own ImageFilter. A key with no
                // match is left out, and only the first filter with that key is taken.
                for (ImageFilter filter : manager.getAllFilters()) {
                    if (item.key.equals(filter.key)) {
                        chosen.add(filter);
                        break;
                    }
                }
            }
        }
        manager.setFilterList(chosen);
        // The event carries getFilterList() read after setFilterList, so listeners receive the
        // list FilterManager holds rather than the local one.
        EventBus.getDefault().post(new ClickManageFilterFlagEvent(true, manager.getFilterList()));
    }
}
