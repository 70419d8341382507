package unnamed;

import io.reactivex.Observable;

import com.bluelinelabs.logansquare.LoganSquare;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.data.GiftsRechargeInfo;
import com.quaronia.live.live.gift.data.SendPrizeResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Gift panel requests that hand back the response data itself. A reply whose code is not the
 * success code arrives as an ApiException in onError. Both run on the io scheduler and deliver on
 * the main thread.
 */
public final class GiftApi {

    public interface Service {
        /** Gift list, recharge goods and graffiti list of one room; zero ids ask for the plain recharge page. */
        @FormUrlEncoded
        @POST("gift/getGiftsRecharge")
        Observable<ResponseBody> getGiftsRecharge(@Field("live_id") long liveId, @Field("anchor_id") long anchorId);
    }

    public static volatile Service service;

    private GiftApi() {
    }

    public static Service service() {
        if (service == null) {
            synchronized (GiftApi.class) {
                if (service == null) {
                    service = ServiceLocator.getInstance().create(Service.class);
                }
            }
        }
        return service;
    }

    public static Observable<GiftsRechargeInfo> getGiftsRecharge(long liveId, long ownerUid) {
        return service().getGiftsRecharge(liveId, ownerUid).map(GiftApi::parseRechargeInfo).compose(RxTransformers.applySchedulers());
    }

    /**
     * GiftsRechargeInfo is not a BaseRespData, so the reply body is read as JSON here and its
     * data object is parsed.
     */
    public static GiftsRechargeInfo parseRechargeInfo(ResponseBody body) throws Exception {
        JSONObject reply;
        try {
            reply = new JSONObject(body.string());
        } finally {
            body.close();
        }
        JSONObject data = reply.optJSONObject("data");
        if (reply.optInt("code", -1) != AppContext.getSuccessCode() || data == null) {
            throw new ApiException(reply);
        }
        return LoganSquare.parse(data.toString(), GiftsRechargeInfo.class);
    }

    /**
     * Sends the prize of round rotaryId to the room's owner; clickGroup is how many were drawn at once.
     */
    public static Observable<SendPrizeResult> sendPrize(String uid, String liveId, String rotaryId, String clickGroup) {
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", uid);
        params.put("live_id", liveId);
        params.put("rotary_id", rotaryId);
        params.put("click_group", clickGroup);
        return LiveRepository.getInstance().sendPrize(params).map(GiftApi::dataOf).compose(RxTransformers.applySchedulers());
    }

    public static <T extends BaseRespData> T dataOf(HttpResult<T> result) throws ApiException {
        if (!result.isSuccess() || result.getData() == null) {
            throw new ApiException(result);
        }
        return result.getData();
    }
}
