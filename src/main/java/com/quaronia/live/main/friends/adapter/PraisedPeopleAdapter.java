/*
 * Shows a list of AdapterItem rows in two layouts: rows whose type is 0 get a tip view, and every
 * other type gets the default person view. The base adapter binds each row first, and then default
 * views are handed the listener that setItemListener stored.
 */
package com.quaronia.live.main.friends.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.main.friends.views.PraisePeopleTipItemView_;
import com.quaronia.live.main.friends.views.PraisedPeopleDefaultItemView;
import com.quaronia.live.main.friends.views.PraisedPeopleDefaultItemView_;

import com.quaronia.live.views.ViewWrapper;
import unnamed.AdapterItem;
import unnamed.PraisedPeopleItemListener;

public class PraisedPeopleAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    private PraisedPeopleItemListener itemListener;

    @Override
    public int getItemViewType(int position) {
        AdapterItem data = getItem(position);
        return data.type;
    }

    @Override
    public final BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Any viewType other than 0 falls through to the default view, so a new type value needs
        // its own branch here.
        if (viewType == 0) {
            return PraisePeopleTipItemView_.create(parent.getContext());
        }
        return PraisedPeopleDefaultItemView_.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewWrapper itemBinder, int position) {
        super.onBindViewHolder(itemBinder, position);
        BaseItemView itemView = (BaseItemView) itemBinder.view;
        if (itemView instanceof PraisedPeopleDefaultItemView) {
            // With no listener stored, the view's listener is left unchanged, so a recycled
            // default view keeps the one from its previous bind.
            if (itemListener == null) {
                return;
            }
            PraisedPeopleDefaultItemView headView = (PraisedPeopleDefaultItemView) itemView;
            headView.setItemListener(itemListener);
        }
    }

    public void setItemListener(PraisedPeopleItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
