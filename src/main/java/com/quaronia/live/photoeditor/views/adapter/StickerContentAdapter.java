/*
 * Builds rows for the sticker content list on top of RecyclerViewAdapterBase. getItemViewType uses
 * each ListItem's ItemType ordinal, and onCreateItemView turns that ordinal back into a view: a
 * title view for TITLE, a watermark view for STICKER_WATERMARK, and a sticker item view for every
 * other type.
 */
package com.quaronia.live.photoeditor.views.adapter;

import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.photoeditor.views.StickerTitleView_;
import com.quaronia.live.photoeditor.views.StickerWaterMarkItemView_;
import com.quaronia.live.photoeditor.views.viewholders.StickerItemView;
import com.quaronia.live.photoeditor.views.viewholders.StickerItemView_;
import com.quaronia.live.photoeditor.views.viewholders.StickerRVItemView;

import unnamed.ListItem;
import unnamed.StickerClickListener;

public class StickerContentAdapter extends RecyclerViewAdapterBase<ListItem,
        StickerRVItemView> {

    /**
     * Passed only to sticker item views when they are created. Setting a new listener later does
     * not reach views that already exist.
     */
    public StickerClickListener listener;

    @Override
    public StickerRVItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
        if (viewType == ListItem.ItemType.TITLE.ordinal()) {
            return StickerTitleView_.create(viewGroup.getContext(), null);
        } else if (viewType == ListItem.ItemType.STICKER_WATERMARK.ordinal()) {
            return StickerWaterMarkItemView_.create(viewGroup.getContext(), null);
        } else {
            StickerItemView view = StickerItemView_.build(viewGroup.getContext(),
                    null);
            view.setListener(listener);
            return view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, so this and onCreateItemView must both follow
        // ListItem.ItemType.
        return getItem(position).itemType.ordinal();
    }

    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }
}
