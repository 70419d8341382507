// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry here serves.
// A push message: the app id it was sent to and its content (JSON text).
package com.xiaomi.mipush.sdk;

public class PushMessage {

    public String appId;
    public String content;

    @Override
    public String toString() {
        return "PushMessage{appId=" + appId + ", content=" + content + "}";
    }
}
