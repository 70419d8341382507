package unnamed;

import io.reactivex.Observable;

import com.bluelinelabs.logansquare.LoganSquare;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.data.enumerable.CancellationFailureInfo;
import com.quaronia.live.data.enumerable.CancellationReasonInfo;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account cancellation requests: the code sent to the bound phone, its check, the reasons to
 * choose from, the failed checks of a refused request and their recall. submitCancellation and
 * verifyCode hand on the whole reply, whose code the caller reads, on the main thread;
 * getFailureInfo delivers on the main thread too; getReasons and recall leave the threads to the
 * caller. The paths are guessed from the method names: nothing in the tree names them.
 */
public final class CancellationApi {

    public interface Service {
        /** Sends a verification code for the cancellation to the account's bound phone. */
        @POST("account/sendCancellationCode")
        Observable<ResponseBody> submitCancellation();

        @FormUrlEncoded
        @POST("account/verifyCancellationCode")
        Observable<ResponseBody> verifyCode(@Field("country") String country, @Field("mobile") String mobile, @Field("code") String code);

        @POST("account/getCancellationReasons")
        Observable<ResponseBody> getReasons();

        /** The checks a cancellation request did not pass. */
        @POST("account/getCancellationFailureInfo")
        Observable<ResponseBody> getFailureInfo();

        /** Gives up what blocks one check, of the item's recall_type. */
        @FormUrlEncoded
        @POST("account/recallCancellation")
        Observable<ResponseBody> recall(@Field("recall_type") String recallType);
    }

    public static volatile Service service;

    private CancellationApi() {
    }

    public static Service service() {
        if (service == null) {
            synchronized (CancellationApi.class) {
                if (service == null) {
                    service = ServiceLocator.getInstance().create(Service.class);
                }
            }
        }
        return service;
    }

    public static Observable<JSONObject> submitCancellation() {
        return service().submitCancellation().map(CancellationApi::reply).compose(RxSchedulers.ioToMain());
    }

    public static Observable<JSONObject> verifyCode(String country, String mobile, String code) {
        return service().verifyCode(country, mobile, code).map(CancellationApi::reply).compose(RxSchedulers.ioToMain());
    }

    /** A reply without data gives an empty object, whose list is null. */
    public static Observable<CancellationReasonInfo> getReasons() {
        return service().getReasons().map(body -> {
            JSONObject data = successReply(body).optJSONObject("data");
            if (data == null) {
                return new CancellationReasonInfo();
            }
            return LoganSquare.parse(data.toString(), CancellationReasonInfo.class);
        });
    }

    public static Observable<CancellationFailureInfo> getFailureInfo() {
        return service().getFailureInfo().map(body -> {
            JSONObject data = successReply(body).optJSONObject("data");
            if (data == null) {
                return new CancellationFailureInfo();
            }
            return LoganSquare.parse(data.toString(), CancellationFailureInfo.class);
        }).compose(RxSchedulers.ioToMain());
    }

    /** Hands on the reply's code of a successful recall. */
    public static Observable<Integer> recall(String recallType) {
        return service().recall(recallType).map(body -> successReply(body).optInt("code"));
    }

    public static JSONObject reply(ResponseBody body) throws Exception {
        try {
            return new JSONObject(body.string());
        } finally {
            body.close();
        }
    }

    public static JSONObject successReply(ResponseBody body) throws Exception {
        JSONObject reply = reply(body);
        if (reply.optInt("code", -1) != AppContext.getSuccessCode()) {
            throw new ApiException(reply);
        }
        return reply;
    }
}
