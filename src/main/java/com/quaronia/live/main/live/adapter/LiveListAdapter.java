/*
 * Supplies rows for the ExposureRVBaseAdapter base as LiveCardView items, handing each new card
 * the click listener stored here and taking view types from the items themselves.
 */
package com.quaronia.live.main.live.adapter;

import android.view.ViewGroup;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.main.live.view.LiveCardView;
import com.quaronia.live.utils.exposure.ExposureRVBaseAdapter;

import unnamed.OnLiveClickListener;

public class LiveListAdapter extends ExposureRVBaseAdapter {
    public OnLiveClickListener listener;

    @Override
    public BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        // Every view type creates the same card view. The listener is read at creation, so setting
        // it later does not reach cards already made.
        LiveCardView liveCardView = new LiveCardView(viewGroup.getContext());
        liveCardView.setListener(this.listener);
        return liveCardView;
    }

    public void setListener(OnLiveClickListener onLiveCardListener) {
        this.listener = onLiveCardListener;
    }

    @Override
    public int getItemViewType(int i) {
        return getItem(i).getType();
    }
}
