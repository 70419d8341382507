package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * The reply of friend/unlike: the response object as it came. Never cached: each unlike must
 * reach the server.
 */
public class UnlikeTaskListener extends RxJsonTaskListener<JSONObject> {

    @Override
    public JSONObject onTransform(JSONObject resultData) {
        return resultData;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
