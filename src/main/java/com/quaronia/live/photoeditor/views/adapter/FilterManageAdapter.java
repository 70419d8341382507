/*
 * Shows filter items in a RecyclerView list that can be reordered by dragging, with one checkbox
 * per row, and records which item keys are checked. update() replaces the shown list, numbers the
 * items and rebuilds two derived structures: selectedStates (item key to checked flag) and
 * validFilters (the items that have a non-empty key). The drag callbacks reorder filters and
 * validFilters by the same pair of positions. Checkbox changes write into selectedStates. Callers
 * read the results back through getSelectedFilterListIndex and getAfterMoveNiceCameraFilters.
 */
package com.quaronia.live.photoeditor.views.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.quaronia.live.photoeditor.views.viewholders.FilterManageViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FilterItem;

public class FilterManageAdapter extends RecyclerView.Adapter<FilterManageViewHolder> implements DraggableItemAdapter<FilterManageViewHolder> {

    /**
     * The constructor keeps the caller's list rather than a copy, and update() clears and refills
     * that same object, so the caller's reference sees every change.
     */
    public List<FilterItem> filters;
    /**
     * Keyed by FilterItem key. A bound row reads its checkbox state from here first and falls back
     * to the item's own flag only when the key is absent.
     */
    public Map<String, Boolean> selectedStates;

    /**
     * Items with a non-empty key, in update() order and then in drag order. The item instances are
     * shared with filters, not copied.
     */
    public List<FilterItem> validFilters = new ArrayList<>();

    public void resetNiceFilters() {
        validFilters.clear();
    }

    public FilterManageAdapter(List<FilterItem> filters){
        // Stable ids mean RecyclerView matches rows by getItemId, so each item's getId must be
        // unique and must not change while it is listed.
        setHasStableIds(true);
        this.filters = filters;
        this.selectedStates = new HashMap<>();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        FilterItem filterItem = filters.remove(fromPosition);
        filters.add(toPosition, filterItem);

        validFilters.remove(fromPosition);
        validFilters.add(toPosition,filterItem);
    }

    @Override
    public boolean onCheckCanStartDrag(FilterManageViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(FilterManageViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    public List<FilterItem> getAfterMoveNiceCameraFilters() {
        return this.validFilters;
    }

    /**
     * A null or empty argument is ignored and all current state is kept. Indexes follow list
     * positions, and null entries still use up a position: [A,null,B] gives A index 0 and B index
     * 2. For a duplicate key, the later item's checked flag overwrites the earlier one, but both
     * items are added to validFilters.
     */
    public void update(List<FilterItem> filterItems){
        if( filterItems != null && filterItems.size () > 0 ){
            this.validFilters.clear();

            selectedStates.clear();
            int i=0;
            for (int ln = filterItems.size(); i<ln;i++){
                FilterItem filterItem = filterItems.get(i);
                if(filterItem != null) {
                    filterItem.setIndex(i);
                }
            }
            for (FilterItem filterItem1:filterItems){
                if( filterItem1!= null && !TextUtils.isEmpty(filterItem1.getKey()))
                {
                    selectedStates.put(filterItem1.getKey(), filterItem1.isChecked());
                    this.validFilters.add (filterItem1);
                }
            }

            // filterItems must be a different list object from filters, because clearing filters
            // first would also empty the source.
            this.filters.clear ();
            this.filters.addAll(filterItems);
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(final FilterManageViewHolder holder, int position) {
        FilterItem filterItem = filters.get(position);
        final String itemKey = filterItem.getKey();
        // 设置描述
        holder.descriptionText.setText(filterItem.getDescription());
        holder.thumbnail.setUri(Uri.parse(filterItem.getUri()));
        // 设置名字
        holder.nameText.setGravity(Gravity.CENTER);
        holder.nameText.setText(filterItem.getName());
        // The key goes on the tag so the checkbox listener can read it at toggle time instead of
        // capturing a position, which would go stale after a drag.
        holder.checkBox.setTag(itemKey);
        holder.itemLayout.setTag(itemKey);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row toggles the checkbox through performClick, which also
                // fires the change listener below.
                holder.checkBox.performClick();
            }
        });
        // The tag was already updated above. If a listener left on this recycled checkbox from an
        // earlier bind fires during setChecked, it therefore writes under this row's key, storing
        // the value just read.
        if (selectedStates.get(itemKey) == null) {
            holder.checkBox.setChecked(filterItem.isChecked());
        } else {
            holder.checkBox.setChecked(selectedStates.get(itemKey));
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(getSelectionMap() == null) return;
                String tag = (String)buttonView.getTag();

                if (!isChecked) {
                    // The map is written only when the key is missing or holds the opposite value,
                    // so repeated events with the same state leave the map unchanged.
                    if( getSelectionMap().get(tag) == null || getSelectionMap().get(tag))getSelectionMap().put(tag, false);
                } else {
                    if( getSelectionMap().get(tag) == null || !getSelectionMap().get(tag)) getSelectionMap().put(tag, true);
                }
            }
        });
    }


    private Map<String, Boolean> getSelectionMap(){
        return selectedStates;
    }

    @Override
    public FilterManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131559006, parent, false);
        return new FilterManageViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public long getItemId(int position) {
        return filters.get( position).getId();
    }

    /**
     * Returns the live map, so later toggles and update() calls show through to the caller.
     */
    public Map<String, Boolean> getSelectedFilterListIndex(){
        return selectedStates;
    }
}
