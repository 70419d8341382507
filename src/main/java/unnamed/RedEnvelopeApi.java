package unnamed;

import io.reactivex.Observable;

import com.bluelinelabs.logansquare.LoganSquare;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.live.live.data.RedEnvelopeList;
import com.quaronia.live.live.data.RedEnvelopeOpenedData;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Red packet requests of a live room: opening a packet another user sent and sending one. A reply
 * whose code is not the success code arrives as an ApiRequestException (its code and msg) in onError. The callers pick the
 * threads.
 */
public final class RedEnvelopeApi {

    public interface Service {
        /** Opens one packet of senderUid in the room for uid. */
        @FormUrlEncoded
        @POST("redpacket/open")
        Observable<ResponseBody> openRedPacket(@Field("live_id") long liveId, @Field("sender_uid") long senderUid, @Field("uid") long uid);

        /** Sends amount coins split into count packets; show_name is "yes" unless sent anonymously. */
        @FormUrlEncoded
        @POST("redpacket/send")
        Observable<ResponseBody> sendRedEnvelope(@Field("live_id") long liveId, @Field("amount") int amount, @Field("count") int count, @Field("show_name") String showName);

        /**
         * Sends amount coins split into count packets; immediate is "yes" to open them at once,
         * "no" to open them after the configured delay.
         */
        @FormUrlEncoded
        @POST("redpacket/send")
        Observable<ResponseBody> sendRedEnvelopeTimed(@Field("live_id") long liveId, @Field("amount") int amount, @Field("count") int count, @Field("immediate") String immediate);

        /** The room's red packet list: who got how much, the leftovers and the send row. */
        @FormUrlEncoded
        @POST("redpacket/list")
        Observable<ResponseBody> getRedPacketList(@Field("live_id") long liveId);
    }

    public static volatile Service service;

    private RedEnvelopeApi() {
    }

    public static Service service() {
        if (service == null) {
            synchronized (RedEnvelopeApi.class) {
                if (service == null) {
                    service = ServiceLocator.getInstance().create(Service.class);
                }
            }
        }
        return service;
    }

    public static Observable<RedEnvelopeOpenedData> openRedPacket(long liveId, long senderUid, long uid) {
        return service().openRedPacket(liveId, senderUid, uid).map(body -> {
            JSONObject data = successReply(body).optJSONObject("data");
            if (data == null) {
                return new RedEnvelopeOpenedData();
            }
            return LoganSquare.parse(data.toString(), RedEnvelopeOpenedData.class);
        });
    }

    /** Hands on the server's message of a successful send; it may be empty. */
    public static Observable<String> sendRedEnvelope(long liveId, int amount, int count, boolean showName) {
        return service().sendRedEnvelope(liveId, amount, count, showName ? "yes" : "no")
                .map(body -> successReply(body).optString("msg", ""));
    }

    /**
     * Sends a red envelope that is opened at once (immediate) or after the configured delay; hands
     * on the server's message of a successful send, which may be empty. Unlike the calls above it
     * picks its threads itself: the request runs on io and the answer arrives on the main thread.
     */
    public static Observable<String> send(long liveId, int amount, int count, boolean immediate) {
        return service().sendRedEnvelopeTimed(liveId, amount, count, immediate ? "yes" : "no")
                .map(body -> successReply(body).optString("msg", ""))
                .compose(RxTransformers.applySchedulers());
    }

    /** A reply without data gives an empty list object, whose list is null. */
    public static Observable<RedEnvelopeList> getRedPacketList(long liveId) {
        return service().getRedPacketList(liveId).map(body -> {
            JSONObject data = successReply(body).optJSONObject("data");
            if (data == null) {
                return new RedEnvelopeList();
            }
            return LoganSquare.parse(data.toString(), RedEnvelopeList.class);
        });
    }

    public static JSONObject successReply(ResponseBody body) throws Exception {
        JSONObject reply;
        try {
            reply = new JSONObject(body.string());
        } finally {
            body.close();
        }
        if (reply.optInt("code", -1) != AppContext.getSuccessCode()) {
            throw new ApiRequestException(reply.optInt("code", -1), reply.optString("msg", ""));
        }
        return reply;
    }
}
