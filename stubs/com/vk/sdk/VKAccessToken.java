// Stand-in for com.vk.sdk.VKAccessToken of the VK Android SDK (not served by any registry).
package com.vk.sdk;

public class VKAccessToken {
    public String accessToken;
    public String userId;
    /** Seconds the token stays valid; 0 means it does not expire. */
    public int expiresIn;
}
