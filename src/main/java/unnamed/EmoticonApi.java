/*
 * Sends the chat emoticon requests through the Retrofit service that ServiceLocator supplies. The
 * static helper only reports whether the group request succeeded or failed, and discards the
 * response body.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Chat emoticon group requests.
 */
public final class EmoticonApi {

    /**
     * Both calls post form-encoded fields and return the raw body, leaving callers to parse it.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("chat/emoticonGroup")
        Observable<ResponseBody> getGroupEmoticons(@Field("id") String groupId);

        @FormUrlEncoded
        @POST("chat/emoticonStore")
        Observable<ResponseBody> getStorePage(@Field("nextkey") String nextKey);
    }

    private EmoticonApi() {
    }

    /**
     * Completes once the server has answered for the group's emoticons; runs on the io scheduler.
     */
    public static Completable getGroupEmoticons(long groupId) {
        // ignoreElements drops the body, so subscribers see only completion or the error; the id
        // is sent as its decimal string.
        return ServiceLocator.getInstance().getService(Service.class)
                .getGroupEmoticons(String.valueOf(groupId))
                .subscribeOn(Schedulers.io())
                .ignoreElements();
    }
}
