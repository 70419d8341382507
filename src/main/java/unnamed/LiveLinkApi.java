package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.live.data.CheckCancel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Link-mic requests between two anchors that hand back the response data itself. A reply whose
 * code is not the success code arrives as an ApiException in onError. The callers pick the threads.
 */
public final class LiveLinkApi {

    public interface Service {
        /** Whether the inviter has withdrawn the link-mic invite linkMicId; isCancel 1 means yes. */
        @FormUrlEncoded
        @POST("livemic/checkCancel")
        Observable<HttpResult<CheckCancel>> checkCancel(@Field("inviter_uid") String inviterUid, @Field("invitee_uid") String inviteeUid, @Field("link_mic_id") String linkMicId);
    }

    public static volatile Service service;

    private LiveLinkApi() {
    }

    public static Service service() {
        if (service == null) {
            synchronized (LiveLinkApi.class) {
                if (service == null) {
                    service = ServiceLocator.getInstance().create(Service.class);
                }
            }
        }
        return service;
    }

    public static Observable<CheckCancel> checkCancel(String inviterUid, String inviteeUid, String linkMicId) {
        return service().checkCancel(inviterUid, inviteeUid, linkMicId).map(GiftApi::dataOf);
    }
}
