package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The user's own stickers on the server: collect one into "my pasters", take it out again, or
 * delete it from the recently used ones. Paths follow the other paster/ requests.
 */
public final class StickerService {

    private StickerService() {
    }

    /** Completes when the server accepted the request (code 0), fails otherwise. */
    public static Completable collectSticker(long stickerId) {
        return request("paster/collect", stickerId);
    }

    public static Completable removeSticker(long stickerId) {
        return request("paster/uncollect", stickerId);
    }

    /** Gives the whole answer; the caller reads its code. */
    public static Single<JSONObject> deleteSticker(long stickerId) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject resultData) {
                return resultData;
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        HttpClient.request("paster/deleteHistory", params(stickerId), listener).load();
        return listener;
    }

    private static Completable request(String path, long stickerId) {
        RxApiTaskListener<Boolean, BaseResponsePojo> listener =
                new RxApiTaskListener<Boolean, BaseResponsePojo>(BaseResponsePojo.class) {
                    @Override
                    public Boolean onTransform(@NonNull BaseResponsePojo resultData) {
                        return Boolean.TRUE;
                    }
                };
        HttpClient.request(path, params(stickerId), listener).load();
        return listener.ignoreElement();
    }

    private static Map<String, String> params(long stickerId) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(stickerId));
        return params;
    }
}
