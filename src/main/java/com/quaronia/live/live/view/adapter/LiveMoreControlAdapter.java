/*
 * Backs the more-controls list. onCreateItemView creates a LiveMoreControlItemView for every row.
 * After the base class binds a row, onBindViewHolder hands that view the current liveId and
 * ControlClickListener. The setters only store values, so views pick up a change when they are
 * next bound.
 */
package com.quaronia.live.live.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.LiveMoreControlItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.ControlItem;

public class LiveMoreControlAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public String liveId;
    public ControlClickListener itemClickListener;

    public interface ControlClickListener {
        void onControlClick(ControlItem controlItem);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return new LiveMoreControlItemView(viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> viewWrapper, int i) {
        super.onBindViewHolder(viewWrapper, i);
        // The cast holds because onCreateItemView only creates LiveMoreControlItemView.
        LiveMoreControlItemView liveMoreControlItemView = (LiveMoreControlItemView) viewWrapper.getView();
        // Both values are pushed on every bind, so each row holds the values current at its latest
        // bind.
        liveMoreControlItemView.setLiveId(this.liveId);
        liveMoreControlItemView.setOnItemClickListener(this.itemClickListener);
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setOnItemClickListener(ControlClickListener controlClickListener) {
        this.itemClickListener = controlClickListener;
    }
}
