package unnamed;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Works around platform singletons that keep the first Context they are given: created here with
 * the application, they never hold on to an activity.
 */
public final class LegacyPatcher {

    private LegacyPatcher() {
    }

    /**
     * Creates the UserManager singleton with the application context. A device without the
     * hidden factory only logs the failure.
     */
    public static void patch(Application application) {
        try {
            Method get = ReflectUtil.forName("android.os.UserManager").getDeclaredMethod("get", Context.class);
            get.setAccessible(true);
            get.invoke(null, application);
            Logger.info("LegacyPatcher", "fixUserManager");
        } catch (Throwable e) {
            Logger.info("LegacyPatcher", "fixUserManager skipped: " + e);
        }
    }
}
