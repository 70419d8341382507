/*
 * Shows red envelope entries in three row styles picked from each entry's style field. Styles 0
 * and 1 are short rows of 56dp, and style 2 is a tall row of 112dp. Each style is built as its own
 * item view class and given the adapter's shared item listener. remove(RedEnvelopeInfo) finds the
 * entry in the backing items list and removes it by index.
 */
package com.quaronia.live.live.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.live.data.RedEnvelopeInfo;
import com.quaronia.live.live.view.AbsRedEnvelopeItemView;
import com.quaronia.live.live.view.RedEnvelopeDebrisItemView;
import com.quaronia.live.live.view.RedEnvelopeDetailItemView;
import com.quaronia.live.live.view.RedEnvelopeSendItemView;

import unnamed.RedPacketDialogs;
import unnamed.DensityUtils;

public class RedEnvelopeListAdapter extends RecyclerViewAdapterBase<RedEnvelopeInfo, AbsRedEnvelopeItemView> {

    /**
     * Converted to pixels once, when the class is initialized, and shared by every style 0 and
     * style 1 row.
     */
    public static final int smallItemHeight = DensityUtils.dp2px(56.0f);

    public static final int largeItemHeight = DensityUtils.dp2px(112.0f);

    /**
     * Given to every view created, so all three row styles report to this one listener.
     */
    public final RedPacketDialogs.ItemListener itemListener;

    public RedEnvelopeListAdapter(RedPacketDialogs.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public AbsRedEnvelopeItemView onCreateItemView(ViewGroup parent, int viewType) {
        AbsRedEnvelopeItemView view = null;
        // Each style maps to its own view class. Rows span the list.
        switch (viewType) {
            case 0:
                view = new RedEnvelopeDetailItemView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, smallItemHeight));
                break;
            case 1:
                view = new RedEnvelopeDebrisItemView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, smallItemHeight));
                break;
            case 2:
                view = new RedEnvelopeSendItemView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, largeItemHeight));
                break;
        }
        view.setItemListener(itemListener);
        return view;
    }

    public void remove(RedEnvelopeInfo item) {
        // indexOf compares with equals, so the first equal entry is removed; an entry that is not
        // in the list is ignored.
        int index = items.indexOf(item);
        if (index >= 0) {
            remove(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The style value becomes the view type handed to onCreateItemView, so it must be 0, 1 or
        // 2 for a view to be built.
        return items.get(position).style;
    }
}
