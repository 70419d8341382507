/*
 * Supplies one photo page per ItemData, never recycled, and remembers each bound view by position
 * so the pager can read a page's zoom and release pages later. The first bind of originIndex is
 * flagged for the opening animation. removeAll frees each view's resources, removes the items from
 * the end, and resets the count so the next data set animates again.
 */
package com.quaronia.live.views.feedview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.views.ShowMultiPhotoDetailItemViewForAnimation;
import com.quaronia.live.views.ShowMultiPhotoDetailItemViewForAnimation_;
import com.quaronia.live.views.ViewWrapper;

import java.util.Map;

import unnamed.ItemData;

public class ShowMultiRecyclerViewAdapter extends RecyclerViewAdapterBase<ItemData, ShowMultiPhotoDetailItemViewForAnimation> {

    public int originIndex;

    public int firstBindCount = 0;

    /**
     * Filled in onBindViewHolder and emptied only by removeAll; a rebind at the same position
     * replaces the entry.
     */
    public final Map<Integer, ShowMultiPhotoDetailItemViewForAnimation> viewsByPosition = new ArrayMap<>();

    public ShowMultiRecyclerViewAdapter(Context mContext) {
    }

    @Override
    public ShowMultiPhotoDetailItemViewForAnimation onCreateItemView(ViewGroup parent, int viewType) {
        return ShowMultiPhotoDetailItemViewForAnimation_.create(parent.getContext(), null);
    }

    public void removeAll(){
        for (Map.Entry<Integer, ShowMultiPhotoDetailItemViewForAnimation> entry
                : viewsByPosition.entrySet()) {
            entry.getValue().releaseResources();
        }
        viewsByPosition.clear();
        // Removes from the last index down, so each removal leaves the indices still to be removed
        // unchanged.
        for(int i = getItemCount() - 1; i >= 0; i--) {
            remove(i);
        }
        firstBindCount = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<ItemData, ShowMultiPhotoDetailItemViewForAnimation> holder, int position) {
        holder.setIsRecyclable(false); // 禁止复用
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);
        // firstBindCount increases on every bind of originIndex, so only the first one sets the
        // opening animator.
        if(position == originIndex){
            if(++firstBindCount == 1){
                if(holder.itemView instanceof ShowMultiPhotoDetailItemViewForAnimation) {
                    ((ShowMultiPhotoDetailItemViewForAnimation) holder.itemView).setFirstAnimator(true);
                }
            }
        }
        super.onBindViewHolder(holder, position);
        // Stored after the base bind, so getItemView returns a view that already holds its data.
        if(holder.itemView instanceof ShowMultiPhotoDetailItemViewForAnimation) {
            viewsByPosition.put(position, (ShowMultiPhotoDetailItemViewForAnimation) holder.itemView);
        }
    }

    public ShowMultiPhotoDetailItemViewForAnimation getItemView(int index){
        // Returns null for positions not yet bound and for every position after removeAll.
        return viewsByPosition.get(index);
    }

    public void setOriginIndex(int originIndex) {
        this.originIndex = originIndex;
    }
}
