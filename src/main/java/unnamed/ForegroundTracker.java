/*
 * Watches activity lifecycle callbacks to track the application's current activity and to detect
 * when the whole app goes to the background or returns. A count of started activities drives the
 * switch. The stop that brings the count to 0 marks background, and the start that brings it to 1
 * while marked background marks foreground. Each switch stores a timestamp in a static field and
 * runs a hook that reloads remote config, notifies an AbsActivity and informs AccountUtils.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.helpers.events.ComebackEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ForegroundTracker.class.getSimpleName();
    public static ForegroundTracker instance;
    public static boolean inBackground = false;
    public int activityCount = 0;
    public static long backgroundTimeMillis;
    public static long foregroundTimeMillis;

    public static void clearActivityIfCurrent(@NonNull Activity activity) {
        Activity currentActivity = NiceApplication.getCurrentActivity();
        if (currentActivity != null && currentActivity.equals(activity)) {
            NiceApplication.getApplication().setCurrentActivity(null);
        }
    }

    /**
     * Only the first call registers, so the callbacks are never added twice through this method.
     */
    public static void register(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public final void onEnterBackground(@NonNull Activity activity) {
        RemoteConfigLoader.loadBackgroundConfigIfAllowed(activity);
        if (activity instanceof AbsActivity) {
            ((AbsActivity) activity).onPauseToBackground();
        }

        AccountUtils.getInstance().onAppBackground();
    }

    public final void onEnterForeground(@NonNull Activity activity) {
        RemoteConfigLoader.loadForegroundConfigIfAllowed(activity);
        if (activity instanceof AbsActivity) {
            ((AbsActivity) activity).onResumeFromBackground();
        }
        // The event carries the time spent in background; for example, background at 1000 ms and
        // foreground at 6000 ms gives 5000.
        EventBus.getDefault().post(new ComebackEvent(foregroundTimeMillis - backgroundTimeMillis));

        AccountUtils.getInstance().onAppForeground();
    }

    // Clears a static mContext of the ActivityManager class that still points to the destroyed activity.
    public final void clearLeakedContext(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            Field field = manager.getClass().getDeclaredField("mContext");
            int modifier = field.getModifiers();
            // Modifier.STATIC is 8, so OR-ing it leaves the value unchanged only for a static
            // field; for example, private static is 10 and stays 10. field.get(null) needs a
            // static field.
            if ((modifier | Modifier.STATIC) == modifier) {
                field.setAccessible(true);
                if (field.get(null) == activity) field.set(null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
        NiceApplication.getApplication().setCurrentActivity(activity);
        // A created activity clears the flag before its own onActivityStarted runs, so that start
        // does not take the foreground branch.
        inBackground = false;
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        activityCount++;
        // inBackground starts false, so the first start after launch is not treated as a return to
        // foreground.
        if (activityCount == 1 && inBackground) {
            Logger.info(TAG, "config----- app回到前台");
            foregroundTimeMillis = System.currentTimeMillis();
            onEnterForeground(activity);
        }
        inBackground = false;
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        activityCount--;
        if (activityCount == 0 && !inBackground) {
            Logger.warn(TAG, "config ------ app 退至后台");
            backgroundTimeMillis = System.currentTimeMillis();
            inBackground = true;
            onEnterBackground(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        clearActivityIfCurrent(activity);
        clearLeakedContext(activity);
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        NiceApplication.getApplication().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }
}
