package unnamed;

import java.util.List;

/**
 * A LoadCallback for paged adapter rows: each further page arrives through onLoaded with the
 * next page's cursor and its rows.
 */
public abstract class ShowDataListener extends LoadCallback {

    public abstract void onLoaded(String nextPageCursor, List<AdapterItem> items);

    @Override
    @SuppressWarnings("unchecked")
    public void onMore(String nextKey, List<Object> items) {
        onLoaded(nextKey, (List<AdapterItem>) (List<?>) items);
    }
}
