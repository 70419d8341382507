package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Helpers of the main screen's bottom tabs: the start tab, the live-tab guide's animation and
 * the once-a-day teenager dialog.
 */
public final class MainTabUtils {
    public static final int TAB_HOME = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_PROFILE = 3;

    private MainTabUtils() {
    }

    /**
     * The tab to open first: when none was asked for, the one the server config chose
     * (key_main_tab_index); home when the index is out of range, or when
     * teenager mode hides the live and message tabs.
     */
    public static int resolveMainTabIndex(int requested) {
        requested = requested < TAB_HOME ? PreferenceUtils.getInt("key_main_tab_index", TAB_HOME) : requested;
        if (requested < TAB_HOME || requested > TAB_PROFILE) {
            return TAB_HOME;
        }
        if (AccountUtils.isTeenagerMode() && (requested == TAB_LIVE || requested == TAB_MSG)) {
            return TAB_HOME;
        }
        return requested;
    }

    /** The live-tab guide bobs up and down a few dp, forever. */
    public static Animation getLiveGuideAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -DensityUtils.dp2px(6f));
        animation.setDuration(600L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /** The teenager dialog is shown at most once a day; MainFragment saves the time it shows it. */
    public static boolean shouldShowTeenagerDialog() {
        long lastShown = PreferenceUtils.getLong("key_teenager_dialog_show_time", 0L);
        return lastShown <= 0L || !TimeUtils.isToday(lastShown);
    }
}
