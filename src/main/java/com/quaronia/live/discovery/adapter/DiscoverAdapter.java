/*
 * Feeds a staggered-grid discover feed whose items are BaseItemData, each item's type field being
 * used directly as its view type. Type 0 holds a Show, drawn as DiscoverShowTagView in
 * SpanMode.TWO and DiscoverShowEntranceView otherwise; types 1, 4 and 5 get the live entrance,
 * video entrance and location views. Binding sets layout params per type and mode. Attach and
 * detach start and stop video entrance playback and track which Show ids are on screen, so
 * Analytics reports each show once per appearance. The owner calls onResume to drop a leading
 * location item once fine location permission is held.
 */
package com.quaronia.live.discovery.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.data.BaseItemData;
import com.quaronia.live.discovery.fragments.v2.DiscoverFragmentV2;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.discovery.views.DiscoverLiveEntranceView_;
import com.quaronia.live.discovery.views.DiscoverShowEntranceView;
import com.quaronia.live.discovery.views.DiscoverShowEntranceView_;
import com.quaronia.live.discovery.views.DiscoverShowTagView;
import com.quaronia.live.discovery.views.DiscoverShowTagView_;
import com.quaronia.live.discovery.views.DiscoverVideoEntranceView;
import com.quaronia.live.discovery.views.DiscoverVideoEntranceView_;
import com.quaronia.live.main.home.views.DiscoverLocationItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.Analytics;
import com.quaronia.live.views.ViewWrapper;
import unnamed.ItemHelper;
import unnamed.AdapterItem;
import unnamed.LocationGuideHelper;
import unnamed.ShowType;
import unnamed.ShowViewListener;

