package unnamed;

import java.util.List;

/**
 * Inserts a run of rows into a feed adapter right after the row at index, in their order, and
 * redraws the list once.
 */
public class FeedInsertTask implements Runnable {
    private final FeedAdapter adapter;
    private final int index;
    private final List<ListItem> rows;

    public FeedInsertTask(FeedAdapter adapter, int index, List<ListItem> rows) {
        this.adapter = adapter;
        this.index = index;
        this.rows = rows;
    }

    @Override
    public void run() {
        if (adapter == null || rows == null || rows.isEmpty()) {
            return;
        }
        int at = Math.max(0, Math.min(index + 1, adapter.items.size()));
        adapter.items.addAll(at, rows);
        adapter.notifyDataSetChanged();
    }
}
