package unnamed;

import android.app.Activity;

/**
 * Facebook login. The Facebook login SDK is not part of this build, so every attempt ends at once with an
 * error to the callback (tag "facebook"), and the login pages show their usual failure.
 */
public class FacebookLoginPlatform implements ThirdPartyLogin {
    private LogReporter callback;

    public FacebookLoginPlatform() {
    }

    @Override
    public void setCallback(LogReporter callback) {
        this.callback = callback;
    }

    @Override
    public void login() {
        fail();
    }

    @Override
    public void authorize(Activity activity) {
        fail();
    }

    @Override
    public void onDestroy() {
        callback = null;
    }

    private void fail() {
        if (callback != null) {
            callback.logError("facebook", new UnsupportedOperationException("Facebook login is not available"));
        }
    }
}
