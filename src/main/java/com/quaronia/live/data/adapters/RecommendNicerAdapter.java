/*
 * Shows recommended friends, one RecommendFriendsItemView per row, using the storage and binding
 * of RecyclerViewAdapterBase. On every bind, each row view gets the current action listener and
 * the RECOMMEND_LIST type before the base class binds the data. A listener set later through
 * setRecommendFriendsListener therefore reaches each row on its next bind.
 */
package com.quaronia.live.data.adapters;

import android.view.ViewGroup;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.RecommendFriendsItemView;
import com.quaronia.live.views.RecommendFriendsItemView_;
import com.quaronia.live.views.ViewWrapper;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.FriendListType;

public class RecommendNicerAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public RecommendFriendsItemView.OnRecommendActionListener listener;

    @Override
    public void onBindViewHolder(ViewWrapper<AdapterItem, BaseItemView> holder, int position, List<Object> payloads) {
        ((RecommendFriendsItemView) holder.getView()).setListener(listener);
        ((RecommendFriendsItemView) holder.getView()).setType(FriendListType.RECOMMEND_LIST);
        // Listener and type are set again on each bind because row views are recycled and the
        // listener field may have changed. Payload handling is left to the base class.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return RecommendFriendsItemView_.build(parent.getContext(), null);
    }

    public void setRecommendFriendsListener(RecommendFriendsItemView.OnRecommendActionListener listener) {
        this.listener = listener;
    }
}
