package unnamed;

import android.app.Activity;

/**
 * Fetches the signed-in user's profile from one sign-in platform and reports it to the callback.
 */
public abstract class PlatformUserInfoLoader {

    protected UserInfoCallback callback;

    public void setCallback(UserInfoCallback callback) {
        this.callback = callback;
    }

    public abstract void fetchUserInfo(Activity activity);

    /**
     * For platforms whose SDK is not part of this build: no session, so the profile cannot be
     * had and the register form starts from the stored ids and tokens.
     */
    protected final void notSignedIn(String platform) {
        if (callback != null) {
            callback.onFailure(platform, new IllegalStateException(platform + ": not signed in"));
        }
    }
}
