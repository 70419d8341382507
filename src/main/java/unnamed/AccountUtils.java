package unnamed;

import android.app.Activity;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.MainActivity;

/**
 * Account-wide checks made while the app starts.
 */
public final class AccountUtils {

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
}
