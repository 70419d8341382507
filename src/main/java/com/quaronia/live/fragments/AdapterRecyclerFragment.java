/*
 * A RecyclerView base fragment that inflates fragment_recycler, finds the list and its blank-tip
 * container in onViewCreated, and sets them up with the subclass's layout manager, item animator
 * and the endless scroll listener. onActivityCreated attaches the adapter and registers an
 * observer. It loads the first page when the adapter is empty and the page is visible, and
 * setUserVisibleHint does the same later. refreshData calls setRefreshing, onRefresh and loadMore
 * in that order. Further pages come from the listener through onLoadMoreInternal, gated by
 * hasMore.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

import unnamed.Logger;

public abstract class AdapterRecyclerFragment<T extends RecyclerView.Adapter<?>> extends BaseFragment implements ReloadableFragment {

    public static final String TAG = AdapterRecyclerFragment.class.getSimpleName();
    public View inflatedView;
    public RecyclerView recyclerView;
    public RelativeLayout blankTipContainer;
    /**
     * Must be assigned before onActivityCreated, which uses it without a null check.
     */
    public T adapter;
    public EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs the listener's own handling first, then passes the state to the
            // onRecyclerScrollStateChanged hook.
            onRecyclerScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
            AdapterRecyclerFragment.this.onFirstVisibleItem(firstVisibleItem);
        }

        @Override
        public void onLoadMore(int firstVisibleItem, int totalItemCount) {
            onLoadMoreInternal();
        }
    };

    public void onFirstVisibleItem(int position) {

    }

    public void onInitialEmpty() {

    }

    public void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    public void setRefreshing(boolean refreshing) {
        // Here it only logs. refreshData calls it with true, and nothing in this class calls it
        // with false.
        Logger.debug(TAG, "setRefreshing " + refreshing);
    }

    public abstract void onRefresh();

    public abstract boolean hasMore();

    public abstract void loadMore();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_recycler, inflater, container, savedInstanceState);
        // onRefresh runs before the view is returned, so subclass state is reset before
        // onActivityCreated checks the item count.
        onRefresh();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // On a full data change, the listener's scroll check runs with zero deltas. Its
                // bottom detection can then react to the new item count without a real scroll.
                endlessScrollListener.onScrolled(recyclerView, 0, 0);
            }
        });

        // A first load happens only while visible. Otherwise setUserVisibleHint starts it later.
        if (adapter.getItemCount() == 0 && getUserVisibleHint()) {
            onInitialEmpty();
            refreshData();
        }
    }

    public final void refreshData() {
        setRefreshing(true);
        onRefresh();
        loadMore();
    }

    public void onLoadMoreInternal() {
        if (hasMore()) {
            loadMore();
        }
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract RecyclerView.ItemAnimator createItemAnimator();

    public EndlessRecyclerScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup contentView = (ViewGroup) view;
        try {
            // If either lookup or cast fails, the exception is caught and printed, and the setup
            // steps after it are skipped.
            recyclerView = (RecyclerView) contentView.findViewById(android.R.id.list);
            blankTipContainer = (RelativeLayout) contentView.findViewById(R.id.list_blank_container);
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(endlessScrollListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    @Override
    public View inflateView(int contentId, LayoutInflater inflater,
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, and a reference is kept in inflatedView.
        inflatedView = inflater.inflate(contentId, container, false);
        return inflatedView;
    }

    public void onRefreshStarted(View view) {
        refreshData();
    }

    @Override
    public void reload() {
        reload(true);
    }

    public void reload(boolean fromClick) {
        try {
            if (fromClick) {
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (recyclerView != null && adapter != null) {
                // The adapter is set only when none is attached. An empty adapter triggers a full
                // refreshData each time the page becomes visible.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                if (adapter.getItemCount() == 0) {
                    refreshData();
                }
            }
        }
    }
}
