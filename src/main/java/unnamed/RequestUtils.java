package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Map;

/**
 * The URL and body of a call made straight through a transport (the captcha picture): the API URL
 * of a path with its sign values as query parameters, and the JSON body posted to it.
 */
public final class RequestUtils {

    private RequestUtils() {
    }

    public static String buildUrl(Context context, String path, Map<String, String> signParams) {
        Uri.Builder builder = Uri.parse(NetworkSettings.buildUrl(context, path, null, null, null, 0)).buildUpon();
        if (signParams != null) {
            for (Map.Entry<String, String> entry : signParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * The body posted to url: params as JSON text.
     */
    public static String buildParams(Context context, String url, JSONObject params) {
        return NetworkSettings.buildHeaders(context, params);
    }
}
