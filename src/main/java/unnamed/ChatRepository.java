package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.chat.data.ChatComplain;
import com.quaronia.live.chat.data.ChatMsgData;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends chat messages. The request body is the message JSON; the answer is the raw response text
 * (code, msg, data), read by BaseApiObserver. Kotlin callers reach it through Companion.
 */
public final class ChatRepository {

    public interface Service {
        @POST("chat/pub")
        Observable<ResponseBody> publish(@Body RequestBody body);

        @POST("chat/ack")
        Observable<ResponseBody> ack(@Body RequestBody body);

        @POST("chat/audioread")
        Observable<ResponseBody> audioRead(@Body RequestBody body);

        @FormUrlEncoded
        @POST("chat/report")
        Observable<HttpResult<EmptyData>> report(@Field("complain_id") String complainId, @Field("mid") String msgId,
                @Field("content") String content, @Field("pics") String pics);

        @POST("chat/complainList")
        Observable<HttpResult<ChatComplain>> complainList();
    }

    public static final Companion Companion = new Companion();

    public static volatile ChatRepository instance;

    public final Service service = ServiceLocator.getInstance().getService(Service.class);

    public static ChatRepository getInstance() {
        return Companion.getInstance();
    }

    public static JSONObject toJson(ChatMsgData.Msg msg) {
        return Companion.toJson(msg);
    }

    /**
     * Posts the message; the result arrives on the main thread.
     */
    public Observable<String> sendParams(JSONObject params) {
        RequestBody body = RequestBody.create(AppContext.JSON_MEDIA_TYPE, params.toString());
        return service.publish(body)
                .map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Acknowledges a received message by id; the answer's data is an array holding a fresh copy
     * of it (a voice message comes back with a new audio URL).
     */
    public Observable<String> ackMessage(ChatMsgData.Msg msg) {
        return post(service.ack(body(idJson(msg.getMsgId()))));
    }

    /**
     * Tells the server the voice message with this id has been listened to.
     */
    public Observable<String> markRead(long msgId) {
        return post(service.audioRead(body(idJson(msgId))));
    }

    /**
     * Reports a message for the complaint picked, with the user's words and the addresses of the
     * uploaded pictures (comma separated); the result arrives on the main thread.
     */
    public Observable<HttpResult<EmptyData>> reportMessage(String complainId, String msgId, String content, List<String> picUrls) {
        String pics = picUrls == null ? "" : TextUtils.join(",", picUrls);
        return service.report(complainId, msgId, content, pics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The complaint types a message can be reported for; the result arrives on the main thread.
     */
    public Observable<HttpResult<ChatComplain>> getComplaintTypes() {
        return service.complainList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static JSONObject idJson(long msgId) {
        JSONObject json = new JSONObject();
        try {
            json.put("mid", String.valueOf(msgId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private static RequestBody body(JSONObject params) {
        return RequestBody.create(AppContext.JSON_MEDIA_TYPE, params.toString());
    }

    private static Observable<String> post(Observable<ResponseBody> call) {
        return call.map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static final class Companion {
        private Companion() {
        }

        public ChatRepository getInstance() {
            if (instance == null) {
                synchronized (ChatRepository.class) {
                    if (instance == null) {
                        instance = new ChatRepository();
                    }
                }
            }
            return instance;
        }

        /**
         * The keys the publish request takes: receiver uid, show id, content, type and the tag's
         * position on the picture.
         */
        public JSONObject toJson(ChatMsgData.Msg msg) {
            JSONObject json = new JSONObject();
            try {
                json.put("uid", String.valueOf(msg.getReceiverId()));
                json.put("sid", String.valueOf(msg.getPid()));
                json.putOpt("content", msg.getContent());
                json.putOpt("type", msg.getType());
                json.put("pic_x", msg.getPic_x());
                json.put("pic_y", msg.getPic_y());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /** The publish keys of every message plus its local id, which the answer echoes. */
        private JSONObject baseJson(ChatMsgData.Msg msg) {
            JSONObject json = toJson(msg);
            try {
                json.putOpt("local_id", msg.getLocalId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        public JSONObject buildTextJson(ChatMsgData.Msg msg) {
            return baseJson(msg);
        }

        /** gif carries the url and name, as a received gif message has them. */
        public JSONObject buildGifJson(ChatMsgData.Msg msg) {
            JSONObject json = baseJson(msg);
            try {
                JSONObject gif = new JSONObject();
                gif.putOpt("url", msg.getGif());
                gif.putOpt("name", msg.getGifName());
                json.put("gif", gif);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /** audio carries the uploaded clip: its url, length and upload key. */
        public JSONObject buildAudioJson(ChatMsgData.Msg msg) {
            JSONObject json = baseJson(msg);
            try {
                if (msg.audioData != null) {
                    json.put("audio", msg.audioData.toJsonObject());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /** photo carries the uploaded picture's url, as a received photo message has it. */
        public JSONObject buildPhotoJson(ChatMsgData.Msg msg) {
            JSONObject json = baseJson(msg);
            try {
                JSONObject photo = new JSONObject();
                photo.putOpt("pic_url", msg.getPhotoUrl());
                json.put("photo", photo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /** The goods card: sid is the goods id; extra holds its title, price text and cover. */
        public JSONObject buildShareJson(ChatMsgData.Msg msg) {
            JSONObject json = baseJson(msg);
            try {
                JSONObject extra = new JSONObject();
                extra.putOpt("title", msg.getTitle());
                extra.putOpt("description", msg.getEx_desc());
                extra.putOpt("pic_url", msg.getPhotoUrl());
                json.put("extra", extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /** emoticon is the JSON text naming the emoticon (its id). */
        public JSONObject buildEmoticonJson(ChatMsgData.Msg msg) {
            JSONObject json = baseJson(msg);
            try {
                json.putOpt("emoticon", msg.getEmoticon());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }
}
