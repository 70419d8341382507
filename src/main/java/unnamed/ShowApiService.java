/*
 * Declares the Retrofit calls around a show's detail page: comments and replies, show and comment
 * likes, paster and topic lists, topic search, publishing and share recording. Every call returns
 * an Observable of HttpResult with a typed payload, or EmptyData where nothing comes back. Form
 * calls send either a caller-built field map or named fields; publishShow alone sends a prebuilt
 * RequestBody.
 */
package unnamed;

import io.reactivex.Observable;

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

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints behind ShowHttpClient: show detail, comments, likes, pasters and topics.
 * Paths are relative to the Retrofit base URL. show/like, show/unlike, show/pub, paster/show,
 * topic/show and show/userlikeshows are the paths the tree's other clients use for the same calls;
 * every other path is built from the method name.
 */
public interface ShowApiService {

    @FormUrlEncoded
    @POST("show/getShowComments")
    Observable<HttpResult<ShowCommentsV2>> getShowComments(@FieldMap Map<String, String> params);

    /**
     * Pages the replies of one comment: limit goes out as a string and cursor under the field name
     * nextkey; Retrofit leaves a null cursor out of the form.
     */
    @FormUrlEncoded
    @POST("show/getSecondComments")
    Observable<HttpResult<SecondComments>> getSecondComments(@Field("comment_id") String commentId, @Field("limit") String limit,
                                                             @Field("nextkey") String cursor);

    /**
     * true likes the comment and false takes the like back.
     */
    @FormUrlEncoded
    @POST("show/likeComment")
    Observable<HttpResult<EmptyData>> likeComment(@Field("like") boolean like, @Field("comment_id") String commentId);

    /**
     * The payload is Show.Pojo, not Show.
     */
    @FormUrlEncoded
    @POST("show/getShowDetail")
    Observable<HttpResult<Show.Pojo>> getShowDetail(@FieldMap Map<String, String> params);

    /**
     * Liking and unliking a show use two paths with the same sid field, while comments use one
     * path with a boolean.
     */
    @FormUrlEncoded
    @POST("show/like")
    Observable<HttpResult<EmptyData>> likeShow(@Field("sid") String showId);

    @FormUrlEncoded
    @POST("show/unlike")
    Observable<HttpResult<EmptyData>> unlikeShow(@Field("sid") String showId);

    @FormUrlEncoded
    @POST("paster/getPasterLibrary")
    Observable<HttpResult<PasterLibraryV2>> getPasterLibrary(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("paster/show")
    Observable<HttpResult<PasterShows>> getPasterShows(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("show/sendComment")
    Observable<HttpResult<CommentResult>> sendComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("show/deleteComment")
    Observable<HttpResult<EmptyData>> deleteComment(@Field("comment_id") String commentId);

    @FormUrlEncoded
    @POST("show/deleteReply")
    Observable<HttpResult<EmptyData>> deleteReply(@Field("reply_id") String replyId);

    /**
     * Not form encoded: the caller builds the whole body, including its fields and content type.
     */
    @POST("show/pub")
    Observable<HttpResult<ShowPublishPojo>> publishShow(@Body RequestBody body);

    @FormUrlEncoded
    @POST("show/recordShare")
    Observable<HttpResult<EmptyData>> recordShare(@FieldMap Map<String, String> params);

    /**
     * Sends uid and expects no payload; getUserLikedShows below is the call that returns liked
     * shows.
     */
    @FormUrlEncoded
    @POST("show/getUserLikeShows")
    Observable<HttpResult<EmptyData>> getUserLikeShows(@Field("uid") String userId);

    /**
     * Returns the same PasterShows payload as paster/show, from a caller-built field map.
     */
    @FormUrlEncoded
    @POST("topic/show")
    Observable<HttpResult<PasterShows>> getTopicShows(@FieldMap Map<String, String> params);

    /**
     * Only the page key is sent, with no user id.
     */
    @FormUrlEncoded
    @POST("show/userlikeshows")
    Observable<HttpResult<UserLikeShows>> getUserLikedShows(@Field("nextkey") String nextKey);

    @FormUrlEncoded
    @POST("topic/getTopicDetail")
    Observable<HttpResult<TopicDetail>> getTopicDetail(@Field("topic_id") String topicId);

    /**
     * The query goes out as the keyword field.
     */
    @FormUrlEncoded
    @POST("topic/searchTopics")
    Observable<HttpResult<TopicSearchList>> searchTopics(@Field("keyword") String query);
}
