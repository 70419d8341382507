package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * The reply of account/changeMobileStep1, which sends a fresh code to the old number: a Single of
 * the whole reply, whose code the caller reads. It is never answered from the cache.
 */
public class ChangeMobileStep1Request extends RxJsonTaskListener<JSONObject> {
    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
        if (jsonObject == null) {
            throw new IllegalStateException("empty response from account/changeMobileStep1");
        }
        return jsonObject;
    }
}
