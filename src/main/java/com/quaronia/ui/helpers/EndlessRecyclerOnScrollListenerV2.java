/*
 * Scroll listener that asks for the next page when the list's end comes within visibleThreshold
 * items of the first visible row. Each scroll recomputes the counts. After a request, loading
 * stays true until the item count grows past previousTotal, which blocks repeat requests for the
 * same page.
 */
package com.quaronia.ui.helpers;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ScrollPositionTracker;

public abstract class EndlessRecyclerOnScrollListenerV2 extends RecyclerView.OnScrollListener {
    public int firstVisibleItem;
    public int visibleThreshold;
    public int visibleItemCount;
    public int totalItemCount;
    public int previousTotal;
    public boolean loading;
    public int currentPage;
    public ScrollPositionTracker layoutHelper;

    public EndlessRecyclerOnScrollListenerV2() {
        previousTotal = 0;
        loading = false;
        visibleThreshold = 5;
        currentPage = 0;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, final int x, final int y) {
        super.onScrolled(recyclerView, x, y);
        layoutHelper = ScrollPositionTracker.of(recyclerView);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutHelper.getItemCount();
        firstVisibleItem = layoutHelper.getFirstVisiblePosition();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 40 items, 8 on screen and first visible 28 give 40 - 8 = 32 <= 28 + 5, so a new
        // page is requested.
        if (!loading && totalItemCount - visibleItemCount
                <= (firstVisibleItem + visibleThreshold)) {
            // Incremented before the call, so the first request receives page 1.
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }
}
