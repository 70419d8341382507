package unnamed;

import org.json.JSONObject;

/**
 * Hears the profile a sign-in platform gives for the signed-in user, or why it could not be had;
 * platform is the code of the platform asked ("sina", "weixin", ...).
 */
public interface UserInfoCallback {
    void onSuccess(String platform, JSONObject result);

    void onFailure(String platform, Throwable e);
}
