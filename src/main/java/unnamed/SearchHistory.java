package unnamed;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.User;

/**
 * Records a tapped search result into the search history of one page type.
 */
public final class SearchHistory {

    private SearchHistory() {
    }

    /**
     * Saves the result's display text (a user's name or a brand's title) under key. Other items,
     * and items without text, are not recorded. The write runs on a worker thread.
     */
    public static void record(SearchItem model, int key) {
        if (model == null) {
            return;
        }
        String value = null;
        if (model.item instanceof User) {
            value = ((User) model.item).name;
        } else if (model.item instanceof Brand) {
            value = ((Brand) model.item).title;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        final String entry = value;
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                SearchHistoryDb.getInstance().saveEntry(String.valueOf(key), entry);
            }
        });
    }
}
