package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * An IntentLauncher for Router.routeUri that starts nothing itself: the Intent a route produced
 * goes to the callback, which may add extras before starting it (see PushClickReceiver).
 */
public class ActionLauncher implements IntentLauncher {

    public interface Callback {
        void onIntentResolved(Intent intent);
    }

    private final Context context;
    private final Callback callback;

    public ActionLauncher(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        callback.onIntentResolved(intent);
    }
}
