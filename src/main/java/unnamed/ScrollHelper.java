package unnamed;

import android.view.View;

/**
 * What exposure counting needs from a scrolling list: its height and the view shown for an
 * adapter position (null when that row is not laid out).
 */
public interface ScrollHelper {
    int getHeight();

    View getViewAt(int position);
}
