package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Weibo login. The Weibo SDK is not part of this build, so every attempt ends at once with an
 * error to the callback (tag "sina"), and the login pages show their usual failure.
 */
public class SinaLogin implements ThirdPartyLogin {
    private LogReporter callback;

    public SinaLogin() {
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

    /** The SDK's authorize page would answer here; without the SDK no page is opened. */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("SinaLogin", "no Weibo result to handle for request " + requestCode);
    }

    @Override
    public void onDestroy() {
        callback = null;
    }

    private void fail() {
        if (callback != null) {
            callback.logError("sina", new UnsupportedOperationException("Weibo login is not available"));
        }
    }
}
