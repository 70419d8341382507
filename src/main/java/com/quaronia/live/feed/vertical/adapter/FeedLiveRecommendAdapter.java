/*
 * Turns a list of BaseItemData items into recommendation cards for a RecyclerView. Each item's
 * type field is its view type, and type 1 creates a FeedLiveRecommendCardView_. The stored click
 * listener is handed to each live card when it is bound, so a listener set before binding reaches
 * every card bound after it.
 */
package com.quaronia.live.feed.vertical.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.data.BaseItemData;
import com.quaronia.live.feed.views.FeedLiveRecommendCardView;
import com.quaronia.live.feed.views.FeedLiveRecommendCardView_;

import com.quaronia.live.views.ViewWrapper;

public class FeedLiveRecommendAdapter extends RecyclerViewAdapterBase {
    public static final int TYPE_REC_LIVE = 1;

    private FeedLiveRecommendCardView.OnLiveCardClickListener liveCardClickListener;


    public void setLiveCardClickListener(FeedLiveRecommendCardView.OnLiveCardClickListener liveCardClickListener) {
        this.liveCardClickListener = liveCardClickListener;
    }

    @Override
    public void onBindViewHolder(ViewWrapper viewHolder, int position) {
        // The base class binds the item data first, and the listener is attached afterwards, only
        // to views that are live cards.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder.view instanceof FeedLiveRecommendCardView) {
            ((FeedLiveRecommendCardView) (viewHolder.view)).setLiveCardClickListener(liveCardClickListener);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a BaseItemData, or this cast throws ClassCastException.
        return ((BaseItemData) getItem(position)).type;
    }

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_REC_LIVE:
                return FeedLiveRecommendCardView_.create(parent.getContext());
        }
        return null;
    }
}
