package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A single tap on one image of a feed view, with the tags shown on it.
 */
public interface OnSingleClickListenerWithStr {
    void onSingleClick(ArrayList<String> tags, View view, int index);
}
