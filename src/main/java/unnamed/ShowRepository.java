/*
 * Lazily created singleton that wraps ShowApi. Each fetch method builds a parameter map, calls one
 * endpoint and applies the shared default transformer. The feed fetch also subscribes on the io
 * scheduler and passes each result through updateFeedTimestamps, which saves the first page's
 * timestamp and unread count to preferences. The selection list switches endpoints in young mode
 * and adds a personalized-push flag for logged-out users.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.DiscoverIndexPage;
import com.quaronia.live.data.enumerable.FeedListData;
import com.quaronia.live.data.enumerable.SelectionListData;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowListData;
import com.quaronia.live.data.jsonmodels.FeedTimeline;
import com.quaronia.live.feed.data.StorySceneListDataPojo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowRepository {
    /**
     * volatile is required for the double-checked locking below, so other threads see a fully
     * constructed instance.
     */
    public static volatile ShowRepository instance;
    /**
     * The API service is created once, when the singleton is constructed.
     */
    public final ShowApi api = ServiceLocator.getInstance().create(ShowApi.class);

    public static ShowRepository getInstance() {
        if (instance == null) {
            synchronized (ShowRepository.class) {
                // The second check inside the lock means two threads that both passed the first
                // check still create only one instance.
                if (instance == null) {
                    instance = new ShowRepository();
                }
            }
        }
        return instance;
    }

    public static HttpResult updateFeedTimestamps(Map params, HttpResult result) throws Exception {
        // Failed results and results without data are returned unchanged, with nothing saved.
        if (!result.isSuccess() || result.getData() == null) {
            return result;
        }
        String nextKey = (String) params.get("nextkey");
        List<FeedTimeline.FeedItemEntity> entities = ((FeedListData) result.getData()).timeline;

        Show show = null;
        // Only the first page, where no nextkey was sent, is used; it takes the first entity that
        // has a show, so for [no show, A, B] it picks A.
        if (TextUtils.isEmpty(nextKey) && entities != null && entities.size() > 0) {
            for (FeedTimeline.FeedItemEntity it : entities) {
                if (it.show != null) {
                    show = Show.valueOf(it.show);
                    break;
                }
            }
        }
        if (show != null) {
            // Preference write failures are printed and swallowed, so the result is still returned
            // to the stream.
            try {
                PreferenceUtils.putString("key_feed_last_time_stamp", String.valueOf(show.addTime));
                PreferenceUtils.putString("key_show_feed_unread_count", "yes");
                PreferenceUtils.putString("feed_refresh_unread_num", String.valueOf(((FeedListData) result.getData()).unreadNum));
                PreferenceUtils.putLong("follow_timeline", show.addTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public Observable<HttpResult<DiscoverIndexPage>> fetchDiscoverIndex(@NonNull String type, @Nullable String nextKey, @Nullable String city) {
        // type is always sent; nextkey and city_id are added only when non-empty, so a first-page
        // request omits nextkey.
        HashMap map = new HashMap(2);
        map.put("type", type);
        if (!TextUtils.isEmpty(nextKey)) {
            map.put("nextkey", nextKey);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city_id", city);
        }
        return api.getDiscoverIndex(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<HttpResult<FeedListData>> fetchFeed(final Map<String, String> params) {
        // The original params map is passed along so updateFeedTimestamps can tell from nextkey
        // whether this is the first page.
        return api.getFeed(params).subscribeOn(Schedulers.io()).map(result -> (HttpResult<FeedListData>) updateFeedTimestamps(params, result)).compose(RxTransformers.defaultTransformer());
    }

    public Observable<HttpResult<SelectionListData>> fetchSelectionList(@NonNull String next) {
        // Young mode skips the parameter map and the logged-out flag and calls the key-based
        // endpoint directly.
        if (AccountUtils.isYoungMode()) {
            return fetchSelectionListDirect(next);
        }
        HashMap params = new HashMap(1);
        params.put("nextkey", next);
        // Logged-out users send "yes" or "no" from the stored switch, and a missing preference
        // counts as false, so it sends "no".
        if (UserManager.isLoggedOut()) {
            String key = "key_general_privacy_switch_personalized_push";

            boolean enabled = PreferenceUtils.getBoolean(key, false);

            String strPV = "no";
            if (enabled) {
                strPV = "yes";
            }
            params.put("personalized_push", strPV);
        }
        return api.getSelectionList(params).compose(RxTransformers.defaultTransformer());
    }

    public Observable<HttpResult<ShowListData>> fetchShowList(@NonNull String uid, @Nullable String nextkey) {
        HashMap map = new HashMap(1);
        map.put("uid", uid);
        // A null or empty nextkey is left out of the request.
        if (!TextUtils.isEmpty(nextkey)) {
            map.put("nextkey", nextkey);
        }
        return api.getShowList(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<HttpResult<StorySceneListDataPojo>> fetchStoryScenes() {
        return api.getStoryScenes().compose(RxTransformers.defaultTransformer());
    }

    public Observable<HttpResult<SelectionListData>> fetchSelectionListDirect(@NonNull String nextkey) {
        return api.getSelectionListByKey(nextkey).compose(RxTransformers.defaultTransformer());
    }
}
