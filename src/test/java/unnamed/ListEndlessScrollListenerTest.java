/*
 * Drives ListEndlessScrollListener.onScroll directly with a null view, a first visible row, a
 * visible count and a total count. A subclass records each onLoadMore page and item count, and
 * each reported change of direction. The tests pin down when a load fires, that it fires only once
 * until the total grows or setLoading(false) is called, and that only turns of direction are
 * reported.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListEndlessScrollListenerTest {

    /**
     * Records the callbacks instead of loading anything, so the tests can count them and read
     * their arguments.
     */
    private static class Recorder extends ListEndlessScrollListener {
        final List<int[]> loads = new ArrayList<>();
        final List<Boolean> directions = new ArrayList<>();

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            loads.add(new int[]{page, totalItemsCount});
        }

        @Override
        public void onScrollDirectionChanged(boolean isScrollingUp) {
            directions.add(isScrollingUp);
        }
    }

    @Test
    public void loadsOnceNearTheEndUntilTheListGrows() {
        Recorder listener = new Recorder();
        // 20 rows, 5 visible: rows 0-4, far from the end.
        listener.onScroll(null, 0, 5, 20);
        assertEquals(0, listener.loads.size());
        // Rows 10-14: 14 + 5 reaches the last row (19).
        listener.onScroll(null, 10, 5, 20);
        // The total is still 20, so a second scroll near the end does not ask again.
        listener.onScroll(null, 11, 5, 20);
        assertEquals(1, listener.loads.size());
        assertEquals(1, listener.loads.get(0)[0]);
        assertEquals(20, listener.loads.get(0)[1]);
        // The next page arrived: near its end the second load is asked for.
        listener.onScroll(null, 30, 5, 40);
        assertEquals(2, listener.loads.size());
        assertEquals(2, listener.loads.get(1)[0]);
    }

    @Test
    public void setLoadingFalseAllowsAnotherLoadWithoutNewRows() {
        Recorder listener = new Recorder();
        // 15 + 5 reaches the total of 20, so this scroll loads; clearing the loading flag lets the
        // identical scroll load a second time.
        listener.onScroll(null, 15, 5, 20);
        listener.setLoading(false);
        listener.onScroll(null, 15, 5, 20);
        assertEquals(2, listener.loads.size());
    }

    @Test
    public void reportsOnlyTurnsOfDirection() {
        Recorder listener = new Recorder();
        // Moving from 3 to 5 goes down and raises no report, the turn from 5 to 4 reports up once,
        // and 4 to 2 keeps going up without a second report.
        listener.onScroll(null, 3, 2, 100);
        listener.onScroll(null, 5, 2, 100);
        listener.onScroll(null, 4, 2, 100);
        listener.onScroll(null, 2, 2, 100);
        assertEquals(1, listener.directions.size());
        assertEquals(Boolean.TRUE, listener.directions.get(0));
    }
}
