package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.data.enumerable.TopicListData;

import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * The topics a new post can join, for the record page's topic picker.
 */
public class TopicRepository {
    private static final String TAG = "TopicRepository";

    /**
     * Emits the topic list once. A non-zero code or a failed request is logged and completes with
     * nothing emitted, so the caller's list stays as it was.
     */
    public static Observable<TopicListData> fetchTopics() {
        return Observable.create(emitter -> HttpClient.request("topic/list", new AsyncHttpTaskJSONListener() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, JSONObject result) {
                try {
                    int code = result.getInt("code");
                    if (code != 0) {
                        Logger.warn(TAG, "topic list code " + code);
                        emitter.onComplete();
                        return;
                    }
                    TopicListData data = LoganSquare.parse(result.getJSONObject("data").toString(), TopicListData.class);
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    Logger.warn(TAG, "topic list parse failed: " + e);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.warn(TAG, "topic list failed: " + error);
                emitter.onComplete();
            }
        }).load());
    }
}
