/*
 * Drives the tag detail page's staggered grid of mixed rows. Types 0, 1, 2 and 3 are the header,
 * brand, recommend and tab bar rows, 4 is a show, and 6 is the empty state. onCreateItemView sets
 * up show rows once: the reveal mode, plus the show listener when the weak reference still holds
 * it. onBindViewHolder makes every type except 4 span all columns and attaches whichever weakly
 * held listeners are still alive. onViewAttachedToWindow reports each show row to Analytics as it
 * comes on screen.
 */
package com.quaronia.live.tagdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.discovery.views.TagDetailRecommendView;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagdetail.view.TagDetailBrandView;
import com.quaronia.live.tagdetail.view.TagDetailEmptyContentView;
import com.quaronia.live.tagdetail.view.TagDetailHeaderView;
import com.quaronia.live.tagdetail.view.TagDetailTabBarView;
import com.quaronia.live.views.ViewWrapper;

import java.lang.ref.WeakReference;

import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.Analytics;
import unnamed.ShowType;
import unnamed.TagDetailItemFactory;

public class TagDetailAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    /**
     * Every listener is held through a WeakReference. Once the referent has been collected, the
     * matching views get no listener.
     */
    public WeakReference<TagDetailTabBarView.OnTabClickListener> tabClickListener;
    public WeakReference<TagDetailRecommendView.TagRecommendClickListener> tagRecommendListener;
    public WeakReference<TagDetailEmptyContentView.OnEmptyBtnClickListener> emptyBtnClickListener;
    public WeakReference<TagDetailBrandView.OnBrandFollowClickListener> brandFollowListener;
    public WeakReference<DiscoverShowViewListener> showViewListener;
    public boolean enableShowViewHide;
    /**
     * Offset subtracted from the adapter position to get the position recorded on show rows. It
     * defaults to 0.
     */
    public int logHeaderCount;
    public TagDetailItemFactory itemViewFactory;
    public TagDetail tagDetail;

    public TagDetailAdapter(DiscoverShowViewListener listener) {
        logHeaderCount = 0;
        showViewListener = new WeakReference<>(listener);
        itemViewFactory = new TagDetailItemFactory();
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // For show rows, the reveal mode and listener are set only here, when the view is created.
        // Changing enableShowViewHide or the listener later does not reach rows that already
        // exist.
        BaseItemView baseItemView = itemViewFactory.create(parent.getContext(), viewType);
        // 4: show view
        if (viewType == 4) {
            DiscoverShowView showView = (DiscoverShowView) baseItemView;
            showView.setRevealed(enableShowViewHide);
            if (showViewListener != null && showViewListener.get() != null) {
                showView.setShowViewListener(showViewListener.get());
            }
        }
        return baseItemView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder,
            int position) {
        int viewType = this.getItemViewType(position);
        // 0: header, 1: brand, 2: recommend, 3: tab bar, 4: show view, 6: empty
        if (viewType == 0) {
            // Tells the header whether the next row is the tab bar (type 3). A header in the last
            // position gets false.
            if (position + 1 < getItemCount()
                    && getItem(position + 1).getType() == 3) {
                ((TagDetailHeaderView) holder.itemView).setNextPosIsTabBar(true);
            } else {
                ((TagDetailHeaderView) holder.itemView).setNextPosIsTabBar(false);
            }
        }
        // Show rows learn the tag they belong to only once setTagDetail has been called. Their
        // position is stored relative to logHeaderCount: adapter position 7 with logHeaderCount 3
        // records 3.
        if (viewType == 4 && tagDetail != null) {
            ((DiscoverShowView) holder.itemView).tagId = tagDetail.tagId;
            ((DiscoverShowView) holder.itemView).tagName = tagDetail.tagName;
            ((DiscoverShowView) holder.itemView).tagType = tagDetail.locationType.raw;
            ((DiscoverShowView) holder.itemView).position = position - logHeaderCount;
        }
        // Every listed type spans the full width. Type 4 show rows are left to fill single grid
        // columns.
        if (viewType == 0 || viewType == 1 || viewType == 2 || viewType == 3
                || viewType == 5 || viewType == 7 || viewType == 6
                || viewType == 8 || viewType == 9) {
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The listener is attached only when a reference was set and its referent is still alive.
        if (viewType == 3 && tabClickListener != null) {
            if (tabClickListener.get() != null) {
                ((TagDetailTabBarView) holder.itemView).setOnTabClickListener(tabClickListener.get());
            }
        }
        if (viewType == 6 && emptyBtnClickListener != null) {
            if (emptyBtnClickListener.get() != null) {
                ((TagDetailEmptyContentView) holder.itemView).setOnEmptyBtnClickListener(emptyBtnClickListener.get());
            }
        }
        if (viewType == 1 && brandFollowListener != null) {
            if (brandFollowListener.get() != null) {
                ((TagDetailBrandView) holder.itemView).setOnBrandFollowClickListenerWeakReference(brandFollowListener.get());
            }
        }
        if (viewType == 2 && tagRecommendListener != null) {
            if (tagRecommendListener.get() != null) {
                ((TagDetailRecommendView) holder.itemView).setOnTagRecommendClickListenerWeakReference(tagRecommendListener.get());
            }
        }
        // The base bind runs last, after the layout params and listeners above are in place.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Uses the layout position to fetch the row's item, whose data is cast to Show.
            if (holder.getItemViewType() == 4) {
                Show show = (Show) this.getItems().get(holder.getLayoutPosition()).getData();
                int i;
                // 视频直接传递-1
                if (show.type == ShowType.VIDEO) {
                    i = -1;
                } else {
                    if (show.imageIndex < 0 || show.imageIndex >= show.images.size()) {
                        i = 0;
                    } else {
                        i = show.imageIndex;
                    }
                }
                Analytics.report("tag_detail", show, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Each setter wraps its listener in a fresh WeakReference. The caller must keep its own strong
     * reference for the listener to keep working.
     */
    public void setOnTabClickListener(TagDetailTabBarView.OnTabClickListener listener) {
        tabClickListener = new WeakReference<>(listener);
    }

    public void setOnTagRecommendClickListenerWeakReference(TagDetailRecommendView.TagRecommendClickListener listener) {
        tagRecommendListener = new WeakReference<>(listener);
    }

    public void setOnEmptyBtnClickListener(TagDetailEmptyContentView.OnEmptyBtnClickListener listener) {
        emptyBtnClickListener = new WeakReference<>(listener);
    }

    public void setOnBrandFollowClickListenerWeakReference(TagDetailBrandView.OnBrandFollowClickListener listener) {
        brandFollowListener = new WeakReference<>(listener);
    }

    public void setLogHeaderCount(int i) {
        this.logHeaderCount = i;
    }

    public void setEnableShowViewHideMode(boolean enable) {
        this.enableShowViewHide = enable;
    }

    public void setTagDetail(TagDetail tagDetail) {
        this.tagDetail = tagDetail;
    }
}
