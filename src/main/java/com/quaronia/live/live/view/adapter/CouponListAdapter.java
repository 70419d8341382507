/*
 * RecyclerView adapter that builds a LiveShopCouponItemView for every row and leaves binding to
 * RecyclerViewAdapterBase. The view type comes from each item's getType, but onCreateItemView
 * ignores it.
 */
package com.quaronia.live.live.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.shop.LiveShopCouponItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;

public class CouponListAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder,position);

    }



    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new LiveShopCouponItemView(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }
}
