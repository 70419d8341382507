package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The uid whose traffic the net watcher is counting: set at login, 0 after logout. Kept in its own
 * preferences file so a job or receiver started in a fresh process still knows it.
 */
public class UidStore {
    private static final String PREFS_NAME = "net_watcher";
    private static final String KEY_UID = "uid";

    private static SharedPreferences prefs() {
        Context context = AppContext.get();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 0 when no uid is stored or before the application exists. */
    public static long get() {
        SharedPreferences sp = prefs();
        return sp == null ? 0 : sp.getLong(KEY_UID, 0);
    }

    public static void set(long uid) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(KEY_UID, uid).apply();
        }
    }
}
