/*
 * Backs a friend-search list whose rows ItemViewFactory2 builds from each AdapterItem's type.
 * Before the base class binds a row, rows of the recommended-friends and invite types receive the
 * listeners stored by the two setters. Because of this, a listener set later reaches a row the
 * next time it is bound.
 */
package com.quaronia.live.data.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.InviteFriendsView;
import com.quaronia.live.views.RecommendFriendsItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.ItemViewFactory2;

public class SearchMyFriendsAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public ItemViewFactory2 viewFactory = new ItemViewFactory2();
    public InviteFriendsView.TypeClickListener typeClickListener;
    public RecommendFriendsItemView.OnRecommendActionListener recommendFriendsListener;


    @Override
    public AdapterItem getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        // The cast depends on the holder's view type, so the factory must create a
        // RecommendFriendsItemView for type 2 and an InviteFriendsView for types 3 and 4.
        int type = holder.getItemViewType();
        switch (type) {
            // recommended friends
            case 2:
                ((RecommendFriendsItemView) holder.getView()).setListener(recommendFriendsListener);
                break;
            // invite entries
            case 3:
            case 4:
                ((InviteFriendsView) holder.getView()).setTypeClickListener(typeClickListener);
                break;
            default:
                break;
        }
        // The listeners are set first, and then the base class binds the item to the view.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return viewFactory.createView(parent.getContext(), viewType);
    }

    @Override
    public int getItemCount() {
        // Only a null list needs checking, since an empty list already reports size 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is also the view type used for creation and for the switch in
        // onBindViewHolder.
        return getItem(position).getType();
    }

    public void setRecommendFriendsListener(RecommendFriendsItemView.OnRecommendActionListener recommendFriendsListener) {
        this.recommendFriendsListener = recommendFriendsListener;
    }

    public void setTypeClickListener(InviteFriendsView.TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }
}
