package unnamed;

import android.view.View;

/**
 * Measures how much of a row is inside the list's viewport.
 */
public class PositionCalculator {

    /**
     * The visible part of the view as a percentage of its height, 0 to 100. A view not laid out,
     * or with no height, gives 0.
     */
    public int visiblePercent(View view, int viewportHeight) {
        if (view == null || view.getHeight() <= 0 || viewportHeight <= 0) {
            return 0;
        }
        int top = Math.max(0, view.getTop());
        int bottom = Math.min(viewportHeight, view.getBottom());
        if (bottom <= top) {
            return 0;
        }
        return (bottom - top) * 100 / view.getHeight();
    }
}
