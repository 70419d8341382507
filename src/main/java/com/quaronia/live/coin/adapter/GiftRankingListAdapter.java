/*
 * Adapts a list of AdapterItem values into item views for a RecyclerView, choosing each row's view
 * by the item's own type number and building it through the shared ItemViewFactory. A tab click
 * listener set on the adapter is handed, during binding, to every row of type 1, whose view is
 * cast to RankingBarView.
 */
package com.quaronia.live.coin.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.coin.view.RankingBarView;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.ItemViewFactory;

public class GiftRankingListAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public ItemViewFactory itemViewFactory = new ItemViewFactory();
    public RankingBarView.OnTabClickListener tabClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        // view type 1 is the ranking tab bar
        if (getItemViewType(position) == 1) {
            // The listener is pushed on every bind rather than when the view is created, so a
            // listener set after rows exist reaches them the next time they are bound; with no
            // listener set, no call is made and the row's view is left as it was.
            if (tabClickListener != null) {
                ((RankingBarView) holder.itemView).setOnTabClickListener(tabClickListener);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the factory receives the item's getType value.
        return itemViewFactory.createItemView(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    public void setOnTabClickListener(RankingBarView.OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
