package unnamed;

import com.quaronia.live.discovery.data.DiscoverVideoEntrance;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loader whose results go to its callback; the discover video list, page by page; and a
 * show detail page's show and comments.
 */
public class EventTracker {

    /**
     * Hears the pages and failures of this loader's requests.
     */
    public ListResultCallback callback;

    /**
     * One page of the discover video list after nextKey (empty for the first page): its shows and
     * the key of the next page. The request path of this list is not in the app's code (its answer
     * is VideoListDetail.Pojo: nextkey and a timeline of shows), so the Single fails until that
     * path is known.
     */
    /**
     * The first recommended friends for the feed, at most count of them, through the app's
     * recommend-friend request (user/nicerecommendfriend from the feed module).
     */
    public static Single<PagedUserList<RecommendFriend>> loadRecommendFriends(final int count) {
        return UserInfoProvider.getNiceRecommendFriends("feed", false, "", "", "")
                .map(page -> {
                    List<RecommendFriend> friends = new ArrayList<>();
                    for (Object item : page.items) {
                        Object data = item instanceof AdapterItem ? ((AdapterItem) item).data : null;
                        if (data instanceof RecommendFriend && friends.size() < count) {
                            friends.add((RecommendFriend) data);
                        }
                    }
                    return new PagedUserList<>(friends, page.title, page.subtitle);
                });
    }

    public static Single<PagedUserList<Show>> loadVideoList(String nextKey) {
        return Single.error(new UnsupportedOperationException("video list request path unknown (nextKey " + nextKey + ")"));
    }

    /**
     * The discover page's video entrance (its show, cover ratio, title and text). As with the
     * video list, the request path of the entrance is not in the app's code (its answer is
     * DiscoverVideoEntrance.Pojo), so the Single fails until that path is known.
     */
    public static Single<DiscoverVideoEntrance> requestVideoEntrance() {
        return Single.error(new UnsupportedOperationException("video entrance request path unknown"));
    }

    /**
     * The show as the server has it now (show/getShowDetail by id). A failed answer fails the
     * Single with the answer's code as message, e.g. "200705" for a deleted show. The request
     * takes only the id: fromNotification, imgId, tagApiParams and the last flag are not sent,
     * since no request parameter for them is known.
     */
    public static Single<Show> loadShow(Show show, boolean fromNotification, String imgId, TagApiParams tagApiParams, boolean flag) {
        return ShowHttpClient.getInstance().getShowDetail(show.id).firstOrError().map(result -> {
            if (!result.isSuccess() || result.data == null) {
                throw new Exception(String.valueOf(result.code));
            }
            return Show.valueOf(result.data);
        });
    }

    /**
     * One page of the show's comments after cursor (empty for the first page); the page keeps the
     * cursor it was asked with and carries the one of the next page.
     */
    public static Single<PagedUserList<Comment>> loadComments(Show show, final String cursor) {
        return ShowHttpClient.getInstance().getShowComments(String.valueOf(show.id), 0L, cursor == null ? "" : cursor)
                .firstOrError().map(result -> {
                    if (!result.isSuccess() || result.data == null) {
                        throw new Exception(String.valueOf(result.code));
                    }
                    return new PagedUserList<>(result.data.comments, cursor, result.data.nextkey);
                });
    }

    /**
     * Writes one playback trace (a VideoEventLog) to the app log.
     */
    public static void log(VideoEventLog event) {
        Logger.info("EventTracker", String.valueOf(event));
    }

    /**
     * Writes one video cache trace (a CacheLogEvent) to the app log.
     */
    public static void log(CacheLogEvent event) {
        Logger.info("EventTracker", String.valueOf(event));
    }

    /**
     * Writes one action on the feed's new-user post guide ("close" or "consume") to the app log.
     */
    public static void track(String action) {
        Logger.info("EventTracker", "new_user_post_guide " + action);
    }
}
