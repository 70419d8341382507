package unnamed;

import android.view.View;

/**
 * Measures how much of a row is on screen.
 */
public class ExposureCalculator {

    /**
     * The share (0..1) of the row's height inside the list's bounds; 0 when the row is not laid
     * out.
     */
    public float visibleRatio(ScrollHelper helper, int position) {
        View view = helper == null ? null : helper.getViewAt(position);
        if (view == null || view.getHeight() <= 0) {
            return 0f;
        }
        int top = Math.max(0, view.getTop());
        int bottom = Math.min(helper.getHeight(), view.getBottom());
        if (bottom <= top) {
            return 0f;
        }
        return (bottom - top) / (float) view.getHeight();
    }
}
