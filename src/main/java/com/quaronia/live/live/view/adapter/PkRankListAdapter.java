/*
 * Builds rank list rows by view type, which getItemViewType reads from each AdapterItem. Type 0
 * gets a PkRankTopIncomeView. Every other type gets a PkRankItemView that is told whether the list
 * is for an anchor.
 */
package com.quaronia.live.live.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.pk.PkRankItemView;
import com.quaronia.live.live.view.pk.PkRankTopIncomeView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;

public class PkRankListAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    /**
     * Fixed at construction and handed to each PkRankItemView created; the top-income view never
     * receives it.
     */
    public final boolean isAnchor;

    public PkRankListAdapter(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new PkRankTopIncomeView(viewGroup.getContext());
        }
        PkRankItemView pkRankItemView = new PkRankItemView(viewGroup.getContext());
        pkRankItemView.setAnchor(this.isAnchor);
        return pkRankItemView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> viewWrapper, int i) {
        super.onBindViewHolder(viewWrapper, i);
    }

    @Override
    public int getItemViewType(int i) {
        return getItem(i).getType();
    }
}
