/*
 * Builds the handshake request. The constructor fixes the header, keeps the caller's device id and
 * token, and pulls app version, channel, network type, product and extra info from
 * SocketConfigDelegate's config. encode then copies every field into a HandshakeRequestV2.
 */
package com.quaronia.socketv2.data;

import android.content.Context;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.squareup.wire.Message;

import unnamed.AppVersionUtils;
import unnamed.CrashReporter;
import unnamed.HandshakeRequestV2;
import unnamed.NetworkUtils;

public class HandShakeMessage extends BaseMessage {
    public String deviceId;
    public String channel;
    public String deviceName = SocketConstants.DEVICE_NAME;
    public String platform = "android";
    /**
     * Holds the network type from NetworkUtils.getNetType and is sent as the request's net field.
     */
    public String versionName; // 网络类型
    /**
     * Holds the app version from AppVersionUtils and is sent as appVersion.
     */
    public String clientId; // 版本号
    public String osVersion = SocketConstants.OS_VERSION;
    public String token;
    public String product;
    public String exInfo;


    public HandShakeMessage(String deviceId, String token) {
        // Header values are fixed at type 254, timestamp 1 and seqNum 1 for every handshake.
        super(254, 1L, 1);
        this.deviceId = deviceId;
        this.token = token;

        // A config failure is reported but not rethrown. Fields assigned before the throw keep
        // their values and the rest stay null; for example, a throw in getProduct leaves product
        // and exInfo null.
        try {
            Context context = SocketConfigDelegate.getConfig().getContext();
            this.clientId = AppVersionUtils.getAppVersion(context);
            this.channel = SocketConfigDelegate.getConfig().getDistributeChannel();
            this.versionName = NetworkUtils.getNetType(context);
            this.product = SocketConfigDelegate.getConfig().getProduct();
            this.exInfo = SocketConfigDelegate.getConfig().getExInfo();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

    }

    @Override
    public String toString() {
        return "type = " + type + ", seqNum = " + seqNum + ", deviceId = " + deviceId+", token = "+token;
    }

    @Override
    public Message encode() {
        HandshakeRequestV2.HandshakeRequestV2Builder builder = new HandshakeRequestV2.HandshakeRequestV2Builder();
        builder.setAppVersion(clientId);
        builder.setChannel(channel);
        builder.setDeviceName(deviceName);
        builder.setNet(versionName);
        builder.setOsName(platform);
        builder.setOsVersion(osVersion);
        builder.setToken(token);
        builder.setDeviceId(deviceId);
        builder.setProduct(product);
        builder.setExInfo(exInfo);
        return builder.build();
    }
}
