/*
 * Receives socket broadcasts and moves their handling off the main thread. A static initializer
 * starts a dedicated HandlerThread and builds a ParseMsgHelper on its looper; onReceive posts each
 * intent to that helper, and handleBroadcast then dispatches by action. Message broadcasts pass
 * their type and body bytes to sendMsg, while pre-check broadcasts pass only their type to
 * onPreCheckResult. The helper is a static field shared by every receiver instance, so one
 * background thread serves all broadcasts, and failures at each stage are reported instead of
 * thrown.
 */
package com.quaronia.live.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;

import unnamed.AnalyticsLogger;
import unnamed.CrashReporter;
import unnamed.ParseMsgHelper;

public class SocketMessageReceiver extends BroadcastReceiver {
    /**
     * Shared by all instances; it stays null if the static setup below throws.
     */
    public static ParseMsgHelper parseMsgHelper;

    static {
        try {
            // The thread is never quit here, so its looper keeps serving every later broadcast for
            // the life of the process.
            HandlerThread thread = new HandlerThread(SocketMessageReceiver.class.getSimpleName());
            thread.start();
            parseMsgHelper = ParseMsgHelper.create(thread.getLooper());
        } catch (Throwable e) {
            AnalyticsLogger.reportSocketError(SocketMessageReceiver.class.getSimpleName(), "prepare parseMsgHelper", "error:" + e.toString());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Only the posting happens on the broadcast thread; parsing runs later on the helper's
            // looper. Any exception from posting, including when the static setup left the helper
            // unset, is reported instead of escaping onReceive.
            parseMsgHelper.post(() -> handleBroadcast(intent));
        } catch (Exception e) {
            AnalyticsLogger.reportSocketError(SocketMessageReceiver.class.getSimpleName(), "onReceive", "error:" + e.toString());
        }

    }

    public static void handleBroadcast(Intent intent) {
        String action = intent.getAction();
        Bundle msgBundle = intent.getBundleExtra("message_extra");

        // Intents with a null or empty action are ignored before the bundle is used.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "com.quaronia.socketv2.SOCKET_MESSAGE":
                if (msgBundle != null) {
                    int messageType = msgBundle.getInt("message_type");
                    byte[] messageBody = msgBundle.getByteArray("message_body");
                    try {
                        parseMsgHelper.sendMsg(messageType, messageBody);
                    } catch (Throwable e) {
                        AnalyticsLogger.reportSocketError(SocketMessageReceiver.class.getSimpleName(), "parseMsgHelper.sendMsg", "error:" + e.toString());
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                }
                break;
            case "com.quaronia.socketv2.SOCKET_PRE_CHECK_RESULT":
                if (msgBundle != null) {
                    int messageType = msgBundle.getInt("message_type");
                    try {
                        parseMsgHelper.onPreCheckResult(messageType);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                }
                break;
            default:
                break;
        }
    }
}
