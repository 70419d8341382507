/*
 * Opens the VK login with a fixed list of scopes as soon as the screen is created. When the login
 * screen returns, the result is passed to VKSdk, which calls onResult or onError, and the screen
 * closes in either case.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.live.activities.BaseActivity;

import unnamed.Logger;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.api.VKError;
import com.vk.sdk.VKSdk;

public class BindVkAccountActivity extends BaseActivity {

    private static final String tag = "BindVkAccountActivity";

    /**
     * Scope names handed to VKSdk.login, all requested in a single login.
     */
    private static final String[] permissions = new String[]{
            "friends",
            "wall",
            "photos",
            "nohttps",
            "messages",
            "docs"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login starts from onCreate, so the screen has no UI of its own and exists only to
        // receive the result.
        VKSdk.login(this, permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VKSdk parses the result and calls the callback; on success the token's userId and
        // expiresIn are only logged, and errors take no action.
        VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback() {
            @Override
            public final void onResult(Object args) {
                VKAccessToken token = (VKAccessToken) args;
                Logger.e(tag, String.format("onResult userId:%s, expiresIn:%s",
                        token.userId, token.expiresIn));
            }

            @Override
            public final void onError(VKError error) {

            }
        });

        // Runs for every result, whether or not VKSdk handled it or reported an error.
        finish();
    }
}
