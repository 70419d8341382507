/*
 * Builds shop dialog rows from each AdapterItem's type. ITEM_TYPE_ACTIVITY creates a
 * ShopActivityItemView. Every other type, whether listed or not, falls back to a ShopListItemView.
 */
package com.quaronia.live.live.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.shop.ShopActivityItemView;
import com.quaronia.live.live.view.shop.ShopListItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;

public class ShopListDialogAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_ACTIVITY = 1;

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_ACTIVITY:
                return new ShopActivityItemView(parent.getContext());
            // The default label shares the normal case, so an unknown type still gets a plain list
            // row instead of no view.
            default:
            case ITEM_TYPE_NORMAL:
                return new ShopListItemView(parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each AdapterItem's own type decides which view onCreateItemView builds.
        return getItem(position).getType();
    }

}
