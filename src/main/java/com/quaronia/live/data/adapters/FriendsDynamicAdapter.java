/*
 * Builds a row for each AdapterItem in a mixed list. Each item's own getType() value is used as
 * the view type and handed to DynamicItemViewFactory to create the matching BaseItemView. Storing
 * and binding the items is left to RecyclerViewAdapterBase.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.live.discovery.views.BaseItemView;

import unnamed.AdapterItem;
import unnamed.DynamicItemViewFactory;

public class FriendsDynamicAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public DynamicItemViewFactory viewFactory = new DynamicItemViewFactory();

    public FriendsDynamicAdapter(Context context) {
        super();
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return viewFactory.create(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type passes unchanged through onCreateItemView to the factory, so each
        // distinct type value gets its own view pool.
        return getItem(position).getType();
    }
}
