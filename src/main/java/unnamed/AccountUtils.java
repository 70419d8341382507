package unnamed;

import android.app.Activity;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.MainActivity;

/**
 * Account-wide checks made while the app starts.
 */
public final class AccountUtils {
    private static final String KEY_YOUNG_MODE = "key_young_mode";
    private static final String KEY_YOUNG_MODE_GUEST = "key_young_mode_guest";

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
        if (UserManager.isLoggedIn()) {
            return PreferenceUtils.getBoolean(KEY_YOUNG_MODE, false);
        }
        return PreferenceUtils.getBoolean(KEY_YOUNG_MODE_GUEST, false);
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

    public static boolean isTeenagerMode() {
        return isYoungMode();
    }

    public static boolean isYouthMode() {
        return isYoungMode();
    }

    public static boolean isTeenMode() {
        return isYoungMode();
    }

    /** Youth mode restricts the app: no live, chat or camera entries. */
    public static boolean isRestricted() {
        return isYoungMode();
    }

    public static boolean isRestrictedMode() {
        return isYoungMode();
    }

    /** Not signed in. */
    public static boolean isGuest() {
        return !UserManager.isLoggedIn();
    }

    public static void setTeenagerMode(boolean on) {
        setYoungMode(on);
    }

    /** Starts or stops the youth-mode time count to match the stored flag. */
    public static void refreshTeenagerState() {
        if (isYoungMode()) {
            YoungModeHelper.getInstance().onYoungModeOn();
        } else {
            YoungModeHelper.getInstance().onYoungModeOff();
        }
    }

    public static YoungModeHelper getInstance() {
        return YoungModeHelper.getInstance();
    }

    public static YoungModeHelper getTeenagerHelper() {
        return YoungModeHelper.getInstance();
    }

    public static YoungModeHelper getYoungModeHelper() {
        return YoungModeHelper.getInstance();
    }

    public static YoungModeHelper getUserInfoHolder() {
        return YoungModeHelper.getInstance();
    }

    public static void setYoungModeForUser(boolean on) {
        PreferenceUtils.putBoolean(KEY_YOUNG_MODE, on);
    }

    public static void setYoungModeForGuest(boolean on) {
        PreferenceUtils.putBoolean(KEY_YOUNG_MODE_GUEST, on);
    }

    public static void setYouthModeForLogin(boolean on) {
        setYoungModeForUser(on);
    }

    public static void setYouthModeForGuest(boolean on) {
        setYoungModeForGuest(on);
    }

    /** Forgets the youth-mode time count and passes, keeping the on/off flags. */
    public static void clearYoungModeCache() {
        YoungModeHelper.getInstance().reset();
    }

    /** Records that the daily-time limit was passed with the password today. */
    public static void setTimeOutLimit() {
        PreferenceUtils.putString(YoungModeHelper.KEY_TIMEOUT_PASS_DAY, YoungModeHelper.today());
    }

    /** Records that the night limit was passed with the password tonight. */
    public static void setNightLimit() {
        PreferenceUtils.putString(YoungModeHelper.KEY_NIGHT_PASS_DAY, YoungModeHelper.today());
    }
}
