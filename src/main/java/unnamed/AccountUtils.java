package unnamed;

import android.app.Activity;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.MainActivity;

/**
 * Account-wide checks made while the app starts.
 */
public final class AccountUtils {
    private static final String KEY_YOUNG_MODE = "key_young_mode";

    private AccountUtils() {
    }

    /**
     * True when the app already shows its main screen, so a splash launched again on top of it
     * only closes itself instead of running the start once more.
     */
    public static boolean shouldFinishDirectly() {
        NiceApplication application = NiceApplication.getApplication();
        Activity current = application == null ? null : application.currentActivity;
        return current instanceof MainActivity && !current.isFinishing();
    }

    /**
     * Whether youth mode is on for the account in use; the login answer's young_switch sets it.
     */
    public static boolean isYoungMode() {
        return PreferenceUtils.getBoolean(KEY_YOUNG_MODE, false);
    }

    public static void setYoungMode(boolean on) {
        PreferenceUtils.putBoolean(KEY_YOUNG_MODE, on);
    }

    /**
     * Forgets the youth-mode flag, as after a logout or when the mode is turned off.
     */
    public static void clearYoungModeState() {
        PreferenceUtils.remove(KEY_YOUNG_MODE);
    }
}
