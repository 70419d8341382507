package unnamed;

import java.util.List;

/**
 * One loaded page of live-discovery rows: the rows, the cursor of the next page (empty after the
 * last) and the layout the server asked for them (0 default, 2 edge-to-edge).
 */
public class LoadResult {
    public final List items;
    public final String nextKey;
    public int layoutType;

    public LoadResult(List items, String nextKey) {
        this.items = items;
        this.nextKey = nextKey;
    }
}
