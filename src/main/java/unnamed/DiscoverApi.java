package unnamed;

import com.quaronia.live.data.enumerable.DiscoverIndexPage;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.data.BaseItemData;
import com.quaronia.live.discovery.data.DiscoverShows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Timed;

/**
 * Requests of the discover page: a page of a channel's shows (discover/indexPage) and the
 * recommended lives shown above it.
 */
public class DiscoverApi {
    private static DiscoverApi instance;

    /**
     * The channel the recommended lives come from, as the live list's default hot channel names it.
     */
    private static final String RECOMMEND_LIVE_API = "/live/discover";
    private static final String RECOMMEND_LIVE_PARAM = "{\"type\":\"hot\"}";

    public static synchronized DiscoverApi getInstance() {
        if (instance == null) {
            instance = new DiscoverApi();
        }
        return instance;
    }

    /**
     * The page after nextKey (empty for the first) of a channel, asked with the channel's params.
     * Each show becomes a row of type 0. refresh is not sent: the index request takes only the
     * channel's params and the key. A failed answer fails the Single with its code.
     */
    public Single<UserListRequest.Result> loadDiscoverList(final String nextKey, Map<String, String> param, boolean refresh) {
        Map<String, String> params = new HashMap<>();
        if (param != null) {
            params.putAll(param);
        }
        params.put("nextkey", nextKey == null ? "" : nextKey);
        return ShowRepository.getInstance().api.getDiscoverIndex(params).firstOrError().map(result -> {
            if (!result.isSuccess() || result.data == null) {
                throw new Exception(String.valueOf(result.code));
            }
            DiscoverIndexPage page = result.data;
            List<AdapterItem> items = new ArrayList<>();
            DiscoverShows shows = DiscoverShows.fromPojo(page.discoverShowsPojo);
            if (shows != null && shows.shows != null) {
                for (Show show : shows.shows) {
                    items.add(new BaseItemData<>(0, show));
                }
            }
            return new UserListRequest.Result(items, nextKey == null ? "" : nextKey,
                    page.nextkey == null ? "" : page.nextkey, null, System.currentTimeMillis(), 1);
        });
    }

    /**
     * The first page of the hot live channel as one row of type 1 holding its LoadResult, stamped
     * with the time it arrived. withRecommendLives also adds the lives the server recommends.
     */
    public Flowable<Timed<BaseItemData>> loadRecommendLive(final boolean withRecommendLives) {
        return Flowable.create(emitter -> DiscoverLoader.load("discover", RECOMMEND_LIVE_API, RECOMMEND_LIVE_PARAM, "",
                (result, lastIndex, cursor) -> {
                    emitter.onNext(new Timed<BaseItemData>(new BaseItemData<>(1, result),
                            System.currentTimeMillis(), TimeUnit.MILLISECONDS));
                    emitter.onComplete();
                },
                emitter::tryOnError, withRecommendLives), BackpressureStrategy.BUFFER);
    }
}
