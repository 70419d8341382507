package unnamed;

/**
 * Told when a feed page starts and ends a pull-to-refresh, so the host can track its refreshing
 * state.
 */
public interface FeedRefreshListener {
    void onRefreshStart();

    void onRefreshEnd();

    void setRefreshing(boolean value);
}
