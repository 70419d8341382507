package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * VK login. The VK SDK is not part of this build, so every attempt ends at once with an
 * error to the callback (tag "vk"), and the login pages show their usual failure.
 */
public class VkLoginPlatform implements ThirdPartyLogin {
    private LogReporter callback;

    public VkLoginPlatform() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("VkLoginPlatform", "no VK result to handle for request " + requestCode);
    }

    @Override
    public void onDestroy() {
        callback = null;
    }

    private void fail() {
        if (callback != null) {
            callback.logError("vk", new UnsupportedOperationException("VK login is not available"));
        }
    }
}
