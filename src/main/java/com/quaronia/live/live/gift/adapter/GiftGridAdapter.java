/*
 * Renders each AdapterItem with a GiftItemView and, for items whose data is a LiveGiftInfo,
 * attaches click and long-click handlers. A click on an expanded gift only shows a toast.
 * Otherwise, unless clickDisabled is set, the click passes the gift and the current sourceType to
 * giftClickListener. A long click passes the gift to giftLongClickListener.
 */
package com.quaronia.live.live.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.view.GiftItemView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.GiftLongClickListener;
import unnamed.OnViewClickListener;

public class GiftGridAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public OnGiftClickListener giftClickListener;
    public GiftLongClickListener giftLongClickListener;

    public void setGiftLongClickListener(GiftLongClickListener longListener) {
        this.giftLongClickListener = longListener;
    }

    /**
     * Passed to onGiftClick and read at the moment of the click, so a later setSourceType also
     * applies to rows that are already bound.
     */
    public int sourceType = 0;

    private boolean onGiftLongClick(LiveGiftInfo liveGiftInfo, View view) {
        GiftLongClickListener listener = this.giftLongClickListener;
        if (listener != null) {
            listener.onLongClick(liveGiftInfo);
        }
        // Returns true even when there is no listener, so the long press is always consumed and no
        // normal click follows it.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
        AdapterItem item = getItem(position);

        // Handlers are attached only for LiveGiftInfo data; other items get no click handling from
        // this method.
        if (item.getData() instanceof LiveGiftInfo) {
            final LiveGiftInfo giftInfo = (LiveGiftInfo) item.getData();
            holder.getView().setOnClickListener(new OnViewClickListener() {

                @Override
                public void onViewClick(@NonNull View v) {
                    if (giftInfo.expanded) {
                        // The toast asks the user to choose another gift, and the click listener
                        // is not called.
                        Toaster.show("已被添加到直播心愿，请选择其它礼物");
                    } else if (!giftInfo.clickDisabled) {
                        OnGiftClickListener listener = giftClickListener;
                        if (listener != null) {
                            listener.onGiftClick(giftInfo, sourceType);
                        }
                    }
                }
            });

            // The long click ignores expanded and clickDisabled and always reaches
            // onGiftLongClick.
            holder.getView().setOnLongClickListener(view -> onGiftLongClick(giftInfo, view));
        }
    }

    public void setSourceType(int source) {
        sourceType = source;
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new GiftItemView(parent.getContext());
    }

    public void setGiftItemClickListener(OnGiftClickListener listener) {
        giftClickListener = listener;
    }

    public interface  GiftActionListener {
        void onAction();
    }

    public interface  OnGiftClickListener {
        void onGiftClick(@NonNull LiveGiftInfo giftInfo, int sourceType);
    }
}
