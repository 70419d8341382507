/*
 * Builds the tag photos grid from TagPhotosItemFactory using each item's getType. At creation,
 * type 4 show rows receive the weakly held listener and the reveal mode. Nothing beyond the base
 * binding happens when rows are bound.
 */
package com.quaronia.live.tagdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.views.ViewWrapper;

import java.lang.ref.WeakReference;

import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.TagPhotosItemFactory;

public class TagPhotosAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    /**
     * Weak, so the caller must keep the listener alive. If the referent has been collected, new
     * show rows get no listener.
     */
    public WeakReference<DiscoverShowViewListener> showViewListener;
    public boolean enableShowViewHide;
    public TagPhotosItemFactory itemViewFactory;

    public TagPhotosAdapter() {
        itemViewFactory = new TagPhotosItemFactory();
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView baseItemView = itemViewFactory.create(parent.getContext(), viewType);
        // 4: show view
        if (viewType == 4) {
            if (showViewListener != null && showViewListener.get() != null) {
                ((DiscoverShowView) baseItemView).setShowViewListener(showViewListener.get());

            }
            ((DiscoverShowView) baseItemView).setRevealed(enableShowViewHide);
        }

        return baseItemView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper holder, int position) {
        // Adds nothing to the base bind. All per-row setup is done in onCreateItemView.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Wraps the listener in a fresh WeakReference, which replaces any previous one for rows
     * created afterwards.
     */
    public void setListener(DiscoverShowViewListener listener) {
        showViewListener = new WeakReference<>(listener);
    }

    public void enableShowViewHideMode(boolean enable) {
        enableShowViewHide = enable;
    }
}
