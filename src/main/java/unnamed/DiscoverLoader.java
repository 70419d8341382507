package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverTimeline;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Loads one page of a live discover channel from the channel's api path and turns it into cards:
 * layout type 2 gives the two-column cards, any other layout the full-width ones.
 */
public class DiscoverLoader {
    private static final String TAG = "DiscoverLoader";

    public interface LoadCallback {
        /**
         * lastIndex is the cursor the page was asked with (empty for the first page), cursor the one
         * of the next page (empty after the last).
         */
        void onLoaded(LoadResult result, String lastIndex, String cursor);
    }

    /**
     * The card of one timeline entry, or null for an entry that is neither a live nor a replay.
     */
    public static SlideItem toSlideItem(Live.Pojo livePojo, Live.Pojo replayPojo, int layoutType, String statId) {
        if (livePojo != null) {
            Live live = Live.fromPojo(livePojo);
            live.statId = statId;
            return new LiveSlideItem(live, (layoutType == 2 ? ViewType.TYPE_LIVE_2 : ViewType.TYPE_LIVE).ordinal());
        }
        if (replayPojo != null) {
            Live live = Live.fromPojo(replayPojo);
            live.statId = statId;
            return new ReplaySlideItem(live, (layoutType == 2 ? ViewType.TYPE_REPLAY_2 : ViewType.TYPE_REPLAY).ordinal());
        }
        return null;
    }

    /**
     * Asks api for the page after cursor with the channel's param (its JSON text). The page comes back on the main
     * thread; onError (may be null) hears a failure. With withRecommendLives the lives the server
     * recommends are added after the page's own cards.
     */
    public static void load(final String dataKey, String api, String param, final String cursor,
                            final LoadCallback callback, final Consumer<Throwable> onError, final boolean withRecommendLives) {
        RxApiTaskListener<LoadResult, TypedResponsePojo<LiveDiscoverTimeline>> listener = new RxApiTaskListener<LoadResult, TypedResponsePojo<LiveDiscoverTimeline>>(new ParameterizedType<TypedResponsePojo<LiveDiscoverTimeline>>() {
        }) {
            @Override
            public LoadResult onTransform(@NonNull TypedResponsePojo<LiveDiscoverTimeline> r) {
                LiveDiscoverTimeline timeline = r.data;
                List<SlideItem> items = new ArrayList<>();
                if (timeline.discoverItems != null) {
                    for (LiveDiscoverTimeline.LiveDiscoverItemEntity entity : timeline.discoverItems) {
                        SlideItem item = toSlideItem(entity.live, entity.replay, timeline.layoutType, timeline.statId);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                if (withRecommendLives && timeline.recommendLives != null) {
                    for (Live.Pojo pojo : timeline.recommendLives) {
                        items.add(toSlideItem(pojo, null, timeline.layoutType, timeline.statId));
                    }
                }
                LoadResult result = new LoadResult(items, timeline.next == null ? "" : timeline.next);
                result.layoutType = timeline.layoutType;
                return result;
            }
        };
        JSONObject params = new JSONObject();
        try {
            if (param != null && !param.isEmpty()) {
                params = new JSONObject(param);
            }
            params.put("nextkey", cursor == null ? "" : cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "load " + dataKey + " " + api + " nextkey=" + cursor);
        HttpClient.request(api, params, listener).load();
        listener.observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> callback.onLoaded(result, cursor == null ? "" : cursor, result.nextKey),
                throwable -> {
                    if (onError != null) {
                        onError.accept(throwable);
                    }
                });
    }
}
