/*
 * Broadcast receiver that maps two actions onto SocketConnectManager: the state action sends an
 * immediate heartbeat ping as a connection check, and the connect action starts a full reconnect.
 * Other actions fall through the switch and do nothing.
 */
package com.quaronia.socketv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaronia.socketv2.core.SocketConnectManager;

import unnamed.Logger;

/**
 * 长连接状态监听：
 * 1.检测socket连接状态
 * 2.开启长连接
 */
public class SocketStateReceiver extends BroadcastReceiver {
    public static final String ACTION_SOCKET_STATE = "com.quaronia.socketv2.SOCKET_STATE";
    public static final String ACTION_SOCKET_CONNECT = "com.quaronia.socketv2.SOCKET_CONNECT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Also keeps a null action out of the string switch, which would throw a
        // NullPointerException.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_SOCKET_STATE:
                Logger.info("SocketStateReceiver", "socket进程收到检查长连接状态的广播");
                SocketConnectManager.getDefault().checkSocketConnectState();
                break;
            case ACTION_SOCKET_CONNECT:
                Logger.info("SocketStateReceiver", "socket进程收到开启长连接广播");
                SocketConnectManager.getDefault().connect();
                break;
        }
    }
}
