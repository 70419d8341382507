/*
 * Drives a staggered grid of album detail items, building each view through AlbumDetailViewFactory
 * from the view type that the item's getType returns. During binding, type 1 items are turned into
 * full-width rows whose click passes the item's data, cast to TagV2, to the title listener. Type 0
 * views are cast to DiscoverShowView and given the show listener. The title listener is looked up
 * when a click happens, but the show listener is only handed over during binding, so it should be
 * set before items are bound.
 */
package com.quaronia.live.tagwall.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.tagwall.bean.TagV2;
import com.quaronia.live.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.AlbumDetailViewFactory;
import unnamed.DiscoverShowViewListener;

public class TagWallAblumDetailAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    /**
     * Receives the value from getItemViewType, so the item type decides which view class is built.
     */
    public AlbumDetailViewFactory viewFactory = new AlbumDetailViewFactory();
    /**
     * Read when a click happens, so it may be set or replaced after binding; while it is null,
     * title clicks are ignored.
     */
    public OnTitleItemClickListener titleItemClickListener;
    /**
     * Copied into type 0 views only during binding, so a view that was bound earlier keeps
     * whatever it had until it is bound again.
     */
    public DiscoverShowViewListener showViewListener;

    public interface OnTitleItemClickListener {
        void onTitleItemClick(TagV2 tagV2);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return this.viewFactory.createView(viewGroup.getContext(), i);
    }

    @Override
    public int getItemViewType(int i) {
        return getItem(i).getType();
    }

    public void setOnTitleItemClickListener(OnTitleItemClickListener onTitleItemClickListener) {
        this.titleItemClickListener = onTitleItemClickListener;
    }

    public void setShowViewListener(DiscoverShowViewListener discoverShowViewListener) {
        this.showViewListener = discoverShowViewListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewWrapper viewWrapper, int i) {
        int itemViewType = viewWrapper.getItemViewType();
        // Type 0 is the show view and type 1 is the title row; any other type gets only the base
        // binding.
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                // Title items span the full width of the staggered grid
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                // The layout params are rebuilt on every bind, so a recycled title view always
                // keeps its full span.
                viewWrapper.itemView.setLayoutParams(layoutParams);
                // Every bind installs a new listener that replaces the previous one on this view.
                viewWrapper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The layout position is read at click time, not the bind position i, so
                        // the click stays tied to the item if it has moved; a negative value means
                        // the holder is no longer laid out.
                        int position = viewWrapper.getLayoutPosition();
                        if (position < 0) {
                            return;
                        }
                        // Reads the items list directly, and the data of a title item must be a
                        // TagV2 or the cast below throws.
                        AdapterItem adapterItem = TagWallAblumDetailAdapter.this.items.get(position);
                        if (TagWallAblumDetailAdapter.this.titleItemClickListener != null) {
                            TagWallAblumDetailAdapter.this.titleItemClickListener.onTitleItemClick((TagV2) adapterItem.getData());
                        }
                    }
                });
            }
        } else if (this.showViewListener != null) {
            ((DiscoverShowView) viewWrapper.getView()).setShowViewListener(this.showViewListener);
        }
        // The base binding runs for every type, after the type-specific setup above.
        super.onBindViewHolder(viewWrapper, i);
    }
}
