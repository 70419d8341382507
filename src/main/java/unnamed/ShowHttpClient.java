/*
 * Lazily created single client for show, comment, paster and topic requests. Each method packs its
 * arguments into a parameter map, or passes them straight to the ShowApiService built by
 * ServiceLocator, and composes the result with RxSchedulers.ioToMain. Callers get the Observable
 * and subscribe themselves; only recordShare subscribes on its own and returns nothing.
 */
package unnamed;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.CommentResult;
import com.quaronia.live.data.enumerable.PasterShows;
import com.quaronia.live.data.enumerable.SecondComments;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.TopicDetail;
import com.quaronia.live.data.enumerable.TopicSearchList;
import com.quaronia.live.data.enumerable.UserLikeShows;
import com.quaronia.live.data.jsonmodels.ShowCommentsV2;
import com.quaronia.live.data.jsonmodels.ShowPublishPojo;
import com.quaronia.live.photoeditor.data.model.PasterLibraryV2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShowHttpClient {
    public final ShowApiService service;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed client;
     * the second null check inside the lock stops two racing threads from each creating one.
     */
    public static volatile ShowHttpClient instance;

    public static ShowHttpClient getInstance() {
        if (instance == null) {
            synchronized (ShowHttpClient.class) {
                if (instance == null) {
                    instance = new ShowHttpClient();
                }
            }
        }

        return instance;
    }

    public ShowHttpClient() {
        this.service = ServiceLocator.getInstance().create(ShowApiService.class);
    }

    
    /**
     * toUserId goes out under the comment_id key, and only when it is positive; the page size is
     * fixed at 20 in ascending order, and nextKey is sent as given.
     */
    public Observable<HttpResult<ShowCommentsV2>> getShowComments(String showId, long toUserId, String nextKey) {
        Map<String, String> param = new HashMap();
        param.put("sid", showId);
        param.put("nextkey", nextKey);
        if (toUserId > 0L) {
            param.put("comment_id", String.valueOf(toUserId));
        }
        param.put("limit", String.valueOf(20));
        param.put("order", "ASC");
        return this.service.getShowComments(param).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<SecondComments>> getSecondComments(String showId, String cursor, String curMeetId) {
        // The service receives showId, curMeetId, cursor, which is not the order this method takes
        // them in.
        return this.service.getSecondComments(showId, curMeetId, cursor).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<Show.Pojo>> getShowDetail(long showId) {
        Map<String, String> params = new HashMap(1);
        params.put("sid", String.valueOf(showId));
        return this.service.getShowDetail(params).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<EmptyData>> toggleShowLike(boolean checked, String showId) {
        // true sends the like request and false the unlike request for the same show.
        return checked
            ? this.service.likeShow(showId).compose(RxSchedulers.ioToMain())
            : this.service.unlikeShow(showId).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<PasterLibraryV2>> getPasterLibrary() {
        HashMap<String, String> params = new HashMap();
        // The library is always requested with version set to default.
        params.put("version", "default");
        return this.service.getPasterLibrary(params).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<PasterShows>> getPasterShows(@NonNull String pasterId, @NonNull String nextKey) {
        HashMap<String, String> params = new HashMap();
        params.put("pid", pasterId);
        params.put("nextkey", nextKey);
        return this.service.getPasterShows(params).compose(RxSchedulers.ioToMain());
    }

    /**
     * Shared by all instances because it is static; it holds the time of the last share that
     * recordShare actually sent.
     */
    public static long lastRequestTime = 0L;

    
    public Observable<HttpResult<CommentResult>> sendComment(
        long showId, long userId, @NonNull String content, @NonNull String uniqId, long commentId) {
        // suid and comment_id are left out when their ids are zero or negative, so with both ids 0
        // only sid, content and uniq_id are sent.
        HashMap<String, String> params = new HashMap(5);
        params.put("sid", String.valueOf(showId));
        if (userId > 0L) {
            params.put("suid", String.valueOf(userId));
        }

        params.put("content", content);
        params.put("uniq_id", uniqId);
        if (commentId > 0L) {
            params.put("comment_id", String.valueOf(commentId));
        }

        return this.service.sendComment(params).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<EmptyData>> deleteComment(@NonNull String commentId) {
        return this.service.deleteComment(commentId).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<EmptyData>> deleteReply(@NonNull String replyId) {
        return this.service.deleteReply(replyId).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<ShowPublishPojo>> publishShow(JSONObject json) {
        // The whole JSON object is sent as the request body with the JSON media type from
        // AppContext, not as form parameters.
        RequestBody body = RequestBody.create(AppContext.MEDIA_TYPE_JSON, json.toString());
        return this.service.publishShow(body).compose(RxSchedulers.ioToMain());
    }

    public void recordShare(@NonNull String showId, @NonNull String platform) {
        long now = System.currentTimeMillis();
        // Any call within 2000 ms of the last sent one is dropped, whatever the show or platform.
        // Example: calls at 0, 1500 and 2100 ms send the first and third, since the skipped call
        // leaves the time at 0.
        if (now - lastRequestTime < 2000L) {
            return;
        }

        lastRequestTime = now;
        HashMap<String, String> params = new HashMap();
        params.put("platform", platform);
        params.put("sid", showId);
        // Subscribed here because the caller gets nothing back; the response is not used.
        this.service.recordShare(params).compose(RxSchedulers.ioToMain()).subscribe();
    }

    
    public Observable<HttpResult<EmptyData>> getUserLikeShows(@NonNull String userId) {
        return this.service.getUserLikeShows(userId).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<PasterShows>> getTopicShows(
        @NonNull String topicId, @NonNull String orderby, @NonNull String nextKey) {
        HashMap<String, String> params = new HashMap();
        params.put("topic_id", topicId);
        // orderby travels under the type key.
        params.put("type", orderby);
        params.put("nextkey", nextKey);
        return this.service.getTopicShows(params).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<UserLikeShows>> getUserLikedShows(@NonNull String nextKey) {
        return this.service.getUserLikedShows(nextKey).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<TopicDetail>> getTopicDetail(@NonNull String topicName) {
        return this.service.getTopicDetail(topicName).compose(RxSchedulers.ioToMain());
    }

    
    public Observable<HttpResult<TopicSearchList>> getTopicSearch(@NonNull String query) {
        return this.service.searchTopics(query).compose(RxSchedulers.ioToMain());
    }
}
