/*
 * Gives the handshake a 10-second deadline: sendHandShakeTimeOutMessage schedules a what 1
 * message, and when it fires, handleHandShakeTimeOut checks whether SocketReader has stored
 * hand_shake_ok. If it has not, it closes the socket through SocketFactory and asks
 * SocketConnectManager for a delayed reconnect. Scheduling again replaces a pending deadline, and
 * clearHandShakeTimeOutMessage cancels it. The single instance is bound to the Looper of the
 * thread that first calls getInstance.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.socketv2.util.SocketUtil;

import unnamed.Logger;
import unnamed.WorkerPool;

/**
 * 说明：握手超时handler
 *
 */

public class TimeOutHandler extends Handler {

    public static final String TAG = TimeOutHandler.class.getSimpleName();

    public static void handleHandShakeTimeOut() {
        String localStr = SocketLocalEditor.get("hand_shake_result", "hand_shake_default");
        // Any stored value other than hand_shake_ok, including the default returned when nothing
        // was stored, counts as a timeout.
        if (!localStr.equals("hand_shake_ok")) {
            WorkerPool.execute(TimeOutHandler::logHandShakeTimeOut);
            SocketFactory.close("handshake_time_out");
            Logger.debug(TAG, "socket_v2 handshake time out and reconnect delay");
            SocketConnectManager.getDefault().reconnectSocketDelay("handshake_time_out");
        }
    }

    public static void logHandShakeTimeOut() {
        SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_time_out", "time_out");
    }

    public static void logHandShakeReconnect() {
        SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_time_out", "connect_again");
    }

    /**
     * Creation is double-checked on the volatile instance; the no-argument Handler constructor
     * ties the instance to the calling thread's Looper, so the first caller must be on a thread
     * that has one.
     */
    public static TimeOutHandler getInstance() {
        if (instance == null) {
            synchronized (TimeOutHandler.class) {
                if (instance == null) {
                    instance = new TimeOutHandler();
                }
            }
        }
        return instance;
    }

    public static volatile TimeOutHandler instance;

    public void clearHandShakeTimeOutMessage() {
        boolean hasMessage = hasMessages(1);
        if (hasMessage) {
            removeMessages(1);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            handleHandShakeTimeOut();
        }
    }

    /**
     * 发送握手超时消息，10秒后未握手成功则关闭socket并重连
     */
    public void sendHandShakeTimeOutMessage() {
        // A pending deadline is logged as a reconnect and removed, so only the latest handshake
        // attempt is timed.
        boolean hasMessage = hasMessages(1);
        if (hasMessage) {
            WorkerPool.execute(TimeOutHandler::logHandShakeReconnect);
            removeMessages(1);
        }
        Message currHandShakeMsg = obtainMessage(1);
        sendMessageDelayed(currHandShakeMsg, 10000L);
    }

}
