package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.discover.LiveDiscoverTimeline;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Requests of the live discover channels.
 */
public class LiveDiscoverApi {
    private static final String TAG = "LiveDiscoverApi";

    /**
     * One page of a channel's timeline from its api path: param is the channel's JSON param text
     * (may be empty) and cursor the next key of the page (empty for the first page). The page is
     * delivered on the main thread.
     */
    public static Single<LiveDiscoverTimeline> getTimeline(String api, String cursor, String param) {
        RxApiTaskListener<LiveDiscoverTimeline, TypedResponsePojo<LiveDiscoverTimeline>> listener =
                new RxApiTaskListener<LiveDiscoverTimeline, TypedResponsePojo<LiveDiscoverTimeline>>(
                        new ParameterizedType<TypedResponsePojo<LiveDiscoverTimeline>>() {
                        }) {
                    @Override
                    public LiveDiscoverTimeline onTransform(@NonNull TypedResponsePojo<LiveDiscoverTimeline> response) {
                        return response.data;
                    }
                };
        JSONObject params = new JSONObject();
        try {
            if (param != null && !param.isEmpty()) {
                params = new JSONObject(param);
            }
            params.put("nextkey", cursor == null ? "" : cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "getTimeline " + api + " nextkey=" + cursor);
        HttpClient.request(api, params, listener).load();
        return listener.observeOn(AndroidSchedulers.mainThread());
    }
}
