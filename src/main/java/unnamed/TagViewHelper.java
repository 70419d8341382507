package unnamed;

import android.view.View;

/**
 * Gives the view that shows a given adapter position, if that row is on screen.
 */
public interface TagViewHelper {

    /**
     * The row view for the adapter position, or null when it is not laid out.
     */
    View getViewAt(int position);

    /**
     * The height of the area the rows are shown in.
     */
    int getViewportHeight();

    /**
     * Rows placed above the adapter's items (list headers); list position minus this count is the
     * item index.
     */
    int getHeaderCount();
}
