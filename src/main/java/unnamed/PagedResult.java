package unnamed;

import java.util.List;

/**
 * One page of a list: its items, the key it was asked with (empty for the first page) and the key
 * of the next page (empty after the last one).
 */
public class PagedResult<T> {
    public final List<T> items;
    public final String requestKey;
    public final String nextKey;

    public PagedResult(List<T> items, String requestKey, String nextKey) {
        this.items = items;
        this.requestKey = requestKey == null ? "" : requestKey;
        this.nextKey = nextKey == null ? "" : nextKey;
    }
}
