package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * The reply of friend/like: the response object as it came. Never cached: each like must reach
 * the server.
 */
public class LikeTaskListener extends RxJsonTaskListener<JSONObject> {

    @Override
    public JSONObject onTransform(JSONObject resultData) {
        return resultData;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
