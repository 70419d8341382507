package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.data.LiveEndInfo;

import org.json.JSONObject;

/**
 * Ends a live room on the server and hands back its end summary. The reason says why the anchor
 * side ended it ("normal", "destroy", "background", "no_stream"...). The path "live/end" is not
 * found in the tree; it is built from the method name.
 */
public class LiveEndHelper {

    private static final String TAG = "LiveEndHelper";

    public interface EndCallback {

        void onFailure(Throwable e);

        void onSuccess(LiveEndInfo info);
    }

    /**
     * Sends the end request. A null callback makes it fire-and-forget.
     */
    public static void end(long lid, String reason, @Nullable final EndCallback callback) {
        RxApiTaskListener<LiveEndInfo, TypedResponsePojo<LiveEndInfo>> listener =
                new RxApiTaskListener<LiveEndInfo, TypedResponsePojo<LiveEndInfo>>(new ParameterizedType<TypedResponsePojo<LiveEndInfo>>() {
                }) {

                    @Override
                    public LiveEndInfo onTransform(@NonNull TypedResponsePojo<LiveEndInfo> o) {
                        return o.data;
                    }
                };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", lid);
            params.put("reason", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/end", params, listener).load();
        listener.subscribe(info -> {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }, e -> {
            Logger.warn(TAG, "end " + lid + " " + reason + " failed: " + e);
            if (callback != null) {
                callback.onFailure(e);
            }
        });
    }
}
