package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the Activity only weakly. activityRef is not set by this constructor; subclasses implement
 * destroy.
 */
public abstract class ActivityReference implements PayController {
    public WeakReference<Activity> activityRef;
    public PayCallback callback;
    public String name;

    public ActivityReference(String name, PayCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public abstract void destroy();
}
