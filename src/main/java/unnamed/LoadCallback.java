package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.quaronia.live.data.enumerable.Show;

/**
 * Hears what a ShowDataProvider request did: a page of a list (as a ListResultCallback), search
 * items, an uploaded picture, a plain JSON answer, the upload report, or a failure. A screen
 * overrides the results it shows; the others are only logged.
 */
public abstract class LoadCallback extends ListResultCallback {
    private static final String TAG = "LoadCallback";

    /**
     * logs holds the string entries of the response's "log" object.
     */
    public void onItems(List<SearchItem> items, Map<String, String> logs) {
        Logger.debug(TAG, "items loaded: " + (items == null ? 0 : items.size()));
    }

    /**
     * nextOffset is the offset of the next page (0 when the answer has none).
     */
    public void onSearchResult(List<SearchItem> items, int nextOffset, Map<String, String> logs) {
        Logger.debug(TAG, "search result: " + (items == null ? 0 : items.size()) + ", next " + nextOffset);
    }

    /**
     * A picture was uploaded; url is where it is served from.
     */
    public void onUploaded(String url) {
        Logger.debug(TAG, "uploaded: " + url);
    }

    /**
     * What an upload answered: the host it went to, the response status code and the raw body
     * (or the error text).
     */
    public void onReport(String host, int code, String body) {
        Logger.debug(TAG, "upload report from " + host + ": " + code);
    }

    /**
     * A page of shows from ShowListPojo.JsonParser, handed on to onResult with the list's
     * subtitle (the next key) as the cursor.
     */
    public void onLoad(LabeledList<Show> list) {
        onResult(new ArrayList<Object>(list.items), list.subtitle);
    }

    /**
     * A first page of shows, as a labeled list whose subtitle is the next page's key.
     */
    public void onShows(LabeledList<Show> list) {
        onLoad(list);
    }

    /**
     * A further page: the key of the page after it and its rows.
     */
    public void onMore(String nextKey, List<Object> items) {
        onResult(items, nextKey);
    }

    public void onSuccess(JSONObject result) {
        Logger.debug(TAG, "success: " + result);
    }
}
