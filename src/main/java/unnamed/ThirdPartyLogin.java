package unnamed;

import android.app.Activity;

/**
 * Login through another platform's account (WeChat, Weibo). authorize asks the platform for
 * consent; the callback's logVerboseJson then reports it, and login (fetchUserInfo) requests the
 * account's info, which arrives in logWarnJson. Failures go to logError or logWarn.
 */
public interface ThirdPartyLogin {
    void setCallback(LogReporter callback);

    void login();

    void authorize(Activity activity);

    /** Drops the callback, so nothing is reported once the page is gone. */
    default void onDestroy() {
        setCallback(null);
    }

    /** The callback that follows the authorization, the same one setCallback sets. */
    default void setAuthListener(LogReporter listener) {
        setCallback(listener);
    }

    /** Requests the user info once the platform has authorized, as login does. */
    default void fetchUserInfo() {
        login();
    }
}
