/*
 * Base for screens that show a RecyclerView with pull-to-refresh and endless paging. onCreate asks
 * the subclass for its adapter, layout manager and item animator, sets up the list, and then moves
 * the whole content view inside a new NiceSwipeRefreshLayout. A pull goes through refreshListener
 * to onRefreshStarted and then startRefresh, which shows the spinner and calls onRefresh and then
 * loadMore. Reaching the end of the list calls loadMore only while hasMore is true. Subclasses
 * report progress through setLoading and stop the spinner through setRefreshing(false).
 */
package com.quaronia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

public abstract class PullToRefreshRecyclerActivity<T extends RecyclerView.Adapter<?>> extends TitledActivity
        implements ReloadableFragment {
    /**
     * setupAdapter must assign this before onCreate sets the adapter on the list and registers its
     * observer.
     */
    public T adapter;
    public NiceSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public ViewGroup contentView;
    public boolean loading = false;

    /**
     * The page and totalItemsCount arguments are dropped; paging position is left to the
     * subclass's loadMore.
     */
    public EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            PullToRefreshRecyclerActivity.this.onScrollStateChange(recyclerView, newState);

        }

        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
            PullToRefreshRecyclerActivity.this.onFirstVisibleItem(firstVisibleItem);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            PullToRefreshRecyclerActivity.this.onLoadMoreInternal();

        }
    };

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PullToRefreshRecyclerActivity.this.onRefreshStarted(contentView);
        }
    };

    public abstract void loadMore();

    /**
     * Wrapped because getListView returns null before onCreate has found the list view.
     */
    private void scrollToTop() {
        try {
            this.getListView().scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PullToRefreshRecyclerActivity() {
    }

    public void onScrollStateChange(RecyclerView recyclerView, int newState) {
    }

    public EndlessRecyclerScrollListener getEndlessScrollListener() {
        return this.scrollListener;
    }

    public RecyclerView getListView() {
        return this.recyclerView;
    }

    public void onFirstVisibleItem(int firstVisibleItem) {
    }

    public abstract void onRefresh();

    public void onRefreshStarted(View view) {
        this.startRefresh();
    }

    public abstract void setupAdapter();

    // Moves all children of the parent into the refresh layout, then adds the refresh layout to the parent.
    public final void wrapWithRefresh(ViewGroup parent, NiceSwipeRefreshLayout refresh) {
        // Index 0 is always taken because each removal shifts the rest down, so children [A, B]
        // end up in the refresh layout as [A, B] in their old order; the loop ends when
        // getChildAt(0) returns null.
        while (true) {
            View childAt = parent.getChildAt(0);
            if (childAt == null) {
                break;
            }
            parent.removeViewAt(0);
            refresh.addView(childAt);
        }
        // The refresh layout becomes the parent's only child and fills it.
        parent.addView(refresh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public abstract RecyclerView.ItemAnimator createItemAnimator();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * The spinner is shown first, onRefresh resets the subclass's state, and loadMore then fetches
     * the first page.
     */
    public final void startRefresh() {
        this.setRefreshing(true);
        this.onRefresh();
        this.loadMore();
    }

    public void setRefreshing(boolean isRefreshing) {
        // Before onCreate creates refreshLayout, or with no adapter, this does nothing.
        if (this.adapter != null && this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recyclerview);
        // setupAdapter and onRefresh run before the list view is looked up, so neither may touch
        // recyclerView here.
        this.setupAdapter();
        this.onRefresh();
        this.recyclerView = findViewById(R.id.rv_comments);
        this.emptyLayout = findViewById(R.id.layout_empty);
        this.recyclerView.setLayoutManager(this.createLayoutManager());
        this.recyclerView.setItemAnimator(this.createItemAnimator());
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.setAdapter(this.adapter);
        // android.R.id.content is the frame holding everything set by setContentView, so the
        // refresh layout wraps the whole screen content.
        this.contentView = findViewById(android.R.id.content);
        this.refreshLayout = new NiceSwipeRefreshLayout(this);
        this.refreshLayout.setColorSchemeResources(R.color.aurora_theme_primary_color);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        this.refreshLayout.setStartDependView(this.getListView());
        this.wrapWithRefresh(this.contentView, this.refreshLayout);
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Calling onScrolled with zero deltas after each full data change lets the endless
                // listener re-check the list without a real scroll.
                PullToRefreshRecyclerActivity.this.scrollListener.onScrolled(recyclerView, 0, 0);
            }
        });
        // With an empty adapter, onRefresh runs twice at startup: once above and again inside
        // startRefresh.
        if (this.adapter != null && this.adapter.getItemCount() == 0) {
            this.showEmptyState();
            this.startRefresh();
        }
    }

    public void showEmptyState() {
        this.refreshLayout.resetProgressViewOffset();
    }

    public abstract boolean hasMore();

    /**
     * When hasMore returns false, end-of-list scrolls stop fetching.
     */
    public void onLoadMoreInternal() {
        if (this.hasMore()) {
            this.loadMore();
        }
    }

    @Override
    public void reload() {
        this.reload(true);
    }

    /**
     * The activity flag and the scroll listener's flag are kept the same value.
     */
    public void setLoading(boolean value) {
        this.loading = value;
        if (this.scrollListener != null) {
            this.scrollListener.setLoading(value);
        }
    }

    public void reload(boolean toTop) {
        try {
            if (toTop) {
                // The scroll is posted to the list's queue, so it runs after startRefresh below
                // has already begun.
                this.getListView().post(this::scrollToTop);
            }
            this.startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
