package unnamed;

import android.view.View;

/**
 * A tap on one image of a feed view that did not become a double tap.
 */
public interface OnSingleClickListener {
    void onSingleClick(View view, int index);
}
