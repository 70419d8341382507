package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Visibility and stay-time checks for tracked list rows.
 */
public final class ExposureUtils {

    private ExposureUtils() {
    }

    /**
     * True when the row's view is shown and at least the given share of its height is on screen.
     */
    public static boolean isVisible(ExposureItem<?> item, double percent) {
        if (item == null) {
            return false;
        }
        View view = item.getView();
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }
        return rect.height() >= view.getHeight() * percent;
    }

    /** The rows that stayed visible at least minTime milliseconds, in list order. */
    public static <T extends ExposureItem<?>> List<T> filterByTime(List<T> items, long minTime) {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (T item : items) {
            if (item != null && item.getExposureTime() >= minTime) {
                result.add(item);
            }
        }
        return result;
    }

    public static <T extends ExposureItem<?>> List<T> getExposedItems(List<T> items, long minTime) {
        return filterByTime(items, minTime);
    }
}
