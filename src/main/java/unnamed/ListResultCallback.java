package unnamed;

import com.quaronia.live.data.enumerable.User;

import java.util.List;

/**
 * Hears the result of a paged list request: the rows of one page with the cursor of the next
 * one, or a plain user list, or the failure. A screen overrides the outcomes it shows; the
 * others are only logged.
 */
public abstract class ListResultCallback {
    private static final String TAG = "ListResultCallback";

    /**
     * One page: the rows in display order and the cursor of the next page (empty after the last).
     */
    public void onResult(List<Object> items, String nextKey) {
        Logger.debug(TAG, "page loaded: " + (items == null ? 0 : items.size()) + " next " + nextKey);
    }

    /**
     * A whole list of users.
     */
    public void onSuccess(List<User> users) {
        Logger.debug(TAG, "users loaded: " + (users == null ? 0 : users.size()));
    }

    public void onError(Throwable e) {
        Logger.warn(TAG, "failed: " + e);
    }
}
