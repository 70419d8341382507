/*
 * Adapter for red envelope rows that picks one of three item views from each RedEnvelopeInfo's
 * style and gives every created view the shared ItemListener. Row storage and binding come from
 * RecyclerViewAdapterBase; this class adds the type mapping, fixed row heights and removal by
 * object.
 */
package com.quaronia.live.live.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.live.data.RedEnvelopeInfo;
import com.quaronia.live.live.view.AbsRedEnvelopeItemView;
import com.quaronia.live.live.view.RedEnvelopeDebrisItemView;
import com.quaronia.live.live.view.RedEnvelopeDetailItemView;
import com.quaronia.live.live.view.RedEnvelopeSendItemView;

import unnamed.DensityUtils;
import unnamed.RedPacketDialogs;

public class RedEnvelopeListAdapter extends RecyclerViewAdapterBase {
	
	/**
	 * Detail and debris rows are 56dp tall, send rows 112dp. Rows span the list.
	 */
	private static final int SMALL_ITEM_HEIGHT = DensityUtils.dp2px(56.0f);
	private static final int LARGE_ITEM_HEIGHT = DensityUtils.dp2px(112.0f);
	
	private final RedPacketDialogs.ItemListener itemListener;
	
	public RedEnvelopeListAdapter(RedPacketDialogs.ItemListener itemListener) {
		this.itemListener = itemListener;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The style value is used directly as the view type: 0 detail, 1 debris, 2 send.
		return ((RedEnvelopeInfo) items.get(position)).style;
	}
	
	public void remove(RedEnvelopeInfo redEnvelopeInfo) {
		// Looks the envelope up with indexOf, that is by equals, and does nothing when it is
		// absent; only the first equal entry is removed.
		int index = items.indexOf(redEnvelopeInfo);
		if (index >= 0) {
			remove(index);
		}
	}
	
	@Override
	public final View onCreateItemView(ViewGroup parent, int viewType) {
		AbsRedEnvelopeItemView itemView;
		switch (viewType) {
			case 0:
				itemView = new RedEnvelopeDetailItemView(parent.getContext());
				itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SMALL_ITEM_HEIGHT));
				break;
			case 1:
				itemView = new RedEnvelopeDebrisItemView(parent.getContext());
				itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SMALL_ITEM_HEIGHT));
				break;
			case 2:
				itemView = new RedEnvelopeSendItemView(parent.getContext());
				itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, LARGE_ITEM_HEIGHT));
				break;
			default:
				itemView = null;
		}
		// Every created view gets the same listener that was passed to the constructor.
		itemView.setItemListener(itemListener);
		return itemView;
	}
}
