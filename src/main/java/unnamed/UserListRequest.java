package unnamed;

import com.quaronia.live.data.enumerable.Show;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * A page of a discover list as it comes back to the screen, and the log of a show the user took
 * out of such a list.
 */
public class UserListRequest {

    /**
     * One answer: its rows, the key it was asked with (empty for a first page), the key of the
     * next page (empty after the last), the channel's style, when it arrived and its kind (1 a
     * page of the list, 2 the recommended lives above it).
     */
    public static class Result {
        public final List<AdapterItem> items;
        public final String requestKey;
        public final String nextKey;
        public final String channelStyle;
        public final long time;
        public final int type;

        public Result(List<AdapterItem> items, String requestKey, String nextKey, String channelStyle, long time, int type) {
            this.items = items;
            this.requestKey = requestKey;
            this.nextKey = nextKey;
            this.channelStyle = channelStyle;
            this.time = time;
            this.type = type;
        }
    }

    /**
     * Sends the hide report of an ad (a GET of its hide url) when subscribed, off the UI thread.
     */
    public static Completable hideAd(final String url) {
        return Completable.fromAction(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Logs that show left the list at position (counted among the shows) of page pageId, with the
     * tag it was listed under (name, id and sense; empty when none).
     */
    public static void logShowRemoved(int position, String pageId, String tagName, long tagId, String tagSense, Show show) {
        Analytics.report("show_removed", "position=" + position + ", page=" + pageId + ", tag=" + tagName
                + ", tag_id=" + tagId + ", sense=" + tagSense, show == null ? 0L : show.id);
    }
}
