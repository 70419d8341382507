package unnamed;

import android.app.Activity;

/**
 * Xiaomi login. The Xiaomi account SDK is not part of this build, so every attempt ends at once with an
 * error to the callback (tag "xiaomi"), and the login pages show their usual failure.
 */
public class XiaomiLoginPlatform implements ThirdPartyLogin {
    private LogReporter callback;

    public XiaomiLoginPlatform() {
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
            callback.logError("xiaomi", new UnsupportedOperationException("Xiaomi login is not available"));
        }
    }
}
