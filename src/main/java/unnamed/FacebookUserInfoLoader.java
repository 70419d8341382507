/*
 * Reads the signed-in user's Facebook profile and passes it to the inherited callback as one JSON
 * object. The current access token gates the request. The Graph "me" request then runs
 * asynchronously, and its answer is reshaped into id, token, nickname, gender and avatar keys, all
 * under the "facebook" tag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * The Facebook profile of the signed-in user, from the Graph API "me" request: id, token,
 * nickname, gender and avatar. Without a current token the callback hears onFailure.
 */
public class FacebookUserInfoLoader extends PlatformUserInfoLoader {

    @Override
    public void fetchUserInfo(Activity activity) {
        final AccessToken token = AccessToken.getCurrentAccessToken();
        // An expired token counts as no token, so no request is sent.
        if (token == null || token.isExpired()) {
            notSignedIn("facebook");
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject me, GraphResponse response) {
                // The answer arrives asynchronously; if the callback has been cleared by then, the
                // result is dropped.
                if (callback == null) {
                    return;
                }
                if (me == null || response.getError() != null) {
                    // When only the body is missing, String.valueOf gives the message "null".
                    callback.onFailure("facebook", new Exception(String.valueOf(response.getError())));
                    return;
                }
                try {
                    JSONObject result = new JSONObject();
                    result.put("id", me.optString("id"));
                    result.put("token", token.getToken());
                    result.put("nickname", me.optString("name"));
                    result.put("gender", me.optString("gender"));
                    JSONObject picture = me.optJSONObject("picture");
                    // The avatar comes from picture.data.url; if either object is absent, it is an
                    // empty string rather than a missing key.
                    JSONObject data = picture == null ? null : picture.optJSONObject("data");
                    result.put("avatar", data == null ? "" : data.optString("url"));
                    callback.onSuccess("facebook", result);
                } catch (Exception e) {
                    callback.onFailure("facebook", e);
                }
            }
        });
        Bundle parameters = new Bundle();
        // The fields list decides which keys the me object carries; the parsing above reads
        // exactly these.
        parameters.putString("fields", "id,name,gender,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
