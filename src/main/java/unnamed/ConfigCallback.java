package unnamed;

import java.util.HashMap;

/**
 * Told how a remote config request ended: onSuccess with the properties the response set, or
 * onFailure.
 */
public interface ConfigCallback {
    void onSuccess(HashMap<String, String> properties);

    void onFailure();
}
