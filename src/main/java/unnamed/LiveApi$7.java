/*
 * Turns the JSON answer of live/start into the callback's success or error. A missing response or
 * missing code counts as code -1, and nothing is cached, so every start reaches the server.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Listener of live/start: code 0 is a success, any other code or a failed request is an error.
 */
public class LiveApi$7 extends AsyncHttpTaskJSONListener {

    final LiveApi.StartLiveCallback callback;

    public LiveApi$7(LiveApi.StartLiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        if (callback == null) {
            return;
        }
        int code = response == null ? -1 : response.optInt("code", -1);
        if (code == 0) {
            callback.onSuccess();
        } else {
            // The error's message is only the code, for example "-1" when the body or its code was
            // absent.
            callback.onError(new Exception(String.valueOf(code)));
        }
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onError(t);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
