/*
 * Base for feed pages built on a NiceListView inside a NiceSwipeRefreshLayout, with
 * pull-to-refresh, load-more on scroll, and the scroll position kept across state saves.
 * isLoadingMore, mirrored into scrollListener by setLoadingMore, is the gate. startRefresh and
 * accepted load-more requests set it and onLoadEnd clears it, so a load-more is accepted only
 * after the flag is cleared again. Views are found in onViewCreated, which then calls setupViews.
 * The adapter is attached in onActivityCreated, where an empty visible page starts loading;
 * setUserVisibleHint does the same for pages shown later.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.views.listview.NiceListView;

import unnamed.Logger;
import unnamed.ListEndlessScrollListener;

public abstract class PullToRefreshFeedFragment<T extends BaseAdapter>
        extends BaseFragment implements ReloadableFragment {

    public static final String TAG = PullToRefreshFeedFragment.class.getSimpleName();
    // 是否正在加载（刷新或加载更多）
    public boolean isLoadingMore = false;

    public NiceListView listView;
    public ViewGroup rootView;
    public FrameLayout headerLayout;
    public NiceSwipeRefreshLayout swipeRefreshLayout;
    public View loadingView;
    public FrameLayout emptyLayout;
    public View footerView;
    /** Spacer above the list whose height the feed follows while its first row scrolls. */
    public View topEmptyView;
    public int topEmptyHeight;
    /** Off-screen holder where a show is drawn into a picture for sharing. */
    public FrameLayout shareImageContainer;
    /** Covers the page while a share picture is being drawn. */
    public View shareCoverView;
    /** Tip shown when the feed could not be loaded for lack of network. */
    public View noNetworkView;

    /**
     * Optional listener; while it is null, scroll events reach only the subclass.
     */
    public OnFeedScrollCallback scrollCallback;

    public T adapter;

    public abstract boolean canLoadMore();
    public abstract void setupViews();
    public abstract void onRefresh();
    public abstract void loadMore();
    public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    public abstract void onScrollStateChanged(AbsListView view, int scrollState);

    /**
     * No null check: calling this before onViewCreated has found the swipe layout throws.
     */
    public final void setRefreshing(boolean refreshing)    {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Set on the list in onViewCreated. Each scroll goes first to the superclass logic, then to
     * the subclass's onScroll, then to scrollCallback; load-more requests go to
     * onLoadMoreInternal.
     */
    public ListEndlessScrollListener scrollListener = new ListEndlessScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            PullToRefreshFeedFragment.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (scrollCallback != null) {
                scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);

            PullToRefreshFeedFragment.this.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onLoadMore(int itemsCount, int maxLastVisiblePosition) {
            onLoadMoreInternal();
        }
    };

    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PullToRefreshFeedFragment.this.onRefreshStarted(listView);
        }
    };

    public void onRefreshStarted(View view) {
        startRefresh();
    }

    @Override
    public void reload() {
        reload(true);
    }

    /**
     * A page that becomes visible with its list and adapter in place attaches the adapter if
     * needed and, when it has no rows, shows the loading state and starts a refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (listView != null && adapter != null) {
                if (listView.getAdapter() == null) {
                    listView.setAdapter(adapter);
                }
                if (adapter.getCount() == 0) {
                    showLoading();
                }
            }
        }
    }

    /**
     * The scroll to top is posted to run later on the main thread, after startRefresh has begun;
     * if the list is null, the exception is caught and no refresh starts.
     */
    public void reload(final boolean isScrollToTop) {
        try {
            if (isScrollToTop) {
                getListView().post(PullToRefreshFeedFragment.this::scrollToTop);
            }
            startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始刷新
    public void showLoading() {
        swipeRefreshLayout.prepareLoading();
        startRefresh();
    }

    /**
     * The loading flag is set before onRefresh and loadMore, so onLoadMoreInternal sees a load in
     * progress while they run.
     */
    public void startRefresh() {
        setRefreshing(true);

        setLoadingMore(true);
        onRefresh();
        loadMore();
    }

    /**
     * Ends a load: clears the loading flag and removes the list's loading footer, if the list
     * exists.
     */
    public void onLoadEnd() {
        setLoadingMore(false);
        if (getListView() != null) {
            getListView().setFooterViewShow(false);
        }
    }

    /**
     * Keeps isLoadingMore and scrollListener's own loading state equal, so the flag should be
     * written only through here.
     */
    public void setLoadingMore(boolean loading) {
        isLoadingMore = loading;
        scrollListener.setLoading(loading);
    }

    public final boolean isLoading() {
        return isLoadingMore;
    }

    /**
     * A load-more starts only when no load is running, canLoadMore agrees and the adapter already
     * has rows; an empty list is filled by startRefresh instead. Every other case, including a
     * request that arrives during a running load, calls onLoadEnd, which clears the flag and hides
     * the footer.
     */
    public final void onLoadMoreInternal() {
        if (!isLoading() && canLoadMore() && adapter != null && adapter.getCount() > 0) {
            setLoadingMore(true);
            loadMore();
        } else {
            onLoadEnd();
        }
    }

    public NiceListView getListView() {
        return listView;
    }

    /**
     * Runs once per view creation; if the page is visible and the adapter is empty, the first load
     * starts here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            if (adapter.getCount() == 0 && getUserVisibleHint()) {
                showLoading();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflateView(R.layout.fragment_pull_to_refresh_feed, inflater, container, savedInstanceState);
        // onRefresh runs before onViewCreated, so listView and the other views are still null when
        // it runs.
        onRefresh();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = (ViewGroup) view;
        // setupViews comes last so that subclasses find every view already assigned; an exception
        // in any lookup skips it and leaves the remaining fields null.
        try {
            listView = rootView.findViewById(android.R.id.list);
            listView.setOnScrollListener(scrollListener);

            headerLayout = rootView.findViewById(R.id.header_layout);
            emptyLayout = rootView.findViewById(2131364036);

            swipeRefreshLayout =
                    rootView.findViewById(2131363820);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_progress);

            loadingView = rootView.findViewById(R.id.loading_layout);
            footerView = rootView.findViewById(R.id.footer_layout);
            topEmptyView = rootView.findViewById(R.id.top_empty_view);
            shareImageContainer = rootView.findViewById(R.id.share_image_container);
            shareCoverView = rootView.findViewById(R.id.share_cover_view);
            noNetworkView = rootView.findViewById(R.id.no_network_tip);

            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoNetworkView() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNoNetworkView() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * The last page is in: the list's loading footer is taken away, as nothing more will load.
     */
    public void showNoMoreData() {
        if (getListView() != null) {
            getListView().setFooterViewShow(false);
        }
    }

    public void hideBlankTip() {

    }

    public void showBlankTip(Fragment fragment) {

    }

    /**
     * scrollCallback is told first through onUpdateData; then the list jumps to row 0 with no
     * offset. Failures are caught and printed.
     */
    public void scrollToTop() {
        try {
            if (scrollCallback != null) {
                scrollCallback.onUpdateData();
            }
            getListView().setSelectionFromTop(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves the first visible row and its pixel offset from the top of the list. Example: row 5
     * showing with its top 40 px above the edge saves index 5 and top -40, which restore then
     * reapplies.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (getListView() != null) {
                int index = getListView().getFirstVisiblePosition();
                View v = getListView().getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt("index", index);
                outState.putInt("top", top);
                Logger.debug(TAG, "onSaveInstanceState " + index + " " + top);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Applied before super. Missing keys read as 0, which puts row 0 at the top; a null list
     * throws inside the try and is only printed.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            try {
                int index = savedInstanceState.getInt("index");
                int top = savedInstanceState.getInt("top");
                Logger.debug(TAG, "onViewStateRestored " + index  + " " + top);
                getListView().setSelectionFromTop(index, top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Optional hooks: onScroll receives every list scroll after the subclass's own onScroll, and
     * onUpdateData runs just before scrollToTop moves the list.
     */
    public interface OnFeedScrollCallback {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onUpdateData();
    }
}
