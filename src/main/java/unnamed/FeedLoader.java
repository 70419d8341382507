package unnamed;

import com.quaronia.live.data.enumerable.FeedListData;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.jsonmodels.FeedTimeline;
import com.quaronia.common.http.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;

/**
 * Loads pages of the follow feed for the old list feed, through the same request the home feed
 * makes (ShowRepository.fetchFeed with "nextkey"), and turns each page into list rows: a show or
 * live replay card, its like bar, its comments row when it has comments, and its comment input. Results carry the
 * time they were made, so a caller can drop one that arrives after a newer one.
 */
public class FeedLoader {
    private static final FeedLoader instance = new FeedLoader();

    /** Rows handed out since the last first-page load. */
    private int loadedCount;

    public static FeedLoader getInstance() {
        return instance;
    }

    /**
     * One page of rows. requestKey is the key it was asked with (empty for the first page),
     * nextKey the key of the page after it (empty at the end).
     */
    public static class Page {
        public List<ListItem> shows;
        public String requestKey;
        public String nextKey;
    }

    public static class Result {
        public Page page;
        /** The index in the whole list where this page's rows start. */
        public int position;
        /** The server's count of feed posts not yet seen. */
        public int unreadNum;
    }

    /**
     * Requests the page after cursor; an empty cursor asks for the first page.
     */
    public Observable<Timed<Result>> load(final String cursor) {
        final String key = cursor == null ? "" : cursor;
        Map<String, String> params = new HashMap<>();
        params.put("nextkey", key);
        params.put("comments_sort", "asc");
        return ShowRepository.getInstance().fetchFeed(params)
                .map(new Function<HttpResult<FeedListData>, Result>() {
                    @Override
                    public Result apply(HttpResult<FeedListData> httpResult) {
                        FeedListData data = httpResult.getData();
                        Page page = new Page();
                        page.requestKey = key;
                        page.nextKey = data == null || data.nextkey == null ? "" : data.nextkey;
                        page.shows = toRows(data == null ? null : data.timeline);
                        Result result = new Result();
                        result.page = page;
                        result.unreadNum = data == null ? 0 : data.unreadNum;
                        synchronized (FeedLoader.this) {
                            if (key.isEmpty()) {
                                loadedCount = 0;
                            }
                            result.position = loadedCount;
                            loadedCount += page.shows.size();
                        }
                        return result;
                    }
                })
                .timestamp();
    }

    static List<ListItem> toRows(List<FeedTimeline.FeedItemEntity> timeline) {
        List<ListItem> rows = new ArrayList<>();
        if (timeline == null) {
            return rows;
        }
        for (FeedTimeline.FeedItemEntity entity : timeline) {
            if (entity == null) {
                continue;
            }
            FeedCardData card = null;
            if (entity.show != null) {
                Show show = Show.valueOf(entity.show);
                if (show == null) {
                    continue;
                }
                rows.add(new ShowItem(show));
                rows.add(new FeedItemWrapper(new FeedItem.Builder().setShow(show).build()));
                card = new FeedCardData.Builder().setShow(show).build();
            } else if (entity.liveReplay != null) {
                LiveReplay replay = LiveReplay.valueOf(entity.liveReplay);
                if (replay == null) {
                    continue;
                }
                rows.add(new LiveReplayItem(replay));
                rows.add(new FeedItemWrapper(new FeedItem.Builder().setLiveReplay(replay).build()));
                card = new FeedCardData.Builder().fromLiveReplay(replay).build();
            }
            if (card != null) {
                // The comments row sits two rows below the card, where the feed screen also
                // inserts it when a first comment is posted; the input row closes the card.
                if (card.comments != null && !card.comments.isEmpty()) {
                    rows.add(new CommentItem(card));
                }
                rows.add(new CardItem(card));
            }
        }
        return rows;
    }
}
