package unnamed;

/**
 * Loads a paged list of shows and reports it to one ShowListListener.
 */
public interface ShowListProvider {
    void setListener(ShowListListener listener);

    /** fresh starts again from the first page; otherwise the next page is loaded. */
    void load(boolean fresh);

    boolean hasMore();

    /** Drops the pages loaded so far and loads the first page again. */
    void onRefresh();
}
