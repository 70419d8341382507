// Stand-in for com.vk.sdk.api.VKError of the VK Android SDK (not served by any registry).
package com.vk.sdk.api;

public class VKError {
    public static final int VK_CANCELED = -102;

    public final int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
