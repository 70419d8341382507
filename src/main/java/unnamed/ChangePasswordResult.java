package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * The reply of account/changepass: the response object as it came, for the caller to read its
 * "code". Never cached: each change must reach the server.
 */
public class ChangePasswordResult extends RxJsonTaskListener<JSONObject> {

    @Override
    public JSONObject onTransform(JSONObject resultData) {
        return resultData;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
