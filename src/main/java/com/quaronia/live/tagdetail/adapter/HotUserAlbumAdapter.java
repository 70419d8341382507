/*
 * Fills a staggered grid with two kinds of row: type 0 title rows that span the full width and
 * carry a title click listener, and type 1 show rows that carry a show listener. Row views come
 * from HotUserAlbumItemFactory, keyed by each item's getType. Listeners and layout params are
 * applied in onBindViewHolder before the base class binds the item data.
 */
package com.quaronia.live.tagdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.tagdetail.view.HotUserAlbumTitleView;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.HotUserAlbumItemFactory;

public class HotUserAlbumAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public HotUserAlbumItemFactory itemViewFactory;
    public DiscoverShowViewListener showViewListener;
    public HotUserAlbumTitleView.OnTitleViewClickListener titleClickListener;

    /**
     * The factory builds each row view from the view type that getItemViewType reports.
     */
    public HotUserAlbumAdapter() {
        this.itemViewFactory = new HotUserAlbumItemFactory();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder,
            int position) {
        // 0: title view, 1: show view
        if (this.getItemViewType(position) == 0) {
            // Title rows span every column of the staggered grid. Their params are replaced on
            // each bind.
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.getView().setLayoutParams(layoutParams);
            // The listener is applied only if one has been set before binding. Rows bound earlier
            // keep whatever listener they had until they are bound again.
            if (titleClickListener != null) {
                ((HotUserAlbumTitleView) holder.getView()).setOnTitleViewClickListener(titleClickListener);
            }
        }
        // Show rows get the current listener when it is non-null. Setting it later affects only
        // rows bound after that.
        if (this.getItemViewType(position) == 1 && showViewListener != null) {
            ((DiscoverShowView) holder.getView()).setShowViewListener(showViewListener);
        }
        // Runs after the listeners are set, so the base bind sees a fully wired view.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.create(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item. The factory and the 0/1 checks above must
        // agree with AdapterItem.getType values.
        return getItem(position).getType();
    }

    public void setOnShowViewListener(DiscoverShowViewListener listener) {
        showViewListener = listener;
    }

    public void setOnTitleClickListener(HotUserAlbumTitleView.OnTitleViewClickListener listener) {
        titleClickListener = listener;
    }
}
