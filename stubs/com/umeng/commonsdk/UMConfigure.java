// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk), which no registry here serves. Nothing is sent
// anywhere: the calls only keep their state.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    /** Set once init has run. */
    public static boolean isInit;

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static String getChannel() {
        return channel;
    }
}
