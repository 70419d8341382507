package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Reads where a RecyclerView is scrolled to, whatever layout manager it has.
 */
public class ScrollPositionTracker {
    private final RecyclerView recyclerView;

    private ScrollPositionTracker(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ScrollPositionTracker of(RecyclerView recyclerView) {
        return new ScrollPositionTracker(recyclerView);
    }

    /** The number of items the layout manager holds, 0 without one. */
    public int getItemCount() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager != null ? manager.getItemCount() : 0;
    }

    /**
     * The adapter position of the first item on screen (the smallest over the spans of a staggered
     * grid), or RecyclerView.NO_POSITION when nothing is shown.
     */
    public int getFirstVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int first = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)) {
                if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                    first = position;
                }
            }
            return first;
        }
        return RecyclerView.NO_POSITION;
    }
}
