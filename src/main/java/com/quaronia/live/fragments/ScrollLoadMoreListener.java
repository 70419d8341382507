package com.quaronia.live.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list with a header row on top. Every scroll is reported with a state:
 * {@link #STATE_HEADER_VISIBLE} while the first row is still on screen, {@link #STATE_HEADER_GONE}
 * after it has left. When the list scrolls down to within threshold rows of its end and no page
 * is loading, onLoadMore is called.
 */
public abstract class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {
    public static final int STATE_HEADER_VISIBLE = 0;
    public static final int STATE_HEADER_GONE = 1;

    /** Set by the owner while a page is loading, so no second load starts. */
    public boolean loading;
    private final int threshold;

    public ScrollLoadMoreListener(int threshold) {
        this.threshold = threshold;
    }

    public abstract void onLoadMore();

    public void onScrolled(int scrollState, int dx, int dy) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        onScrolled(first <= 0 ? STATE_HEADER_VISIBLE : STATE_HEADER_GONE, dx, dy);
        if (loading || dy <= 0) {
            return;
        }
        int count = manager.getItemCount();
        if (count > 0 && manager.findLastVisibleItemPosition() >= count - 1 - threshold) {
            onLoadMore();
        }
    }
}
