package unnamed;

import org.json.JSONObject;

/**
 * Told how a WeChat authorization ended: the code WeChat returned, or why none came back.
 */
public interface WechatAuthListener {
    void onError(String message, JSONObject data);

    void onSuccess(String code, JSONObject data);
}
