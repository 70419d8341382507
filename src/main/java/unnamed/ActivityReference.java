/*
 * Abstract base for a pay controller that holds a name, a PaySource callback and a weak reference
 * to an Activity, and leaves destroy() to subclasses.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class ActivityReference implements PayController {
    public WeakReference<Activity> activityRef;
    public PaySource callback;
    public String name;

    public ActivityReference(String name, PaySource callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public abstract void destroy();
}
