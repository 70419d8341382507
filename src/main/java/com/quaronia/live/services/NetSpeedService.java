/*
 * Runs a network speed test for each URL in an incoming intent and reports the two measured values
 * for each URL. IntentService handles intents one at a time on a worker thread, so the blocking
 * native test stays off the main thread.
 */
package com.quaronia.live.services;

import android.app.IntentService;
import android.content.Intent;

import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;

import java.util.ArrayList;

import unnamed.CrashReporter;
import unnamed.NetSpeedReporter;

public class NetSpeedService extends IntentService {
    private static final String tag = "NetSpeedService";
    public NetSpeedService() {
        super(tag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<String> urls = intent.getStringArrayListExtra("urls");
        int timeout = intent.getIntExtra("test_time", 0);
        // A missing or empty list, or a test_time that is absent (it defaults to 0) or not
        // positive, skips all testing.
        if (urls != null && urls.size() > 0 && timeout > 0) {
            int[] ret = new int[2];
            for (String url : urls) {
                try {
                    // ret is reused for every URL and reported only when the native call returns
                    // 0; a Throwable from one URL is logged and reported without stopping the
                    // remaining URLs.
                    if (FFMpegTranscoder.test_network_speed(url, timeout, ret) == 0) {
                        NetSpeedReporter.report(url, ret[0], ret[1]);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }
    }
}
