package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

import io.reactivex.Completable;

/**
 * Requests about the user's notices.
 */
public class NoticeApi {

    /**
     * Deletes one notice of the given type; completes once the server accepted it.
     */
    public static Completable deleteNotice(long id, int type) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception(String.valueOf(code));
                }
                return jsonObject;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("notice/deleteNotice", params, listener).load();
        return listener.ignoreElement();
    }
}
