// Stand-in for com.vk.sdk.VKCallback of the VK Android SDK (not served by any registry).
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<RESULT> {
    void onResult(RESULT res);

    void onError(VKError error);
}
