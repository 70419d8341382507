package unnamed;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.LiveDiscoverChannelPojo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Notification;
import io.reactivex.Observable;

/**
 * What the discover page hands to the live list it opens: the lives of the hot channel (its
 * first page, with the source it is opened from) and the live channels.
 */
public class DataManager {
    private static final String SOURCE = "discover";
    /**
     * The hot channel, as the live list's default channels name it.
     */
    private static final String HOT_API = "/live/discover";
    private static final String HOT_PARAM = "{\"type\":\"hot\"}";

    private static DataManager instance;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Loads the hot channel's first page when subscribed and emits it once, paired with the
     * source "discover", then completes; a failed load ends it with the error.
     */
    public Observable<Notification<Pair<LoadResult, String>>> getSourceObservable() {
        return Observable.create(emitter -> DiscoverLoader.load(SOURCE, HOT_API, HOT_PARAM, "",
                (result, lastIndex, cursor) -> {
                    emitter.onNext(Notification.createOnNext(new Pair<>(result, SOURCE)));
                    emitter.onComplete();
                },
                emitter::tryOnError, false));
    }

    /**
     * The live channels as last saved under "live_discover_channel", each with its raw param
     * text; empty when nothing usable is saved.
     */
    public Maybe<List<LiveDiscoverChannelItem>> getListObservable() {
        return Maybe.fromCallable(() -> {
            List<LiveDiscoverChannelItem> items = new ArrayList<>();
            String saved = PreferenceUtils.getString("live_discover_channel");
            if (TextUtils.isEmpty(saved)) {
                return items;
            }
            LiveDiscoverChannelPojo pojo = LoganSquare.parse(saved, LiveDiscoverChannelPojo.class);
            if (pojo == null || pojo.channelItems == null) {
                return items;
            }
            JSONArray channels = new JSONObject(saved).optJSONArray("channel");
            for (int i = 0; i < pojo.channelItems.size(); i++) {
                LiveDiscoverChannelItem item = pojo.channelItems.get(i);
                JSONObject channel = channels == null ? null : channels.optJSONObject(i);
                if (channel != null && channel.has("param")) {
                    item.paramSerializable = channel.optString("param");
                }
                items.add(item);
            }
            return items;
        });
    }
}
