/*
 * Maps ListView positions to the child views laid out now and reports the list's height. The list
 * is held weakly, so once it is collected the helper answers 0 or null.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import java.lang.ref.WeakReference;

/**
 * ScrollHelper over a ListView; positions are the list's own (header views included).
 */
public class ListScrollHelper implements ScrollHelper {
    private final WeakReference<ListView> listRef;

    public ListScrollHelper(ListView listView) {
        this.listRef = new WeakReference<>(listView);
    }

    @Override
    public int getHeight() {
        ListView listView = listRef.get();
        return listView == null ? 0 : listView.getHeight();
    }

    @Override
    public View getViewAt(int position) {
        ListView listView = listRef.get();
        if (listView == null) {
            return null;
        }
        // Children count from the first visible row: position 7 with first visible 5 is child 2. A
        // row scrolled off screen gives whatever getChildAt gives for that index.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }
}
