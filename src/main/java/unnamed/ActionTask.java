package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Runs a click action (a router uri the server sends with an entry, like an order's clickAction)
 * for an activity. The activity is held weakly; execute does nothing once it is gone or finishing,
 * or when there is no action.
 */
public class ActionTask {

    public final WeakReference<Activity> activityRef;

    public final String action;

    public ActionTask(Activity activity, String action) {
        this.activityRef = new WeakReference<>(activity);
        this.action = action;
    }

    public void execute() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(action)) {
            return;
        }
        Router.routeUri(Uri.parse(action), new ContextCallback(activity));
    }
}
