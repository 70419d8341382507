/*
 * Shows a personal tag's content in a staggered grid. Type 0 title rows span the full width, and
 * type 1 show rows get the show listener. Views come from PersonalTagItemFactory, keyed by each
 * item's getType.
 */
package com.quaronia.live.tagdetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.PersonalTagItemFactory;

public class PersonalTagDetailAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public PersonalTagItemFactory itemViewFactory;
    public DiscoverShowViewListener showViewListener;

    public PersonalTagDetailAdapter(Context context) {
        itemViewFactory = new PersonalTagItemFactory();
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.create(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Both the factory and the 0/1 branches in onBindViewHolder depend on this type.
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper holder, int position) {
        // Reads the type already stored on the holder, which is the type it was created for.
        int viewType = holder.getItemViewType();
        // 0: title view, 1: show view
        if (viewType == 0) {
            // Full-span params let title rows stretch across every grid column. They are applied
            // to itemView on each bind.
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (viewType == 1 && showViewListener != null) {
            ((DiscoverShowView) holder.getView()).setShowViewListener(showViewListener);
        }
        // Item data is bound after the layout and listener setup above.
        super.onBindViewHolder(holder, position);
    }

    public void setShowViewListener(DiscoverShowViewListener showViewListener) {
        this.showViewListener = showViewListener;
    }
}
