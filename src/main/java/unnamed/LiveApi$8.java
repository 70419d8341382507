package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Listener of live/preCreate: on code 0 the suggested cover ("pic" of data, empty when absent)
 * goes to the callback; any other code or a failed request is a failure.
 */
public class LiveApi$8 extends AsyncHttpTaskJSONListener {

    final LiveApi.PreCreateCallback callback;

    public LiveApi$8(LiveApi.PreCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        if (callback == null) {
            return;
        }
        if (response != null && response.optInt("code", -1) == 0) {
            JSONObject data = response.optJSONObject("data");
            callback.onSuccess(data == null ? "" : data.optString("pic", ""));
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
