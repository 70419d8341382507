package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.quaronia.live.chat.data.ChatMsgData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends chat messages. The request body is the message JSON; the answer is the raw response text
 * (code, msg, data), read by BaseApiObserver. Kotlin callers reach it through Companion.
 */
public final class ChatRepository {

    public interface Service {
        @POST("chat/pub")
        Observable<ResponseBody> publish(@Body RequestBody body);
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
    }
}
