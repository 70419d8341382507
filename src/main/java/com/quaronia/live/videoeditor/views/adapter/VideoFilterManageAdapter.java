/*
 * Backs a manage screen where the user ticks filters on or off and reorders them by dragging,
 * using the advrecyclerview draggable adapter. update() loads the displayed rows from a full list
 * minus its first element. It also fills movedFilters and a per-id checked map from that full
 * list. Checkbox changes write to the map, and drags reorder the displayed list and, when
 * non-empty, movedFilters. Callers read the results through getSelectedFilterListIndex and
 * getAfterMoveNiceVideoFilters.
 */
package com.quaronia.live.videoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ManageViewHolder;
import unnamed.VideoFilterItem;

public class VideoFilterManageAdapter extends RecyclerView.Adapter<ManageViewHolder>
        implements DraggableItemAdapter<ManageViewHolder> {

    List<VideoFilterItem> filters;
    /**
     * Items with a non-null config and non-zero id from the last update(), kept in dragged order;
     * emptied by resetNiceFilters, after which moves no longer touch it.
     */
    List<VideoFilterItem> movedFilters;
    /**
     * Checked state per filter config id; ids missing from it fall back to the item's
     * config.selected when bound.
     */
    private Map<Integer, Boolean> selectionMap;


    public VideoFilterManageAdapter(List<VideoFilterItem> filters) {
        this.movedFilters = new ArrayList();
        setHasStableIds(true);
        this.filters = filters;
        this.selectionMap = new HashMap<>();
    }

    /**
     * The input must hold at least one element, since subList(1, size) throws on an empty list.
     * Its first element is never displayed, while it still enters the map and movedFilters if its
     * id is non-zero.
     */
    public void update(List<VideoFilterItem> filters) {
        List<VideoFilterItem> subList = filters.subList(1, filters.size());
        movedFilters.clear();
        selectionMap.clear();
        for (VideoFilterItem item : filters) {
            if (item.config != null && item.config.id != 0) {
                selectionMap.put(item.config.id, item.config.selected);
                movedFilters.add(item);
            }
        }
        this.filters.clear();
        this.filters.addAll(subList);
        this.notifyDataSetChanged();
    }

    /**
     * Stable ids come from config ids, so each displayed filter needs a distinct id for drag
     * animations to track rows.
     */
    @Override
    public long getItemId(int position) {
        return this.filters.get(position).config.id;
    }

    public Map<Integer, Boolean> getSelectedFilterListIndex() {
        return selectionMap;
    }

    public List<VideoFilterItem> getAfterMoveNiceVideoFilters() {
        return movedFilters;
    }

    public void resetNiceFilters() {
        movedFilters.clear();
    }


    @Override
    public ManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(
                R.layout.video_editor_filter_manager_item_view, parent, false);
        return new ManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ManageViewHolder holder, int position) {
        final VideoFilterItem item = this.filters.get(position);
        final int id = item.config.id;
        holder.descriptionView.setText(item.config.description);
        holder.picView.setUri(Uri.parse(item.thumbUri));
        holder.nameView.setGravity(Gravity.CENTER);
        holder.nameView.setText(item.name);

        holder.checkBox.setTag(id);
        holder.checkArea.setTag(id);
        // Tapping the wider check area clicks the checkbox, which toggles it and triggers
        // onCheckChanged.
        holder.checkArea.setOnClickListener(v -> performCheckClick(holder, v));
        boolean isChecked;
        if (selectionMap.get(id) == null) {
            isChecked = item.config.selected;
        } else {
            isChecked = selectionMap.get(id);
        }
        holder.checkBox.setChecked(isChecked);
        // The id stored in the checkbox tag above is what onCheckChanged uses as the map key.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> onCheckChanged(buttonView, isChecked1));
    }

    private static void performCheckClick(ManageViewHolder holder, View view) {
        holder.checkBox.performClick();
    }

    /**
     * Net effect is selectionMap[id] = isChecked; the write is skipped only when the stored value
     * already matches.
     */
    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        final int tag = (int) buttonView.getTag();
        if (!isChecked) {
            if (selectionMap.get(tag) == null || selectionMap.get(tag)) {
                selectionMap.put(tag, false);
            }
        } else {
            if (selectionMap.get(tag) == null || !selectionMap.get(tag)) {
                selectionMap.put(tag, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    /**
     * The same positions are applied to movedFilters unless it has been reset; see update().
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Moving from 0 to 2 in [A, B, C] removes A to give [B, C], then inserts it at 2 to give
        // [B, C, A].
        final VideoFilterItem item = this.filters.remove(fromPosition);
        this.filters.add(toPosition, item);
        if (!movedFilters.isEmpty()) {
            movedFilters.remove(fromPosition);
            movedFilters.add(toPosition, item);
        }
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds every row when a drag starts and ends so all rows reflect the current list
        // order.
        this.notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        this.notifyDataSetChanged();
    }

    /**
     * Any row can be dragged from any touch point, and any drop position is accepted below.
     */
    @Override
    public boolean onCheckCanStartDrag(ManageViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ManageViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }
}
