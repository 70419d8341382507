package com.quaronia.ui.helpers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for a list that loads its next page when the user gets near its end: once
 * the last visible item is within visibleThreshold of the last item, {@link #onLoadMore} is
 * called and no other load starts until the list grows or {@link #setLoading(boolean)} clears
 * the flag. It also reports the first visible item and reaching the bottom.
 */
public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public static final int DEFAULT_VISIBLE_THRESHOLD = 5;

    public int visibleThreshold;
    public int currentPage = 0;
    public boolean loading = false;
    private int previousTotal = 0;
    private int lastFirstVisible = -1;
    private boolean atBottom = false;

    public EndlessRecyclerScrollListener() {
        this(DEFAULT_VISIBLE_THRESHOLD);
    }

    public EndlessRecyclerScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    /** page counts the loads asked for, from 1; totalItemsCount is the list size when asked. */
    public abstract void onLoadMore(int page, int totalItemsCount);

    /** The first visible item changed. */
    public void onFirstVisibleItem(int firstVisibleItem) {
    }

    /** The list stopped at its last item; secondBottom is true when it was already there before. */
    public void onReachBottom(boolean secondBottom) {
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int total = layoutManager.getItemCount();
        int first = findFirstVisible(layoutManager);
        int last = findLastVisible(layoutManager);
        if (first != lastFirstVisible) {
            lastFirstVisible = first;
            onFirstVisibleItem(first);
        }
        if (total < previousTotal) {
            // The list was cleared or replaced: paging starts again.
            currentPage = 0;
            previousTotal = total;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && total > 0 && last >= 0 && last + visibleThreshold >= total - 1) {
            currentPage++;
            loading = true;
            previousTotal = total;
            onLoadMore(currentPage, total);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            boolean second = atBottom;
            atBottom = true;
            onReachBottom(second);
        } else {
            atBottom = false;
        }
    }

    private static int findFirstVisible(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int min = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)) {
                if (position >= 0 && (min < 0 || position < min)) {
                    min = position;
                }
            }
            return min;
        }
        return -1;
    }

    private static int findLastVisible(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }
}
