package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * The answer to "account/transferCoinSend", which sends the code that protects a coin transfer to
 * the user's phone: the response as it came.
 */
public class TransferCoinRequest extends RxJsonTaskListener<JSONObject> {

    @Override
    public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
        if (jsonObject == null) {
            throw new IllegalStateException("empty response from account/transferCoinSend");
        }
        return jsonObject;
    }
}
