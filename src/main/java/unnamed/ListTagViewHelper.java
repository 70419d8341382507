/*
 * Answers TagViewHelper's questions from a ListView held weakly: which laid-out child shows a list
 * position, how tall the viewport is and how many header rows come first. Once the list is
 * collected, every answer is null or 0.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import java.lang.ref.WeakReference;

/**
 * TagViewHelper over a ListView: positions are list positions (header rows included), mapped to
 * the child views currently laid out.
 */
public class ListTagViewHelper implements TagViewHelper {
    private final WeakReference<ListView> listRef;

    public ListTagViewHelper(ListView listView) {
        this.listRef = new WeakReference<>(listView);
    }

    @Override
    public View getViewAt(int position) {
        ListView listView = listRef.get();
        if (listView == null) {
            return null;
        }
        // Children count from the first visible row: position 12 with first visible 10 is child 2.
        // A position above or below the laid-out rows gives null rather than a recycled view.
        int index = position - listView.getFirstVisiblePosition();
        if (index < 0 || index >= listView.getChildCount()) {
            return null;
        }
        return listView.getChildAt(index);
    }

    @Override
    public int getViewportHeight() {
        ListView listView = listRef.get();
        return listView == null ? 0 : listView.getHeight();
    }

    @Override
    public int getHeaderCount() {
        ListView listView = listRef.get();
        return listView == null ? 0 : listView.getHeaderViewsCount();
    }
}
