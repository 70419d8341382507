// Stand-in for com.vk.sdk.VKSdk of the VK Android SDK (not served by any registry). There is no
// VK sign-in here: login closes the calling screen, and a result for the VK request code is
// reported to the callback as canceled.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public final class VKSdk {
    public static final int VK_SDK_REQUEST_CODE = 0xf0a1;

    private VKSdk() {
    }

    public static void login(Activity activity, String... scope) {
        activity.finish();
    }

    /** @return whether the result was VK's and went to the callback */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != VK_SDK_REQUEST_CODE) {
            return false;
        }
        if (callback != null) {
            callback.onError(new VKError(VKError.VK_CANCELED));
        }
        return true;
    }
}
