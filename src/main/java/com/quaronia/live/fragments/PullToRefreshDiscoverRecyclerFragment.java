/*
 * Base for pages that show a RecyclerView inside a NiceSwipeRefreshLayout, with pull-to-refresh
 * and load-more on scroll. Subclasses supply the layout manager, item animator, canLoadMore,
 * prepareRefresh, onRefresh and loadMore. They must also set adapter before onActivityCreated,
 * which uses it without a null check. Views are found in onViewCreated and the adapter is attached
 * in onActivityCreated; a first load runs there, or when setUserVisibleHint reports the page
 * visible with an empty adapter. Every refresh path ends in startRefresh, which shows the spinner
 * and then calls prepareRefresh, onRefresh and loadMore in that order.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.views.NoNetworkTipView;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

import unnamed.Logger;

public abstract class PullToRefreshDiscoverRecyclerFragment<T extends RecyclerView.Adapter<?>>
        extends BaseFragment implements ReloadableFragment {

    public static final String TAG = PullToRefreshDiscoverRecyclerFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public NiceSwipeRefreshLayout swipeRefreshLayout;
    public View rootView;
    public RelativeLayout errorLayout;
    public RelativeLayout emptyLayout;
    public NoNetworkTipView noNetworkTip;

    public abstract RecyclerView.LayoutManager createLayoutManager();
    public abstract RecyclerView.ItemAnimator createItemAnimator();

    public abstract boolean canLoadMore();
    public T adapter;
    public boolean firstLoad = true;
    public ViewGroup listParent;
    /**
     * Holds tips shown over the top of the list (e.g. a Crouton).
     */
    public ViewGroup tipViewContainer;
    /**
     * Whether a visible page with an empty list loads as soon as its views exist; a subclass that
     * loads later (when it becomes visible or is reloaded) turns it off.
     */
    public boolean refreshOnViewCreated = true;

    /**
     * Hook run after every scroll the endless listener sees, including the zero-distance ones sent
     * on data changes; it does nothing by default.
     */
    public void onScrolled2(RecyclerView recyclerView, int dx, int dy) {

    }

    public EndlessRecyclerScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }

    /**
     * Added to the list in onViewCreated. It passes scrolls to onScrolled2, the first visible
     * position to onFirstVisibleItem, and load-more requests to onLoadMoreInternal, where
     * canLoadMore decides.
     */
    public EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener(12) {


        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onScrolled2(recyclerView, dx, dy);
        }

        @Override
        public void onFirstVisibleItem(int firstVisiblePosition) {
            PullToRefreshDiscoverRecyclerFragment.this.onFirstVisibleItem(firstVisiblePosition);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            PullToRefreshDiscoverRecyclerFragment.this.onLoadMoreInternal();
        }
    };

    public void onFirstVisibleItem(int firstVisiblePosition) {

    }

    /**
     * Used by the pull gesture; it passes listParent, which onViewCreated sets to the list, though
     * onRefreshStarted does not use the view.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PullToRefreshDiscoverRecyclerFragment.this.onRefreshStarted(listParent);
        }
    };

    /**
     * Does nothing until both the adapter and the swipe layout exist, so early calls change no
     * spinner state.
     */
    public void setRefreshing(boolean refreshing) {
        Logger.debug(TAG, "setRefreshing " + refreshing);
        if (adapter == null || swipeRefreshLayout == null) {
            return;
        }

        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void onRefreshStarted(View view) {
        startRefresh();
    }

    @Override
    public void reload() {
        reload(true);
    }

    /**
     * When the page becomes visible after its views exist, the adapter is attached if missing, and
     * an empty adapter starts a refresh; this is how pages hidden at creation make their first
     * load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (recyclerView != null && adapter != null) {
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                if (adapter.getItemCount() == 0) {
                    startRefresh();
                    Logger.info(getClass().getSimpleName() , "setUserVisibleHint  refreshInternal : " + getUserVisibleHint());
                }
            }
        }
    }

    /**
     * The scroll to top is posted, so it runs later on the main thread, after startRefresh has
     * already begun. If the list does not exist yet, post throws; the exception is caught and no
     * refresh starts.
     */
    public void reload(final boolean isScrollToTop) {
        try {
            if (isScrollToTop) {
                getListView().post(PullToRefreshDiscoverRecyclerFragment.this::scrollListToTop);
            }
            startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setAdapter(adapter);
        Logger.info(getClass().getSimpleName() , "onActivityCreated : " + getUserVisibleHint());

        // On each full data change, a zero-distance scroll is fed to the endless listener, so its
        // checks run without the user scrolling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                endlessScrollListener.onScrolled(recyclerView, 0, 0);
            }
        });
        // Only a visible page loads at creation, unless refreshOnViewCreated is off. Hidden pages
        // wait for setUserVisibleHint.
        if (refreshOnViewCreated && adapter.getItemCount() == 0 && getUserVisibleHint()) {
            // The swipe layout's prepareLoading runs before the first refresh starts.
            stopLoadingAnimation();
            startRefresh();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // onRefresh runs here, before onViewCreated has found any views, so a subclass's version
        // cannot rely on them.
        rootView = inflateView(R.layout.fragment_pull_to_refresh_discover_recycler, inflater, container, savedInstanceState);
        onRefresh();
        return rootView;
    }

    /**
     * Only scroll-driven loads pass this check; startRefresh calls loadMore directly.
     */
    public void onLoadMoreInternal() {
        if (canLoadMore()) {
            loadMore();
        }
    }

    public abstract void onRefresh();
    public abstract void prepareRefresh();
    public abstract void loadMore();

    public RecyclerView getListView() {
        return recyclerView;
    }


    public void stopLoadingAnimation() {
        swipeRefreshLayout.prepareLoading();
    }

    /**
     * Final so that every refresh path keeps this order, with prepareRefresh running before
     * onRefresh and loadMore.
     */
    public final void startRefresh() {
        setRefreshing(true);
        prepareRefresh();
        onRefresh();
        loadMore();
    }

    /**
     * A failing scroll is caught and printed, so the posted task never throws on the main thread.
     */
    private void scrollListToTop() {
        try {
            getListView().scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = (ViewGroup) view;
        // If a lookup fails, the exception is caught and printed, and the later fields, the
        // listeners and listParent stay unset.
        try {
            recyclerView = rootView.findViewById(android.R.id.list);
            emptyLayout = rootView.findViewById(R.id.empty_layout);
            errorLayout = rootView.findViewById(R.id.error_layout);
            noNetworkTip = rootView.findViewById(R.id.no_network_tip);
            tipViewContainer = rootView.findViewById(R.id.tip_view_container);

            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(endlessScrollListener);

            swipeRefreshLayout =
                    rootView.findViewById(R.id.swipe_container);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_progress);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setStartDependView(getListView());
            listParent = recyclerView;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
