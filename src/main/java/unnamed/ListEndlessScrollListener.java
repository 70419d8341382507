package unnamed;

import android.widget.AbsListView;

/**
 * Scroll listener for a ListView that loads its next page near the end: once the last visible
 * row is within visibleThreshold of the last row, {@link #onLoadMore} is called and no other load
 * starts until the list grows or {@link #setLoading(boolean)} clears the flag. It also tells when
 * the scroll direction turns.
 */
public abstract class ListEndlessScrollListener implements AbsListView.OnScrollListener {

    public static final int DEFAULT_VISIBLE_THRESHOLD = 5;

    public int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
    public int currentPage = 0;
    public boolean loading = false;
    private int previousTotal = 0;
    private int lastFirstVisible = 0;
    private boolean scrollingUp = false;

    /** page counts the loads asked for, from 1; totalItemsCount is the row count when asked. */
    public abstract void onLoadMore(int page, int totalItemsCount);

    /** The list turned from scrolling down to up, or back. */
    public void onScrollDirectionChanged(boolean isScrollingUp) {
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem != lastFirstVisible) {
            boolean up = firstVisibleItem < lastFirstVisible;
            if (up != scrollingUp) {
                scrollingUp = up;
                onScrollDirectionChanged(up);
            }
            lastFirstVisible = firstVisibleItem;
        }
        if (totalItemCount < previousTotal) {
            // The list was cleared or replaced: paging starts again.
            currentPage = 0;
            previousTotal = totalItemCount;
            loading = false;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            previousTotal = totalItemCount;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