public class DiscoverAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    private WeakReference<Context> contextRef;
    private DiscoverFragmentV2.SpanMode layoutMode;
    private ItemHelper itemHelper;
    /**
     * Holds the ids of type 0 shows that are attached right now. An id is added on attach and
     * removed on detach, so a show that scrolls away and comes back is reported again.
     */
    private List<Long> displayedShowIds = new ArrayList<>();
    /**
     * The listeners are held weakly, so the adapter does not keep them alive; the owner must hold
     * strong references for them to keep working.
     */
    private WeakReference<ShowViewListener> showViewListener;
    private WeakReference<DiscoverVideoEntranceView.PlayGuard> playControlCallback;
    private boolean isHot = true;
    private boolean showLike = false;

    public DiscoverAdapter(Context context, DiscoverFragmentV2.SpanMode layoutMode) {
        this.contextRef = new WeakReference(context);
        this.itemHelper = new ItemHelper();
        // The item list is created if the base class left it null, then emptied together with the
        // displayed ids, so each new adapter starts with no items.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        this.displayedShowIds.clear();
        this.layoutMode = layoutMode;
    }

    @Override
    public void onBindViewHolder(ViewWrapper binder, int position) {
        if (binder.getItemViewType() == 0) {
            Context context = contextRef.get();
            // Position and flags are pushed into show views only when hosted by MainActivity.
            // isHot and showLike apply only to the TWO-mode tag view.
            if (context != null && context instanceof MainActivity) {
                if (layoutMode == DiscoverFragmentV2.SpanMode.TWO) {
                    ((DiscoverShowTagView) binder.view).position = getShowIndex(position);
                    ((DiscoverShowTagView) binder.view).setIsHot(isHot);
                    ((DiscoverShowTagView) binder.view).setShowLike(showLike);
                } else {
                    ((DiscoverShowEntranceView) binder.view).position = getShowIndex(position);
                }
            }

            if (layoutMode == DiscoverFragmentV2.SpanMode.THREE) {
                // Height for THREE mode is a third of the screen width after 3dp of gaps. For
                // example, a 1080 px screen at density 3 gives (1080 - 9) / 3 = 357 px.
                int width = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(3.0F)) / 3F);
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, width);
                binder.itemView.setLayoutParams(params);
            }
        }

        if (binder.getItemViewType() == 4) {
            // The video entrance spans all columns at half the screen width in height, for example
            // 540 px on a 1080 px screen.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenWidth() * 0.5));
            params.setFullSpan(true);
            binder.itemView.setLayoutParams(params);
        }

        if (binder.getItemViewType() == 5) {
            // The location item also spans all columns but sizes its height to its content.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            binder.itemView.setLayoutParams(params);
        }
        super.onBindViewHolder(binder, position);
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    /**
     * Walks the items from the start. It subtracts one for each type 1 or 4 item met before the
     * first type 0 item, returns at that first type 0 item, and returns -1 when there is none. For
     * example, types [1, 4, 0, 0, 0] at position 4 give 4 - 2 = 2. Items after the first show are
     * never examined.
     */
    private int getShowIndex(int position) {
        int index = position;
        Iterator iterator = this.getItems().iterator();

        while (iterator.hasNext()) {
            BaseItemData BaseItemData = (BaseItemData) iterator.next();

            switch (BaseItemData.type) {
                default:
                    break;
                case 0:
                    return index;
                case 1:
                case 4:
                    --index;
                    break;
            }
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The item must be a BaseItemData, and its type must be one that onCreateItemView handles.
        BaseItemData BaseItemData = (BaseItemData) this.getItem(position);
        return BaseItemData.type;
    }

    @Override
    public void onViewDetachedFromWindow(ViewWrapper<AdapterItem, BaseItemView> binder) {
        super.onViewDetachedFromWindow(binder);

        // Playback follows visibility: detaching stops the video entrance, and attaching starts it
        // again through startVideo2.
        if (binder.getItemViewType() == 4) {
            ((DiscoverVideoEntranceView) binder.view).stopVideo();
        }

        // Failures reading the bound Show are printed so that detaching still completes.
        try {
            if (binder.getItemViewType() == 0) {
                Show show = (Show) binder.view.data.getData();
                if (displayedShowIds.contains(show.id)) {
                    // The id is boxed explicitly so the matching element is removed rather than an
                    // element at an index.
                    displayedShowIds.remove(Long.valueOf(show.id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewWrapper<AdapterItem, BaseItemView> binder) {
        super.onViewAttachedToWindow(binder);

        if (binder.getItemViewType() == 4) {
            ((DiscoverVideoEntranceView) binder.view).startVideo2();
        }

        try {
            // As on detach, errors reading the Show or its images are caught and printed, so an
            // item with bad data is simply not reported.
            if (binder.getItemViewType() == 0) {

                Show show = (Show) binder.view.data.getData();

                // The image index logged is -1 for a video, otherwise imageIndex when it lies
                // within images, or 0 otherwise. For example, with 3 images and imageIndex 5, it
                // logs 0.
                if (!displayedShowIds.contains(show.id)) {
                    // The id is recorded before reporting, so repeated attach calls while the show
                    // stays on screen do not report it again.
                    displayedShowIds.add(show.id);
                    Analytics.report("discover", show,
                            show.type == ShowType.VIDEO ? -1 : (show.imageIndex >= 0 && show.imageIndex < show.images.size() ? show.imageIndex : 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowViewListener(ShowViewListener listener) {
        this.showViewListener = new WeakReference(listener);
    }

    public void setPlayControlCallback(DiscoverVideoEntranceView.PlayGuard listener) {
        this.playControlCallback = new WeakReference(listener);
    }

    public void logAllDisplayShow(String logType) {
        if (displayedShowIds != null && displayedShowIds.size() > 0) {
            Iterator iterator = displayedShowIds.iterator();

            while (iterator.hasNext()) {
                Long id = (Long) iterator.next();
                try {
                    getPosition(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Linear scan that returns the first type 0 item whose Show has this id. It returns -1 for an
     * empty list or when no show matches.
     */
    public int getPosition(long id) {
        int totalCount = this.getItemCount();
        if (totalCount <= 0) {
            return -1;
        } else {
            for (int i = 0; i < totalCount; ++i) {
                BaseItemData data = (BaseItemData) this.getItem(i);
                if (data != null && data.data != null && data.type == 0 && data.data instanceof Show &&
                        ((Show) data.data).id == id) {
                    return i;
                }
            }

            return -1;
        }
    }

    public void removeLocactionView() {
        if (getItemCount() == 0) {
            return;
        }
        // Only a location item at position 0 is removed; one anywhere else stays.
        if (getItemViewType(0) == 5) {
            remove(0);
        }
    }

    /**
     * RecyclerView never calls this; the owning screen must call it when it resumes.
     */
    public void onResume() {
        if (isHasLocPermission()) {
            removeLocactionView();
        }
    }

    public boolean isHasLocPermission() {
        // The context comes through a weak reference and may already be null when passed to the
        // helper.
        return LocationGuideHelper.hasPermission(contextRef.get(), "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public final BaseItemView onCreateItemView(ViewGroup parent, int type) {
        Context context = parent.getContext();
        BaseItemView v = null;
        DiscoverFragmentV2.SpanMode tempMode = layoutMode;

        // Types other than 0, 1, 4 and 5 leave v null.
        if (type != 0) {
            if (type != 1) {
                if (type == 4) {
                    v = DiscoverVideoEntranceView_.build(context);
                } else if (type == 5) {
                    v = new DiscoverLocationItemView(context);
                }
            } else {
                v = DiscoverLiveEntranceView_.create(context);
            }
        } else {
            if (tempMode == DiscoverFragmentV2.SpanMode.TWO) {
                v = DiscoverShowTagView_.create(context);
            } else {
                v = DiscoverShowEntranceView_.build(context);
            }
        }

        if (type == 0) {
            // The show listener is attached only if one was set. The view class cast must match
            // the class chosen above for the same layoutMode.
            if (showViewListener != null) {
                if (layoutMode == DiscoverFragmentV2.SpanMode.TWO) {
                    ((DiscoverShowTagView) v).setShowViewListener(showViewListener.get());
                } else {
                    ((DiscoverShowEntranceView) v).setShowViewListener(showViewListener.get());
                }
            }
        } else if (type == 4) {
            // The callback is passed only while its referent is still reachable.
            if (playControlCallback.get() != null) {
                ((DiscoverVideoEntranceView) v).setPlayControlCallback(playControlCallback.get());
            }
        }
        return v;
    }
}
