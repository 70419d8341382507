// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk), which no registry here serves.
// The recording/editing engine is not part of this build; registering has nothing to set up and
// succeeds, so the camera screen makes its recorder (unnamed.AlivcRecorder). Log settings are kept.
package com.aliyun.svideosdk;

import android.content.Context;

public final class AlivcSdkCore {

    public enum AlivcLogLevel {
        AlivcLogClose
    }

    private static AlivcLogLevel logLevel = AlivcLogLevel.AlivcLogClose;
    private static String logPath;

    private AlivcSdkCore() {
    }

    /** Whether the SDK could be set up: always, as nothing is to be set up here. */
    public static boolean register(Context context) {
        return true;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }

    public static AlivcLogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static String getLogPath() {
        return logPath;
    }
}
