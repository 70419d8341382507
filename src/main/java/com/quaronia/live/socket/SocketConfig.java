package com.quaronia.live.socket;

import android.content.Context;

import com.quaronia.common.analytics.DeviceInfoProvider;
import com.quaronia.socketv2.util.SocketConfigDelegate;

import unnamed.PrivacyManager;
import unnamed.UserManager;

/**
 * What the socket library needs from the app: the signed-in user and token, the device id, the
 * distribution channel and the application. The app sets it where it starts.
 */
public class SocketConfig implements SocketConfigDelegate.Config {
    private final Context context;

    public SocketConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public long getUid() {
        return UserManager.getInstance().getUid();
    }

    @Override
    public String getDistributeChannel() {
        return DeviceInfoProvider.getInstance().getDistributeChannel();
    }

    /**
     * The handshake's product field is optional and nothing in the app names a product, so it is
     * left out (null is not sent).
     */
    @Override
    public String getProduct() {
        return null;
    }

    @Override
    public String getToken() {
        return UserManager.getInstance().getCurrentUser().token;
    }

    @Override
    public String getDeviceId() {
        return PrivacyManager.getDeviceId();
    }

    /**
     * Optional like the product; the app has no extra info to send.
     */
    @Override
    public String getExInfo() {
        return null;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
