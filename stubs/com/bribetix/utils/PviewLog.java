// Stand-in for the audio/video SDK's log helper (com.bribetix.utils.PviewLog), which no registry here serves.
// Written from this app's callers (broadcast/HeadSetReceiver); it logs through android.util.Log.
package com.bribetix.utils;

import android.util.Log;

public class PviewLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
