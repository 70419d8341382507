package unnamed;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.data.enumerable.Sticker;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the details (name, cover, description, show counts) of a sticker, or of a topic, which
 * comes in the same shape. The callback hears them on the main thread; a failure is only logged.
 */
public class StickerInfoLoader {
    private static final String TAG = "StickerInfoLoader";

    public StickerInfoCallback callback;

    public void setCallback(StickerInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * type 0 asks for a sticker (sent as pid, like the sticker show lists); any other type asks
     * for a topic (sent as topic_id, like the topic show lists).
     */
    public void load(Sticker sticker, int type) {
        Map<String, String> params = new ArrayMap<>();
        String path;
        if (type == 0) {
            params.put("pid", String.valueOf(sticker.id));
            path = "paster/info";
        } else {
            params.put("topic_id", String.valueOf(sticker.id));
            path = "topic/info";
        }
        HttpClient.request(path, params, new AsyncHttpTaskJSONListener() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, JSONObject result) {
                try {
                    if (result.getInt("code") != 0) {
                        Logger.warn(TAG, "info code " + result.getInt("code"));
                        return;
                    }
                    final Sticker info = LoganSquare.parse(result.getJSONObject("data").toString(), Sticker.class);
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null && info != null) {
                                callback.onDetailInfoLoaded(info);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.warn(TAG, "info failed: " + error);
            }
        }).load();
    }
}
