/*
 * RecyclerView adapter that shows each AdapterItem in a PrizeItemView. For items whose data is a
 * LiveGiftInfo, it attaches a click handler that passes that data, cast to PrizeListItem, to the
 * registered PrizeItemClickListener. The base class does the ordinary binding, and this class adds
 * only the click wiring.
 */
package com.quaronia.live.live.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.PrizeListItem;
import com.quaronia.live.live.gift.view.PrizeItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.OnViewClickListener;

public class PrizeTableAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    public PrizeItemClickListener prizeItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        // The base bind runs first, then the click handler is attached.
        super.onBindViewHolder(holder, position);
        AdapterItem item = getItem(position);
        // Items whose data is not a LiveGiftInfo get no click handler from this method.
        if (item.getData() instanceof LiveGiftInfo) {
            PrizeListItem prizeListItem = (PrizeListItem) item.getData();
            holder.getView().setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (prizeItemClickListener != null) {
                        prizeItemClickListener.onPrizeItemClick(prizeListItem);
                    }
                }
            });
        }
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new PrizeItemView(parent.getContext());
    }

    public void setPrizeItemClickListener(PrizeItemClickListener l) {
        this.prizeItemClickListener = l;
    }

    /**
     * Callback for a chosen prize, used both here and by LivePrizePageAdapter.
     */
    public interface PrizeItemClickListener {
        void onPrizeItemClick(PrizeListItem prizeListItem);
    }
}
