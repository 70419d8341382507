package unnamed;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.views.dialog.OpenPushSwitchDialog;

/**
 * Offers the one-click notice (push) dialog: while system notifications or the one-click notice
 * option are off, at most once a day.
 */
public final class ChatHelper2 {
    private static final String KEY_SHOW_TIME = "key_one_click_notice_show_time";

    private ChatHelper2() {
    }

    public static boolean shouldShowOneClickNotice(boolean oneClickNoticeSwitch) {
        boolean notificationsOn = NotificationUtils.isNotificationEnabled(NiceApplication.getApplication());
        if (notificationsOn && oneClickNoticeSwitch) {
            return false;
        }
        long lastShown = PreferenceUtils.getLong(KEY_SHOW_TIME, 0L);
        return lastShown <= 0L || !TimeUtils.isToday(lastShown);
    }

    /** From the main screen (from 0, no other user). */
    public static void showOneClickNotice(FragmentManager fm, boolean oneClickNoticeSwitch) {
        show(fm, 0, null, oneClickNoticeSwitch);
    }

    /** From a profile (from 1) for the user with this uid, when the notice is due. */
    public static void showOneClickNoticeDialog(FragmentManager fm, String uid, boolean oneClickNoticeSwitch) {
        if (shouldShowOneClickNotice(oneClickNoticeSwitch)) {
            show(fm, 1, uid, oneClickNoticeSwitch);
        }
    }

    private static void show(FragmentManager fm, int from, String uid, boolean oneClickNoticeSwitch) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        PreferenceUtils.putLong(KEY_SHOW_TIME, System.currentTimeMillis());
        OpenPushSwitchDialog.Companion.create(from, uid, oneClickNoticeSwitch).show(fm, "OpenPushSwitchDialog");
    }
}
