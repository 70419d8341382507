// Stand-in for the Umeng analytics SDK (com.umeng.umcrash), which no registry here serves. Nothing is sent
// anywhere: the calls only keep their state.
package com.umeng.umcrash;

import android.content.Context;

public final class UMCrash {

    /** Supplies extra text attached to a crash report. */
    public interface UMCrashCallback {
        String onCallback();
    }

    private static boolean initialized;
    private static UMCrashCallback callback;

    private UMCrash() {
    }

    public static void init(Context context, String appKey, String channel) {
        initialized = true;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
