package unnamed;

import android.app.Activity;

import com.quaronia.live.activities.BaseActivity;

/**
 * Ends the screens that follow sign-up (brand accounts to follow, friends to invite): the main
 * screen opens and the current one closes.
 */
public final class InviteHelper {

    private InviteHelper() {
    }

    public static void completeRegister(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(BaseActivity.getIntentForMainActivity(activity));
        activity.finish();
    }

    /**
     * The invite step during sign-up is the last one, so leaving it completes the sign-up.
     */
    public static void finishInvite(Activity activity) {
        completeRegister(activity);
    }
}
