package unnamed;

import android.app.Activity;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.user.teenagers.activity.YoungLimitActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Youth-mode guard: while youth mode is on it adds up the time the app spends in the foreground
 * and opens YoungLimitActivity once the daily time is used up (type 0) or at night (type 1). The
 * password entered there records a pass for the day (AccountUtils.setTimeOutLimit/setNightLimit).
 */
public final class YoungModeHelper {
    public static final long DAILY_LIMIT_MS = 40L * 60L * 1000L;
    public static final int NIGHT_START_HOUR = 22;
    public static final int NIGHT_END_HOUR = 6;

    static final String KEY_USED_MS = "key_young_mode_used_ms";
    static final String KEY_USED_DAY = "key_young_mode_used_day";
    static final String KEY_TIMEOUT_PASS_DAY = "key_young_mode_timeout_pass_day";
    static final String KEY_NIGHT_PASS_DAY = "key_young_mode_night_pass_day";

    private static final YoungModeHelper INSTANCE = new YoungModeHelper();

    /** Start of the current foreground span, 0 while not counting. */
    private long countingSince;
    /** Set while YoungLimitActivity is shown, so it is not opened twice. */
    private boolean locked;

    private YoungModeHelper() {
    }

    public static YoungModeHelper getInstance() {
        return INSTANCE;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public synchronized void setLocked(boolean locked) {
        this.locked = locked;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    public void enableTeenagerMode() {
        onYoungModeOn();
    }

    public void disableTeenagerMode() {
        onYoungModeOff();
        reset();
    }

    public synchronized void onYoungModeOn() {
        countingSince = System.currentTimeMillis();
        checkLimit();
    }

    public synchronized void onYoungModeOff() {
        countingSince = 0L;
    }

    public synchronized void onAppForeground() {
        if (AccountUtils.isYoungMode()) {
            countingSince = System.currentTimeMillis();
            checkLimit();
        }
    }

    public synchronized void onAppBackground() {
        addUsage();
        countingSince = 0L;
    }

    /** Today's foreground time in youth mode, in ms. */
    public synchronized long getUsedMillis() {
        if (!today().equals(PreferenceUtils.getString(KEY_USED_DAY, ""))) {
            return 0L;
        }
        return PreferenceUtils.getLong(KEY_USED_MS, 0L);
    }

    private void addUsage() {
        if (countingSince <= 0L) {
            return;
        }
        long used = getUsedMillis() + Math.max(0L, System.currentTimeMillis() - countingSince);
        PreferenceUtils.putString(KEY_USED_DAY, today());
        PreferenceUtils.putLong(KEY_USED_MS, used);
        countingSince = System.currentTimeMillis();
    }

    /** Opens the limit screen when today's time is used up or it is night, unless passed today. */
    public synchronized void checkLimit() {
        if (locked || !AccountUtils.isYoungMode()) {
            return;
        }
        addUsage();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean night = hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR;
        int type = -1;
        if (night && !today().equals(PreferenceUtils.getString(KEY_NIGHT_PASS_DAY, ""))) {
            type = 1;
        } else if (getUsedMillis() >= DAILY_LIMIT_MS
                && !today().equals(PreferenceUtils.getString(KEY_TIMEOUT_PASS_DAY, ""))) {
            type = 0;
        }
        if (type < 0) {
            return;
        }
        Activity activity = NiceApplication.getApplication() == null ? null
                : NiceApplication.getApplication().currentActivity;
        if (activity != null && !activity.isFinishing()) {
            YoungLimitActivity.Companion.start(activity, type);
        }
    }

    /** Forgets today's time and passes, as when youth mode is turned off. */
    public synchronized void reset() {
        countingSince = 0L;
        PreferenceUtils.remove(KEY_USED_MS);
        PreferenceUtils.remove(KEY_USED_DAY);
        PreferenceUtils.remove(KEY_TIMEOUT_PASS_DAY);
        PreferenceUtils.remove(KEY_NIGHT_PASS_DAY);
    }

    /** Drops the counted state and the in-memory user, so the restart reads both afresh. */
    public void clearCache() {
        reset();
        UserManager.getInstance().resetCurrentUser();
    }
}
