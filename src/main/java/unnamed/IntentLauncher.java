/*
 * Gives a context and a way to start an activity from an intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentLauncher {
    Context getContext();

    void startActivity(Intent intent);
}
