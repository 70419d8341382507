/*
 * Single-method callback through which an Activity instance is handed to a listener.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityReady(Activity activity);
}
