package unnamed;

import org.json.JSONObject;

/**
 * Adds its own entries to request params before they are sent, and returns the params to send.
 */
public interface JsonInterceptor {
    JSONObject intercept(JSONObject params);
}
