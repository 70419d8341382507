/*
 * RecyclerView adapter that builds one VirCoinView per coin option. Each view matches the parent's
 * width and is 68 dp high. The showDetail flag and the current item listener are handed to each
 * view when it is created.
 */
package com.quaronia.live.live.gift.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.live.gift.data.VirCoinInfo;
import com.quaronia.live.live.gift.view.LiveRechargeView;
import com.quaronia.live.live.gift.view.VirCoinView;
import com.quaronia.live.live.gift.view.VirCoinView_;

import unnamed.DensityUtils;

public class VirCoinAdapter extends RecyclerViewAdapterBase<VirCoinInfo, VirCoinView> {

    /**
     * Converted once, in the constructor, from 68 dp into pixels.
     */
    public int itemHeight;
    public boolean showDetail;
    /**
     * Passed to each view in onCreateItemView, so it must be set before views are created in order
     * to reach them.
     */
    public LiveRechargeView.CoinItemListener itemListener;

    public VirCoinAdapter() {
        this(false);
    }

    public VirCoinAdapter(boolean showDetail) {
        super();
        this.showDetail = showDetail;
        itemHeight = DensityUtils.dp2px(68.0F);
    }

    @Override
    public VirCoinView onCreateItemView(ViewGroup parent, int viewType) {
        // showDetail is read only at creation, so changing it later affects only views built
        // afterwards.
        VirCoinView view = VirCoinView_.build(parent.getContext(), null, showDetail);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        view.setItemListener(itemListener);
        return view;
    }

    public void setItemListener(LiveRechargeView.CoinItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
