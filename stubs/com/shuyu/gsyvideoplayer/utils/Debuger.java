package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's debug logger (not served by any registry here): writes the message
 * to the Android log.
 */
public class Debuger {
    public static void printfLog(String log) {
        Log.d("Debuger", log);
    }
}
