/*
 * A RecyclerView base fragment whose subclass sets recyclerView and adapter and implements the
 * paging hooks. When the activity is created, the adapter is attached. If it is empty and the page
 * is visible, refreshData runs prepareRefresh, onRefresh and loadMore in that order. Later pages
 * come from the endless listener through onLoadMoreInternal, gated only by canLoadMore. The second
 * bottom calls onEndlessLoad only when autoLoadMore is set. setUserVisibleHint repeats the
 * attach-and-load step when the page becomes visible, so pages that are not yet visible do not
 * load early.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

import java.lang.ref.WeakReference;

import unnamed.Logger;
import unnamed.RecyclerPositionUtils;

public abstract class AdapterNiceVerticalRecyclerFragment extends BaseFragment implements ReloadableFragment {

    public static final String TAG = AdapterNiceVerticalRecyclerFragment.class.getSimpleName();
    /**
     * Nothing here assigns recyclerView or adapter. The subclass must set both before
     * onActivityCreated, or attaching and the first load are skipped.
     */
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<?> adapter;
    /**
     * Set in onViewCreated to the host activity, held weakly.
     */
    public WeakReference<Context> contextRef2;
    /**
     * Set to true only in onActivityCreated, when both the view and the adapter exist.
     */
    public boolean adapterAttached = false;
    public boolean autoLoadMore = false;
    public EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onReachBottom(boolean secondBottom) {
            // Only the second bottom counts, and only when autoLoadMore is on. Reaching the first
            // bottom does nothing here.
            if (secondBottom) {
                if (autoLoadMore)
                    onEndlessLoad();
            }
        }

        @Override
        public void onLoadMore(int firstVisibleItem, int totalItemCount) {
            onLoadMoreInternal();
        }
    };

    public void onAdapterReady() {
    }


    public void refreshData() {
        prepareRefresh();
        onRefresh();
        loadMore();
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void prepareRefresh();

    public int getCurrentPosition() {
        int currentPosition;
        // A new layout manager is built only to read its orientation; the one on recyclerView is
        // not consulted. A horizontal manager uses the horizontal position helper, and anything
        // else uses the vertical one.
        if (createLayoutManager().canScrollHorizontally()) {
            currentPosition = RecyclerPositionUtils.getHorizontalPosition(recyclerView);
        } else {
            currentPosition = RecyclerPositionUtils.getVerticalPosition(recyclerView);
        }
        return currentPosition;
    }

    public abstract void loadMore();

    public abstract boolean canLoadMore();

    public void onEndlessLoad() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If either field is null, neither the attach nor the load happens, but onAdapterReady is
        // still called.
        if (recyclerView != null && adapter != null) {
            adapterAttached = true;
            try {
                recyclerView.setAdapter(adapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Logger.verbose(getClass().getSimpleName(), String.valueOf(getUserVisibleHint()));
            // An empty adapter loads here only while the page is visible. Otherwise the load waits
            // for setUserVisibleHint(true).
            if (adapter.getItemCount() == 0 && getUserVisibleHint()) {
                refreshData();
            }
        }
        onAdapterReady();
    }


    public final void onLoadMoreInternal() {
        // Unlike the list base, there is no refreshing check here. Gating depends on canLoadMore
        // alone.
        if (canLoadMore()) {
            loadMore();
        }
    }

    public EndlessRecyclerScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contextRef2 = new WeakReference<Context>(getActivity());
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    public abstract void onRefresh();

    public void onRefreshStarted(View view) {
        refreshData();
    }


    @Override
    public void reload() {
        reload(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (recyclerView != null && adapter != null) {
                // The adapter is attached only if none is set yet, so an existing adapter and its
                // scroll state are left alone.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                if (adapter.getItemCount() == 0) {
                    refreshData();
                }
            }
        }
    }

    public void reload(boolean fromClick) {
        try {
            if (fromClick) {
                // The scroll is posted after the current message while refreshData runs at once. A
                // null recyclerView is caught and printed.
                getListView().post(this::scrollToTop);
            }
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToTop() {
        try {
            getListView().scrollToPosition(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
