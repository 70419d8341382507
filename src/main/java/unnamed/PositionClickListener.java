package unnamed;

import android.view.View;

/**
 * A tap on the item at a position of a row or grid.
 */
public interface PositionClickListener extends OnSingleClickListener {

    void onItemClick(int position);

    /** A tap on the index-th view of a row is a click on that position. */
    @Override
    default void onSingleClick(View view, int index) {
        onItemClick(index);
    }
}
